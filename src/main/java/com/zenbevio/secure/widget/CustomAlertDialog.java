/*
 * AlertDialog subclass that passes its setters to an AlertController2 and has the controller build
 * the window in onCreate instead of the platform layout. Values read only by setupContent, such as
 * the custom title, custom view and buttons, must be set before the dialog is first shown. Key
 * events are offered to the controller's scroll view first and otherwise get AlertDialog's
 * handling.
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

public class CustomAlertDialog extends AlertDialog implements
		DialogInterface {

	private AlertController2 controller;

	/**
	 * The default theme is found by style name at run time.
	 */
	public CustomAlertDialog(Context context) {
		this(
				context,
				context.getResources().getIdentifier(
						"ll_stand_default_alertDialog", "style",
						context.getPackageName()));
	}

	protected CustomAlertDialog(Context context, int theme) {
		super(context, theme);
		// getWindow is usable here because the AlertDialog constructor has already created the
		// window.
		controller = new AlertController2(context, this, getWindow());
	}

	public void setCustomTitle(View customTitleView) {
		controller.setCustomTitle(customTitleView);
	}

	public void setIcon(int resourceId) {
		controller.setIcon(resourceId);
	}

	public void setIcon(Drawable icon) {
		controller.setIcon(icon);
	}

	public void setTitle(CharSequence message) {
		// Also passed to AlertDialog so its own title state matches the controller's.
		super.setTitle(message);
		controller.setTitle(message);
	}

	public void setMessage(CharSequence message) {
		controller.setMessage(message);
	}

	/**
	 * 隐藏message的icon
	 * */
	public final void hideIcon() {
		controller.hideIcon();
	}

	public void setView(View view) {
		controller.setCustomView(view);
	}

	public void setView(View view, int viewSpacingLeft, int viewSpacingTop,
			int viewSpacingRight, int viewSpacingBottom) {
		controller.setCustomViewWithPadding(view, viewSpacingLeft,
				viewSpacingTop, viewSpacingRight, viewSpacingBottom);
	}

	public void setButton(int whichButton, CharSequence text, Message msg) {
		// A message given here is copied and sent on each press; the listener form below is
		// instead wrapped in a message from the controller's handler.
		controller.setButton(whichButton, text, null, msg);
	}

	public void setButton(int whichButton, CharSequence text,
			DialogInterface.OnClickListener listener) {
		controller.setButton(whichButton, text, listener, null);
	}

	public Button getButton(int buttonName) {
		return controller.getButton(buttonName);
	}

	public ListView getListView() {
		return controller.getListView();
	}

	/**
	 * Replaces AlertDialog's content setup with the controller's; setters that only store values
	 * must run before this.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		controller.setupContent();
	}

	public void setInverseBackgroundForced(boolean forceInverseBackground) {
		controller.setInverseBackgroundForced(forceInverseBackground);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys the scroll view consumes stop here; others get the default dialog handling.
		if (controller.handleKeyDown(event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (controller.handleKeyUp(event)) {
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}
}
