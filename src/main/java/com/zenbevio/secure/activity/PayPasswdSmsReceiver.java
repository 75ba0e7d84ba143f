/*
 * Scans incoming SMS text for a six-digit code for PayFindPayPasswd. When one is found, it shows a
 * prompt with the code highlighted, and the confirm button fills the code into the screen through
 * SmsCodeFillListener.
 */
package com.zenbevio.secure.activity;

import android.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;

import com.zenbevio.secure.receiver.SmsCodeListener;
import com.zenbevio.secure.receiver.SmsResult;
import com.zenbevio.secure.util.SecureUtils;
import com.zenbevio.secure.widget.AlertDialogWrapper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信验证码自动回填提示接收器
 */
final class PayPasswdSmsReceiver implements SmsCodeListener {
	
	final PayFindPayPasswd activity;
	
	PayPasswdSmsReceiver(PayFindPayPasswd pAct) {
		activity = pAct;
	}

	@Override
	public final void onResult(final SmsResult smsResult) {
		AlertDialogWrapper dialog = new AlertDialogWrapper(activity);
		dialog.setTitle("提示");
		dialog.setIcon(0);
		dialog.hideIcon();
		dialog.setMessage(smsResult.message);
		dialog.setButton(AlertDialog.BUTTON_POSITIVE, "确定",
				new SmsCodeFillListener(this, smsResult));
		
		dialog.show();
	}

	@Override
	public final SmsResult parse(String message) {
		SmsResult result = new SmsResult();
		String phoneNo = "";
		String pattern = "[0-9]{6}";
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(message);
		
		// find() returns the first six consecutive digits, so "code 9876543" yields "987654".
		if (m.find()) {
			phoneNo = m.group();
		}
		
		// With no match, only matched is set to false; code and message stay at their SmsResult
		// defaults.
		if (TextUtils.isEmpty(phoneNo)) {
			result.matched = false;
		} else {
			StringBuilder sb = new StringBuilder();
			sb.append("<font color='#64c900'>").append(phoneNo).append("</font>");
			result.code = phoneNo;
			// Every part of the text is rendered through Html.fromHtml so the font tag around the
			// code takes effect in the dialog.
			result.message = Html.fromHtml(SecureUtils.replaceLiteral(message, phoneNo, sb.toString()));
			result.matched = true;
		}
		
		return result;
	}
}
