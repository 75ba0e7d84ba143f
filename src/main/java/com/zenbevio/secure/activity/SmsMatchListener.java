/*
 * Reads incoming SMS for PaySendSMS. parse accepts a message only if it has a six-digit code, the
 * last four card digits and the trader's money_order value, and it builds highlighted text.
 * onResult shows that text in a dialog whose OK button fills in and submits the code.
 */
package com.zenbevio.secure.activity;

import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;

import com.zenbevio.secure.receiver.SmsCodeListener;
import com.zenbevio.secure.receiver.SmsResult;
import com.zenbevio.secure.util.JsonUtils;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.AlertDialogWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SmsMatchListener implements SmsCodeListener {
    final PaySendSMS sms;

    SmsMatchListener(PaySendSMS sms) {
        this.sms = sms;
    }

    @Override
    public final void onResult(final SmsResult smsResult) {
        AlertDialogWrapper dialog = new AlertDialogWrapper(sms);
        dialog.setTitle("提示");
        dialog.setIcon(0);
        dialog.hideIcon();
        dialog.setMessage(smsResult.message);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
                new SmsMatchConfirmListener(this, smsResult));
        dialog.show();
    }

    @Override
    public final SmsResult parse(String message) {
        String orderNo = JsonUtils.getString(sms.getTraderInfo(), "money_order");
        String cardNo = sms.bankCard.getCard_no();
        String cardNoLast = SecureUtils.getLastFourDigits(cardNo);

        SmsResult smsResult = new SmsResult();
        String code = "";
        // Each non-overlapping run of six digits is scanned and the last one wins; for example,
        // "code 123456, ref 654321" yields 654321.
        Pattern ph = Pattern.compile("[0-9]{6}");
        Matcher rs = ph.matcher(message);
        while (rs.find()) {
            code = rs.group();
        }
        // If there is no code, or the message lacks the card's last four digits or the money_order
        // value, matched stays false and code and message are not set here.
        if (TextUtils.isEmpty(code)) {
            smsResult.matched = false;
        } else {
            if (message.indexOf(cardNoLast) == -1) {
                smsResult.matched = false;
            } else if (message.indexOf(orderNo) == -1) {
                smsResult.matched = false;
            } else {
                smsResult.code = code;
                // The code is wrapped in green font tags and the money_order value in red ones,
                // and the result is rendered with Html.fromHtml for the dialog.
                String newMessage = SecureUtils.replaceLiteral(message,
                        code, "<font color='#64c900'>" + code + "</font>");
                newMessage = SecureUtils.replaceLiteral(newMessage,
                        orderNo, "<font color='#f03535'>" + orderNo + "</font>");
                smsResult.message = android.text.Html.fromHtml(newMessage);
                smsResult.matched = true;
            }
        }

        return smsResult;
    }
}
