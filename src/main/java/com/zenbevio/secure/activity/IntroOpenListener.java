/*
 * Opens PayIntro from PayMain on click with request code 99, sliding it in from the left while the
 * current screen plays the stack push animation.
 */
package com.zenbevio.secure.activity;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;

final class IntroOpenListener implements View.OnClickListener {
    final PayMain main;

    IntroOpenListener(PayMain main) {
        this.main = main;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(main, PayIntro.class);
        main.startActivityForResult(intent, 99);
        main.overridePendingTransition(R.anim.qz_comm_slide_in_from_left,
                R.anim.qz_comm_stack_push);
    }
}
