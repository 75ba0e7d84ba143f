/*
 * Handles clicks on the bind page's agreement text by opening the Agreement activity from the
 * page's host activity, using the slide-left/slide-right animation pair.
 */
package com.zenbevio.secure.bankcard;

import android.content.Intent;
import android.view.View;

import com.zenbevio.secure.R;
import com.zenbevio.secure.activity.Agreement;

final class AgreementClickListener implements View.OnClickListener {
    final BankCardBindPage page;

    AgreementClickListener(BankCardBindPage bankCardBindPage) {
        page = bankCardBindPage;
    }

    @Override
    public final void onClick(View v) {
        Intent i = new Intent(page.activity2, Agreement.class);
        page.activity2.startActivity(i);
        // overridePendingTransition has to come right after startActivity so that the animations
        // apply to this launch.
        page.activity2.overridePendingTransition(R.anim.ll_stand_slide_left, R.anim.ll_stand_slide_right);
    }
}
