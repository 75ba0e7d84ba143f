package com.zenbevio.mall.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import com.zenbevio.mall.R;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.InputValidator;

/**
 * 文本框内容改变监听器
 */
class ActTextWatcher implements TextWatcher {
    final Main main;

    private EditText mEditText;

    public ActTextWatcher(final Main main, EditText pEditText) {
        this.main = main;
        mEditText = pEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Emptying the field or deleting characters disables Next. It also lets suggestions show
        // from the first character.
        if (s.length() == 0
                || ((main.preCardNum.length() > (CommonUtils.formatCardNumber(main.txt_phonenumb
                .getText().toString())).length()))) {
            if (s.length() == 0) {
                this.main.setErrorInputDismiss();
            }
            main.btn_next.setBackgroundDrawable(main.getResources().getDrawable(R.drawable.btn_unable));
            main.btn_next.setClickable(false);
            main.txt_phonenumb.setThreshold(1);
        }
        // A length of 13 is taken as a complete entry; spaces are stripped before validation.
        if (s.length() == 13) {
            if (!InputValidator.isPhoneNumber(main.txt_phonenumb.getText().toString()
                    .replaceAll(" ", ""))) {
            } else {
                main.preCardNum = CommonUtils.formatCardNumber(main.txt_phonenumb.getText().toString());

                main.btn_next.setBackgroundDrawable(main.getResources().getDrawable(R.drawable.btn_normal_selector));
                main.btn_next.setOnClickListener(main);

                Selection.setSelection(
                        main.txt_phonenumb.getText(),
                        main.txt_phonenumb.getText().length());

               // Posted so the dropdown closes after this edit's filtering. A threshold of 14
               // keeps it closed at full length.
               new Handler().post(new Runnable() {
                    @Override
                    public void run() {

                        main.txt_phonenumb.dismissDropDown();
                        main.txt_phonenumb.setThreshold(14);
                    }
                });
            }
        } else {
            // The setText below calls this watcher again. preCardNum is set to the formatted text
            // first, so the nested call takes the else-if branch, only moves the cursor to the
            // end, and the recursion stops.
            String currentCardNum = main.txt_phonenumb.getText().toString();
            if (!main.preCardNum.equals(currentCardNum)) {
                String tempCardNo = CommonUtils.formatCardNumber(currentCardNum);
                main.checkUserName(main.txt_phonenumb);
                main.preCardNum = tempCardNo;

                int len = currentCardNum.length();
                if (len > 0) {
                    main.txt_phonenumb.setSelection(len - 1);
                }
                main.txt_phonenumb.setText(tempCardNo);
            } else if (currentCardNum.length() > 0) {
                int len = currentCardNum.length();
                main.txt_phonenumb.setSelection(len);
            }
        }
    }

}
