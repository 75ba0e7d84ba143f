/*
 * Watcher for the bind page's phone input. It stores the space-free number in page.phoneNo. At
 * exactly 11 characters it checks the number with CardValidator.isValidPhone, showing an error or
 * moving focus to the view on its left. The base watcher's afterTextChanged runs last in every
 * case.
 */
package com.zenbevio.secure.bankcard;

import android.text.Editable;
import android.view.View;

import com.zenbevio.secure.util.CardValidator;

final class PhoneTextWatcher extends BankCardTextWatcher {
    final BankCardBindPage page;

    PhoneTextWatcher(BankCardBindPage bankCardBindPage) {
        super(bankCardBindPage);
        page = bankCardBindPage;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        page.phoneNo = page.phoneInput.getText().toString().replaceAll(" ", "");
        if (page.phoneNo.length() == 11) {
            page.phoneInput.dismissBalloon();
            if (!CardValidator.isValidPhone(page.phoneNo)) {
                page.phoneInput.setError("请输入有效的手机号!");
            } else {
                page.phoneInput.focusSearch(View.FOCUS_LEFT).requestFocus();
            }
        }
        super.afterTextChanged(s);
    }
}
