/*
 * Opens PayIntro from PayVDate on click with request code 99, sliding it in from the left while
 * this screen plays the stack push animation.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class PayVDateIntroListener implements View.OnClickListener {
    final PayVDate date;

    PayVDateIntroListener(PayVDate date) {
        this.date = date;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(date, PayIntro.class);
        date.startActivityForResult(intent, 99);
        date.overridePendingTransition(R.anim.qz_comm_slide_in_from_left,
                R.anim.qz_comm_stack_push);
    }
}
