/*
 * AlertDialog subclass whose Builder collects an icon, title, message and up to two button texts
 * with listeners, then applies them in create. Every setter returns the builder, so calls chain.
 * The resource-id overloads resolve text through the context at once.
 */
package com.zenbevio.mall.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * 提示框：图标、标题、内容和至多两个按钮，由Builder组装。按下任一按钮后先回调监听再关闭对话框。
 */
public class CustomDialog extends AlertDialog {

	public CustomDialog(Context context) {
		super(context);
	}

	public static class Builder {
		/**
		 * Context used both to build the dialog and to resolve the string resource ids passed to
		 * the setters.
		 */
		private Context context;
		private int iconId;
		private Drawable icon;
		private CharSequence title;
		private CharSequence message;
		private CharSequence positiveText;
		private CharSequence negativeText;
		private DialogInterface.OnClickListener positiveListener;
		private DialogInterface.OnClickListener negativeListener;

		public Builder(Context context) {
			this.context = context;
		}

		public Builder setIcon(int iconId) {
			this.iconId = iconId;
			return this;
		}

		/** null 表示不显示图标 */
		public Builder setIcon(Drawable icon) {
			this.icon = icon;
			return this;
		}

		public Builder setTitle(int titleId) {
			// context.getText runs now, so the text reflects the resources at the time of this
			// call, not at create.
			return setTitle(context.getText(titleId));
		}

		public Builder setTitle(CharSequence title) {
			this.title = title;
			return this;
		}

		public Builder setMessage(int messageId) {
			return setMessage(context.getText(messageId));
		}

		public Builder setMessage(CharSequence message) {
			this.message = message;
			return this;
		}

		public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
			return setPositiveButton(context.getText(textId), listener);
		}

		public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.positiveText = text;
			this.positiveListener = listener;
			return this;
		}

		public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
			return setNegativeButton(context.getText(textId), listener);
		}

		public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
			this.negativeText = text;
			this.negativeListener = listener;
			return this;
		}

		public CustomDialog create() {
			CustomDialog dialog = new CustomDialog(context);
			// A Drawable given to setIcon wins over any resource id; the id is used only when no
			// Drawable was set.
			if (icon != null) {
				dialog.setIcon(icon);
			} else {
				dialog.setIcon(iconId);
			}
			// Title and message are applied even if they were never set, in which case null is
			// passed.
			dialog.setTitle(title);
			dialog.setMessage(message);
			// A button is added only when its text was set; a null listener is accepted.
			if (positiveText != null) {
				dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
			}
			if (negativeText != null) {
				dialog.setButton(BUTTON_NEGATIVE, negativeText, negativeListener);
			}
			return dialog;
		}
	}
}
