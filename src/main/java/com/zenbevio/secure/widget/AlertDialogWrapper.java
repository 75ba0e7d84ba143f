/*
 * Replaces AlertDialog's built-in content with the controller's layout. Every setter forwards to
 * an AlertController built in the constructor around this dialog's window, and onCreate runs the
 * controller's setupContent. Title, custom view, icon and button values must therefore be set
 * before the dialog is first created, unless the controller updates views it has already found.
 * Key events go to the controller's scroll view before the default handling.
 */
package com.zenbevio.secure.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

public final class AlertDialogWrapper extends AlertDialog implements DialogInterface {

	private AlertController controller;
	
	/**
	 * The theme is a style resource looked up by name in the app's own package.
	 */
	public AlertDialogWrapper(Context context) {
		this(context, 
				context.getResources().getIdentifier("ll_stand_default_alertDialog", "style", context.getPackageName()));
	}
	
	private AlertDialogWrapper(Context context, int resId) {
		super(context, resId);
		this.controller = new AlertController(context, this, getWindow());
	}

	@Override
	public final void setCustomTitle(View customTitleView) {
		this.controller.setCustomTitle(customTitleView);
	}

	@Override
	public final void setIcon(int resId) {
		this.controller.setIcon(resId);
	}

	@Override
	public final void setIcon(Drawable icon) {
		this.controller.setIcon(icon);
	}

	@Override
	public final void setTitle(CharSequence title) {
		// The title goes both to AlertDialog's own handling and to the controller, which shows it
		// in its layout.
		super.setTitle(title);
		this.controller.setTitle(title);
	}

	@Override
	public final void setMessage(CharSequence message) {
		this.controller.setMessage(message);
	}

	public final void hideIcon() {
		this.controller.hideIcon();
	}
	
	@Override
	public final void setView(View view) {
		this.controller.setView(view);
	}

	@Override
	public final void setView(View view, int viewSpacingLeft, int viewSpacingTop,
			int viewSpacingRight, int viewSpacingBottom) {
		this.controller.setViewWithPadding(view, viewSpacingLeft,
				viewSpacingTop, viewSpacingRight, viewSpacingBottom);
	}

	@Override
	public final void setButton(int whichButton, CharSequence text, Message msg) {
		// A null listener keeps the given message as the click message.
		this.controller.setButton(whichButton, text, null, msg);
	}

	@Override
	public final void setButton(int whichButton, CharSequence text,
			OnClickListener listener) {
		this.controller.setButton(whichButton, text, listener, null);
	}

	@Override
	public final Button getButton(int whichButton) {
		return this.controller.getButton(whichButton);
	}

	@Override
	public final ListView getListView() {
		return this.controller.getListView();
	}

	@Override
	public final void setInverseBackgroundForced(boolean forceInverseBackground) {
		this.controller.setInverseBackground(forceInverseBackground);
	}

	/**
	 * Builds the content from stored state. This is where the title template, buttons and panels
	 * are decided.
	 */
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		this.controller.setupContent();
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		return this.controller.dispatchKeyDown(event) ? true
				: super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		return this.controller.dispatchKeyUp(event) ? true : super.onKeyUp(
				keyCode, event);
	}
}
