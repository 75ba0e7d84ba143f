/*
 * Reflects the SMS resend countdown on the send button: each tick shows whole seconds left and
 * keeps it disabled, and the finish hands control back to refreshButtonState.
 */
package com.zenbevio.secure.bankcard;

final class SmsCountdownListener implements com.zenbevio.secure.util.CountdownListener {

	/** 外部类 */
	final BankCardForm form;

	SmsCountdownListener(BankCardForm bankCardForm)
	{
		this.form = bankCardForm;
	}

	@Override
	public final void onTick(final long remainTime)
	{
		// Integer division truncates, so 59500 ms remaining shows as "59秒".
		form.smsSendButton.setText((remainTime / 1000) + "秒");
		form.smsSendButton.setEnabled(false);
	}

	@Override
	public final void onFinish()
	{
		form.refreshButtonState();
	}
}
