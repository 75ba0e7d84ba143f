/*
 * Watcher for the bind page's ID input. It stores the space-free ID in page.idCardNo. At exactly
 * 18 characters it dismisses the balloon and validates with IdCardValidator, either flagging an
 * error or moving focus to the phone input. The base watcher's afterTextChanged then runs in every
 * case.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;

import com.zenbevio.secure.util.IdCardValidator;

final class IdCardTextWatcher extends BankCardTextWatcher {
    final BankCardBindPage page;

    IdCardTextWatcher(BankCardBindPage bankCardBindPage) {
        super(bankCardBindPage);
        page = bankCardBindPage;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        page.idCardNo = page.idCardInput.getText().toString().replaceAll(" ", "");
        if (page.idCardNo.length() == 18) {
            page.idCardInput.dismissBalloon();
            if (!IdCardValidator.getInstance().isValid(page.idCardNo)) {
                page.idCardInput.setError("请输入有效身份证号!");
            } else {
                // requestFocus has no effect on a view that can't take focus, so focusability is
                // set first.
                page.phoneInput.setFocusable(true);
                page.phoneInput.setFocusableInTouchMode(true);
                page.phoneInput.requestFocus();
            }
        }

        super.afterTextChanged(s);
    }
}
