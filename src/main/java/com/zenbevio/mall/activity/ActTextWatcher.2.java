package com.zenbevio.mall.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.EditText;

import com.zenbevio.mall.R;
import com.zenbevio.mall.util.CommonUtils;
import com.zenbevio.mall.util.IdCardUtils;

/**
 * One watcher class serves id_no, sms_msg and new_pass_word. It branches on the watched field's id
 * and reaches the other fields through the activity.
 */
class ActTextWatcher implements TextWatcher {
    private EditText mEditText;
    final FindPayPasswd activity;

    public ActTextWatcher(FindPayPasswd findPayPasswd, EditText bsmsg) {
        activity = findPayPasswd;
        mEditText = bsmsg;
    }

    public void setmEditText(EditText editText) {
        this.mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable text) {
        if (mEditText.getId() == R.id.id_no) {
            // An empty field, or text shorter than the last formatted value (a deletion), disables
            // the next button.
            if (text.length() == 0 || activity.preCardNum.length() > CommonUtils.formatBankCardNumber(activity.id_no.getText().toString()).length()) {
                activity.setBtnUnActivated(activity.nextButton);
            }
            // Only lengths 17 and 20 trigger ID validation. Any other length is reformatted.
            if (text.length() != 17 && text.length() != 20) {
                String tmp = activity.id_no.getText().toString();
                if (!activity.preCardNum.equals(tmp)) {
                    activity.preCardNum = CommonUtils.formatBankCardNumber(tmp);
                    if(tmp.length() > 0){
                        activity.id_no.setSelection(tmp.length() - 1);
                    }
                    // setText re-enters this method. The text then equals preCardNum, so only the
                    // cursor moves and the recursion stops.
                    activity.id_no.setText(activity.preCardNum);
                } else if (tmp.length() > 0) {
                    activity.id_no.setSelection(tmp.length());
                }
            } else {
                IdCardUtils.init();
                if (IdCardUtils.isValidIdCard(activity.id_no.getText().toString().replaceAll(" ", ""))) {
                    activity.preCardNum = CommonUtils.formatBankCardNumber(activity.id_no.getText().toString());
                    activity.setBtnActivated(activity.nextButton);
                    activity.nextButton.requestFocus();
                } else {
                    String tmp = activity.id_no.getText().toString();
                    if (!activity.preCardNum.equals(tmp)) {
                        activity.preCardNum = CommonUtils.formatBankCardNumber(tmp);
                        if(tmp.length() > 0){
                            activity.id_no.setSelection(tmp.length() - 1);
                        }
                        activity.id_no.setText(activity.preCardNum);
                    } else if (tmp.length() > 0) {
                        activity.id_no.setSelection(tmp.length());
                    }
                }
            }
        } else if (mEditText.getId() == R.id.sms_msg) {
            // "> 5" means at least 6 characters, matching CheckSMSMsgValid. The button is enabled
            // only when both step-two fields qualify, and the keyboard is then hidden.
            if (text.length() > 5) {
                if (activity.new_pass_word.getText().toString().length() > 5) {
                    activity.setBtnActivated(activity.step_two_nextButton);
                    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                }else{
                    activity.new_pass_word.requestFocus();
                }
            } else {
                activity.setBtnUnActivated(activity.step_two_nextButton);
            }
        } else if (mEditText.getId() == R.id.new_pass_word) {
            if (text.length() > 5) {
                if (activity.sms_msg.getText().length() > 5) {
                    activity.setBtnActivated(activity.step_two_nextButton);
                }
            } else {
                activity.setBtnUnActivated(activity.step_two_nextButton);
            }
        }
    }
}
