/*
 * Runs on every edit of the card input, storing the space-free number in BankCardInputPage.cardNo
 * and setting the next button's state, background and text color from its length. At exactly 19
 * digits it also runs the repeated-digit check early and moves focus on success.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.zenbevio.secure.R;

/**
 * 卡号输入监听
 */
final class CardNoTextWatcher implements TextWatcher {
    final BankCardInputPage page;

    CardNoTextWatcher(BankCardInputPage bankCardInputPage) {
        page = bankCardInputPage;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Spaces are stripped because the input can contain them.
        page.cardNo = page.cardNoInput.getText().toString().replaceAll(" ", "");

        // Fifteen or more digits enable next with the normal style. Fewer, e.g. 14, disable it and
        // turn it gray.
        if (page.cardNo.length() >= 15) {
            page.nextButton.setEnabled(true);
            page.nextButton.setBackgroundDrawable(page.activity.getResources().getDrawable(R.drawable.ll_stand_btn));
            page.nextButton.setTextColor(page.activity.getResources().getColor(R.color.ll_stand_white));
            // At exactly 19 digits the balloon is dismissed and the same check as onClick runs:
            // drop the first digit and reject one digit repeated. If the check passes, focus moves
            // to the view found to the left of the input.
            if (page.cardNo.length() == 19) {
                page.cardNoInput.dismissBalloon();
                String temp = page.cardNo.substring(1);
                if (temp.matches("(\\d)(\\1)+")) {
                    page.cardNoInput.setError("请输入有效的银行卡号!");
                } else {
                    page.cardNoInput.focusSearch(View.FOCUS_LEFT).requestFocus();
                }
            }
        } else {
            page.nextButton.setEnabled(false);
            page.nextButton.setBackgroundDrawable(page.activity.getResources().getDrawable(R.drawable.ll_stand_btn_gray));
            page.nextButton.setTextColor(page.activity.getResources().getColor(R.color.ll_stand_gray));
        }
    }
}
