/*
 * Builds a dialog window's content from values stored beforehand: the setters record title,
 * message, icons, a custom view and button texts with their messages, and setupContent, run from
 * the dialog's onCreate, sets the named layout as content, fills or hides each panel and wires
 * both buttons to one shared click listener. The title and message setters also update their views
 * once setupContent has found them. Button presses travel as Message objects through the handler
 * built in the constructor, and key events are offered to the message's scroll view.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

public final class AlertController2 {
	private CharSequence title;
	private CharSequence message;

	private ListView listView;
	private View customView;
	private ListAdapter listAdapter;
	private LinearLayout parentPanel;

	private ImageView iconView;
	private TextView messageView;
	private ScrollView scrollView;

	private TextView titleView;
	private View customTitleView;

	private ImageView titleIconView;

	private Drawable titleIconDrawable;
	private Drawable iconDrawable;

	/**
	 * True only after setCustomViewWithPadding; setupContent then applies the four custom paddings
	 * to the frame holding the custom view.
	 */
	private boolean viewSpacingSpecified = false;
	private int customPaddingLeft, customPaddingTop, customPaddingRight,
			customPaddingBottom;
	/**
	 * Icon ids: -1 means not set, a positive value is a drawable resource, and 0 asks setupContent
	 * to hide the icon when no drawable is set.
	 */
	private int titleIconId = -1;
	private int messageIconId = -1;
	/**
	 * Row to check in the list; setupContent checks and scrolls to it only when it is 0 or more.
	 */
	private int checkedItem = -1;

	private CharSequence positiveButtonText;
	Button positiveButton;
	private CharSequence negativeButtonText;
	Button negativeButton;
	Message positiveButtonMessage;
	Message negativeButtonMessage;
	Handler handler;

	protected final Context context;
	protected boolean forceInverseBackground;

	private final Window window;
	final DialogInterface dialogInterface;

	/**
	 * One listener for both buttons; it tells them apart by comparing the clicked view with
	 * positiveButton and negativeButton.
	 */
	View.OnClickListener clickListener = new ButtonClickListener2(this);

	public AlertController2(Context context, DialogInterface dialogInterface,
			Window window) {
		this.context = context;
		this.dialogInterface = dialogInterface;
		this.window = window;
		// setButton wraps listeners in messages from this handler, and the click listener sends
		// message 1 carrying the dialog through it after every press.
		handler = new ButtonHandler(dialogInterface);
	}

	/**
	 * Depth-first search that returns true as soon as the view itself or any descendant reports
	 * itself as a text editor, walking each group's children from last to first.
	 */
	private static boolean hasEditableChild(View v) {
		if (v.onCheckIsTextEditor()) {
			return true;
		}
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			int i = vg.getChildCount();
			while (i > 0) {
				i--;
				View child = vg.getChildAt(i);
				if (hasEditableChild(child)) {
					return true;
				}
			}
		}
		return false;
	}

	public final void setupContent() {

		boolean hasTopPanel = false;
		boolean hasButtonPanel = false;
		// 1：仅显示确定按钮；2：显示取消按钮
		int whichButtons = 0;

		// The window feature must be requested before setContentView; Android throws if content
		// has already been added.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		// Without an editable field inside the custom view, the alternate input-method flag is set
		// so the dialog does not interact with the soft keyboard; with one, the flag stays clear
		// so the field can receive typed input.
		if (customView == null || !hasEditableChild(customView))
			window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		// Every layout and id here is looked up by name at run time against the context's package,
		// so renaming one of these resources breaks the lookup without any compile error.
		window.setContentView(context.getResources().getIdentifier(
				"ll_stand_alert_view", "layout", context.getPackageName()));

		parentPanel = (LinearLayout) window.findViewById(context.getResources()
				.getIdentifier("ll_custom_parent_view", "id",
						context.getPackageName()));
		LinearLayout contentPanel = (LinearLayout) window.findViewById(context
				.getResources().getIdentifier("ll_custom_contentPanel", "id",
						context.getPackageName()));

		scrollView = (ScrollView) window.findViewById(context.getResources()
				.getIdentifier("ll_custom_scrollView", "id",
						context.getPackageName()));
		scrollView.setFocusable(false);

		messageView = (TextView) window.findViewById(context.getResources()
				.getIdentifier("alert_message", "id", context.getPackageName()));
		iconView = (ImageView) window.findViewById(context.getResources()
				.getIdentifier("alert_icon", "id", context.getPackageName()));

		if (messageView != null && iconView != null) {
			if (message != null) {
				messageView.setText(message);

				// Icon precedence: a positive resource id wins over a drawable, and hideIcon's 0
				// only takes effect when no drawable is set; -1 with no drawable leaves the
				// layout's own icon untouched.
				if (messageIconId > 0)
					iconView.setImageResource(messageIconId);
				else if (iconDrawable != null)
					iconView.setImageDrawable(iconDrawable);
				else if (messageIconId == 0) {
					// Copying the icon's padding onto the message keeps the text inset the same
					// once the icon is gone.
					messageView.setPadding(iconView.getPaddingLeft(),
							iconView.getPaddingTop(),
							iconView.getPaddingRight(),
							iconView.getPaddingBottom());
					iconView.setVisibility(View.GONE);
				}
			} else { // 当消息为空时，移除messageView组建
				messageView.setVisibility(View.GONE);
				scrollView.removeView(messageView);

				// With a list and no message, the scroll view is replaced by the list, and the
				// content panel gets height 0 with weight 1 so it takes the vertical space left by
				// the other panels.
				if (listView != null) {
					contentPanel.removeView(window.findViewById(context
							.getResources().getIdentifier(
									"ll_custom_scrollView", "id",
									context.getPackageName())));
					contentPanel.addView(listView,
							new LinearLayout.LayoutParams(-1, -1));
					contentPanel
							.setLayoutParams(new LinearLayout.LayoutParams(-1,
									0, 1.0F));
				} else { // 隐藏contentPanel布局
					contentPanel.setVisibility(View.GONE);
				}
			}
		}

		positiveButton = (Button) window.findViewById(context.getResources()
				.getIdentifier("positiveButton", "id",
						context.getPackageName()));
		positiveButton.setOnClickListener(clickListener);
		// whichButtons records shown buttons as bits: 1 for positive, 2 for negative, so both
		// gives 3 and neither gives 0.
		if (TextUtils.isEmpty(positiveButtonText)) {
			positiveButton.setVisibility(View.GONE);
		} else {
			positiveButton.setText(positiveButtonText);
			positiveButton.setVisibility(View.VISIBLE);
			whichButtons = 1;
		}

		negativeButton = (Button) window.findViewById(context.getResources()
				.getIdentifier("negativeButton", "id",
						context.getPackageName()));
		negativeButton.setOnClickListener(clickListener);
		if (TextUtils.isEmpty(negativeButtonText)) {
			negativeButton.setVisibility(View.GONE);
		} else {
			negativeButton.setText(negativeButtonText);
			negativeButton.setVisibility(View.VISIBLE);
			whichButtons |= 2;
		}

		// 单个按钮的情况，设置按钮居中
		if (whichButtons == 1) {
			// Only the positive-alone case, value 1, changes its layout params; 2 and 3 keep the
			// layout's own.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) positiveButton
					.getLayoutParams();
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.weight = 0.5F;
			positiveButton.setLayoutParams(params);
		}
		hasButtonPanel = whichButtons != 0;

		// 设置标题
		LinearLayout topPanel = (LinearLayout) window.findViewById(context
				.getResources().getIdentifier("ll_custom_topPanel", "id",
						context.getPackageName()));
		// Shown first and hidden again below when there is neither a custom title nor title text.
		topPanel.setVisibility(View.VISIBLE);
		// A custom title takes the place of the built-in title template, so title text and title
		// icon are not applied in that case.
		if (customTitleView != null) {
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					-1, -2);
			topPanel.addView(customTitleView, layoutParams);
			window.findViewById(
					context.getResources().getIdentifier("title_template",
							"id", context.getPackageName())).setVisibility(
					View.GONE);
			hasTopPanel |= true;
		} else {
			boolean makeTopPanelVisible = !TextUtils.isEmpty(title);
			titleIconView = (ImageView) window.findViewById(context
					.getResources().getIdentifier("alert_title_icon", "id",
							context.getPackageName()));
			if (makeTopPanelVisible) {
				titleView = (TextView) window.findViewById(context
						.getResources().getIdentifier("alert_title", "id",
								context.getPackageName()));
				titleView.setText(title);
				// Same icon precedence as for the message: positive id, then drawable, then 0
				// hides the icon and moves its padding onto the title.
				if (titleIconId > 0)
					titleIconView.setImageResource(titleIconId);
				else if (titleIconDrawable != null)
					titleIconView.setImageDrawable(titleIconDrawable);
				else if (titleIconId == 0) {
					titleView.setPadding(titleIconView.getPaddingLeft(),
							titleIconView.getPaddingTop(),
							titleIconView.getPaddingRight(),
							titleIconView.getPaddingBottom());
					titleIconView.setVisibility(View.GONE);
				}
				hasTopPanel |= true;
			} else {
				window.findViewById(
						context.getResources().getIdentifier("title_template",
								"id", context.getPackageName())).setVisibility(
						View.GONE);
				titleIconView.setVisibility(View.GONE);
				topPanel.setVisibility(View.GONE);
			}
		}

		View buttonPanelLayout = window.findViewById(context.getResources()
				.getIdentifier("ll_custom_buttonPanel", "id",
						context.getPackageName()));
		if (!hasButtonPanel) {
			buttonPanelLayout.setVisibility(View.GONE);
		}

		FrameLayout customPanelLayout = null;
		if (customView != null) {
			customPanelLayout = (FrameLayout) window.findViewById(context
					.getResources().getIdentifier("ll_custom_customPanel",
							"id", context.getPackageName()));
			FrameLayout customPanel = (FrameLayout) window.findViewById(context
					.getResources().getIdentifier("ll_custom", "id",
							context.getPackageName()));
			customPanel.addView(customView, new ViewGroup.LayoutParams(-1, -1));
			if (viewSpacingSpecified) {
				customPanel.setPadding(customPaddingLeft, customPaddingTop,
						customPaddingRight, customPaddingBottom);
			}

			// Weight 0 keeps the custom panel at its own height so the weighted list panel above
			// gets the remaining space.
			if (listView != null) {
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) customPanelLayout
						.getLayoutParams();
				layoutParams.weight = 0;
			}
		} else {
			window.findViewById(context.getResources().getIdentifier(
					"ll_custom_customPanel", "id", context.getPackageName()))
					.setVisibility(View.GONE);
		}

		// Collects the shown panels top to bottom, at most four: title, content (null when
		// hidden), custom, buttons. With no title, a message, no custom view and one button,
		// views[0] is the content panel and views[1] the button panel.
		int visibleNum = 0;
		View[] views = new View[4];
		boolean[] featMap = new boolean[4];
		if (hasTopPanel) {
			views[visibleNum] = topPanel;
			featMap[visibleNum] = true;
			visibleNum += 1;
		}

		views[visibleNum] = (contentPanel.getVisibility() == View.GONE) ? null
				: contentPanel;
		featMap[visibleNum] = true;
		visibleNum += 1;

		if (customPanelLayout != null) {
			views[visibleNum] = customPanelLayout;
			featMap[visibleNum] = true;
			visibleNum += 1;
		}

		if (hasButtonPanel) {
			views[visibleNum] = buttonPanelLayout;
			featMap[visibleNum] = true;
		}

		// The adapter is attached only when both list and adapter exist; a checked row is also
		// selected so the list scrolls to it.
		if ((listView != null) && (listAdapter != null)) {
			listView.setAdapter(listAdapter);
			if (checkedItem >= 0) {
				listView.setItemChecked(checkedItem, true);
				listView.setSelection(checkedItem);
			}
		}

	}

	/**
	 * 设置标题
	 * 
	 * @param title
	 */
	public final void setTitle(CharSequence title) {
		this.title = title;
		if (titleView != null) {
			titleView.setText(title);
		}
	}

	/**
	 * 设置标题(自定义)
	 * 
	 * @param customTitleView
	 */
	public final void setCustomTitle(View customTitleView) {
		// Read only in setupContent, so it must be set before the dialog is created to have any
		// effect.
		this.customTitleView = customTitleView;
	}

	/**
	 * 设置message
	 * 
	 * @param message
	 */
	public final void setMessage(CharSequence message) {
		this.message = message;
		if (messageView != null) {
			messageView.setText(message);
		}
	}

	/**
	 * 隐藏message的icon
	 * */
	public final void hideIcon() {
		// Before setupContent, the 0 makes it hide the icon unless a drawable is set; afterwards
		// the view is hidden at once.
		this.messageIconId = 0;
		if (iconView != null)
			iconView.setVisibility(View.GONE);
	}

	/**
	 * 设置标题的icon
	 * 
	 * @param resourceId
	 */
	public final void setIcon(int resourceId) {
		// Positive ids load the image and 0 hides the view; a negative id changes only the stored
		// value.
		this.titleIconId = resourceId;
		if (titleIconView != null) {
			if (this.titleIconId > 0)
				titleIconView.setImageResource(this.titleIconId);
			else if (this.titleIconId == 0)
				titleIconView.setVisibility(View.GONE);
		}
	}

	/**
	 * 设置标题的icon
	 * 
	 * @param icon
	 */
	public final void setIcon(Drawable icon) {
		this.titleIconDrawable = icon;
		if ((titleIconView != null) && (this.titleIconDrawable != null))
			titleIconView.setImageDrawable(icon);
	}

	/**
	 * 设置控件对象
	 * 
	 * @param view
	 */
	public final void setCustomView(View view) {
		// Clears the padding flag so paddings from an earlier setCustomViewWithPadding are not
		// applied to this view.
		this.customView = view;
		this.viewSpacingSpecified = false;
	}

	public final void setCustomViewWithPadding(View view, int paddingLeft,
			int paddingTop, int paddingRight, int paddingBottom) {
		this.customView = view;
		this.viewSpacingSpecified = true;
		this.customPaddingLeft = paddingLeft;
		this.customPaddingTop = paddingTop;
		this.customPaddingRight = paddingRight;
		this.customPaddingBottom = paddingBottom;
	}

	/**
	 * 设置按钮属性
	 * 
	 * @param whichButton
	 * @param text
	 * @param listener
	 * @param msg
	 */
	public final void setButton(int whichButton, CharSequence text,
			DialogInterface.OnClickListener listener, Message msg) {
		// A given message wins over the listener; with only a listener, one is obtained from the
		// handler with what set to the button id and the listener as obj. With neither, a press
		// sends only the handler's message 1.
		Message checkedMsg = msg;
		if ((msg == null) && (listener != null))
			checkedMsg = handler.obtainMessage(whichButton, listener);
		// Only BUTTON_POSITIVE (-1) and BUTTON_NEGATIVE (-2) are accepted; any other id, such as
		// BUTTON_NEUTRAL, throws.
		switch (whichButton) {
		case DialogInterface.BUTTON_POSITIVE:
			this.positiveButtonText = text;
			this.positiveButtonMessage = checkedMsg;
			break;
		case DialogInterface.BUTTON_NEGATIVE:
			this.negativeButtonText = text;
			this.negativeButtonMessage = checkedMsg;
			break;
		default:
			throw new IllegalArgumentException("Button does not exist");
		}
	}

	/**
	 * 设置是否强制使用反色背景
	 * 
	 * @param forceInverseBackground
	 */
	public final void setInverseBackgroundForced(boolean forceInverseBackground) {
		this.forceInverseBackground = forceInverseBackground;
	}

	public final ListView getListView() {
		return listView;
	}

	/**
	 * Returns null before setupContent has looked the buttons up, and for any id other than
	 * positive or negative.
	 */
	public final Button getButton(int whichButton) {
		switch (whichButton) {
		case DialogInterface.BUTTON_POSITIVE:
			return positiveButton;
		case DialogInterface.BUTTON_NEGATIVE:
			return negativeButton;
		}
		return null;
	}

	/**
	 * Both key handlers return false before setupContent has found the scroll view; otherwise the
	 * result is whether the scroll view consumed the event.
	 */
	public final boolean handleKeyDown(KeyEvent event) {
		return (this.scrollView != null)
				&& (this.scrollView.executeKeyEvent(event));
	}

	public final boolean handleKeyUp(KeyEvent event) {
		return (this.scrollView != null)
				&& (this.scrollView.executeKeyEvent(event));
	}
}
