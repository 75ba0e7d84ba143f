/*
 * Builds and fills an alert dialog's window from layout and id resources looked up by name at run
 * time, using the text, icons, buttons and custom view that the setters stored beforehand. The
 * owning dialog creates it with its window and calls setupContent once during creation. Setters
 * that only store fields (setCustomTitle, setView, setButton) must therefore run before that call,
 * while setTitle, setMessage, hideIcon and setIcon also update views that setupContent has already
 * found. Both buttons share one click listener, which sends the stored button message and then a
 * message on the controller's handler. Key events go to the message scroll view first.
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

public final class AlertController {
	/**
	 * Package-visible so the click listener can send its follow-up message through it. setButton
	 * also uses it to build click messages from listeners.
	 */
	Handler handler;
	protected boolean inverseBackground;
	private ImageView titleIconView;
	private ImageView iconView;
	/**
	 * Message icon state: -1 means not set, so the layout's own icon stays; 0 is set by hideIcon
	 * and hides the icon; a positive value is a drawable resource id.
	 */
	private int iconResId = -1;
	/**
	 * Same encoding as iconResId, but for the title icon, set through setIcon(int).
	 */
	private int titleIconResId = -1;
	private Drawable iconDrawable;
	private CharSequence messageText;
	/**
	 * Package-visible so the click listener can compare the clicked view against it and copy
	 * positiveMessage.
	 */
	Button positiveButton;
	private CharSequence positiveText;
	Message positiveMessage;
	Button negativeButton;
	private CharSequence negativeText;
	Message negativeMessage;
	private ListView listView;
	private ListAdapter listAdapter;
	/**
	 * Row to check and scroll to once the adapter is attached; -1 means none.
	 */
	private int checkedItem = -1;
	/**
	 * Set only by setViewWithPadding; while false, the four padding values are ignored.
	 */
	private boolean customPaddingSet = false;
	private int customPaddingTop;
	private int customPaddingLeft;
	private int customPaddingRight;
	private int customPaddingBottom;
	private TextView titleView;
	private TextView messageView;
	private View customTitleView;
	private CharSequence titleText;
	private Drawable titleIconDrawable;
	private View customView;
	private LinearLayout parentPanel;
	private ScrollView scrollView;

	protected final Context context;
	final DialogInterface dialogInterface;
	private final Window window;

	/**
	 * One listener instance serves both buttons and tells them apart by comparing the clicked view
	 * with positiveButton and negativeButton.
	 */
	android.view.View.OnClickListener buttonClickListener = new ButtonClickListener(this);

	public AlertController(Context context, DialogInterface dialogInterface, Window window) {
		super();
		this.context = context;
		this.dialogInterface = dialogInterface;
		this.window = window;
		handler = new ButtonHandler(dialogInterface);
	}

	/**
	 * Returns true if the view itself reports that it can act as a text editor or, for a view
	 * group, if any descendant does. It searches depth-first from the last child to the first and
	 * stops at the first hit. A plain view that is not an editor yields false, and so does an
	 * empty group.
	 */
	private static boolean containsTextEditor(View view) {
		if (!view.onCheckIsTextEditor()) {
			if (view instanceof ViewGroup) {
				ViewGroup group = (ViewGroup) view;
				int index = group.getChildCount();

				while (index > 0) {
					index--;

					if (AlertController.containsTextEditor(group.getChildAt(index))) {
						return true;
					}
				}
				return false;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * requestFeature runs before setContentView because Android rejects feature requests once
	 * content is set. The method then walks the layout in this order: message, buttons, title,
	 * button panel, custom panel, list. It shows or hides each one according to the stored state.
	 */
	public final void setupContent() {
		this.window.requestFeature(Window.FEATURE_NO_TITLE);
		// The alt-focusable input-method flag is set unless the custom view holds a text editor,
		// so a dialog with its own text field keeps normal input-method behaviour.
		if (customView == null || !AlertController.containsTextEditor(customView)) {
			this.window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		}
		this.window.setContentView(this.context.getResources().getIdentifier("ll_stand_sms_alert_view", "layout",
				context.getPackageName()));

		// WINDOW SETUP
		// parent panel 父控件
		parentPanel = (LinearLayout) this.window.findViewById(this.context.getResources().getIdentifier("ll_custom_parent_view", "id",
				context.getPackageName()));
		LinearLayout contentPanel = (LinearLayout) this.window.findViewById(this.context.getResources().getIdentifier(
				"ll_custom_contentPanel", "id", context.getPackageName()));
		scrollView = (ScrollView) this.window.findViewById(this.context.getResources().getIdentifier(
				"ll_custom_scrollView", "id", context.getPackageName()));
		// The scroll view is not focusable; key scrolling reaches it through dispatchKeyDown and
		// dispatchKeyUp instead.
		scrollView.setFocusable(false);
		messageView = (TextView) this.window.findViewById(this.context.getResources().getIdentifier(
				"alert_message", "id", context.getPackageName()));
		iconView = (ImageView) this.window.findViewById(this.context.getResources().getIdentifier("alert_icon", "id",
				context.getPackageName()));
		// If either view is missing from the layout, the whole message section is skipped,
		// including the list swap.
		if (messageView != null && iconView != null) {
			// MESSAGE 显示信息
			if (messageText != null) {
				messageView.setText(messageText);
				// 设置ICON资源
				if (iconResId > 0) {
					iconView.setImageResource(iconResId);
				} else if (this.iconDrawable != null) {
					iconView.setImageDrawable(iconDrawable);
				} else if (iconResId == 0) {
					// If the icon is explicitly hidden, move the text
					// left by the icon's padding.
					messageView.setPadding(iconView.getPaddingLeft(), iconView.getPaddingTop(),
							iconView.getPaddingRight(), iconView.getPaddingBottom());
					iconView.setVisibility(View.GONE);

				}
			} else {
				// With no message, the text view is hidden and taken out of the scroll view.
				messageView.setVisibility(View.GONE);
				scrollView.removeView(messageView);

				// If a list exists, it replaces the scroll view inside the content panel. The
				// panel gets zero height and weight 1 so it fills the space left over. Without a
				// list, the content panel is hidden.
				if (this.listView != null) {
					((LinearLayout) contentPanel).removeView(window.findViewById(this.context.getResources()
							.getIdentifier("ll_custom_scrollView", "id", context.getPackageName())));
					((LinearLayout) contentPanel).addView(
							listView,
							new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
									LinearLayout.LayoutParams.FILL_PARENT));
					
					((LinearLayout)contentPanel).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
							0, 1));
				} else {
					contentPanel.setVisibility(View.GONE);
				}
			}
		}
		// 先取出BUTTON
		int whichButtons = 0;
		// POSITVE 确认按钮
		this.positiveButton = (Button) this.window.findViewById(this.context.getResources().getIdentifier(
				"positiveButton", "id", context.getPackageName()));
		// The listener is attached even when the button ends up hidden.
		this.positiveButton.setOnClickListener(this.buttonClickListener);
		if (TextUtils.isEmpty(positiveText)) {
			this.positiveButton.setVisibility(View.GONE);
		} else {
			this.positiveButton.setText(this.positiveText);
			this.positiveButton.setVisibility(View.VISIBLE);
			// Bit 1 marks a visible positive button and bit 2 a visible negative one. Positive
			// only gives 1, negative only gives 2, both give 3, none gives 0.
			whichButtons = whichButtons | 1;
		}
		// NEGATIVE 取消按钮
		this.negativeButton = (Button) this.window.findViewById(this.context.getResources().getIdentifier(
				"negativeButton", "id", context.getPackageName()));
		this.negativeButton.setOnClickListener(this.buttonClickListener);
		if (TextUtils.isEmpty(negativeText)) {
			this.negativeButton.setVisibility(View.GONE);
		} else {
			this.negativeButton.setText(this.negativeText);
			this.negativeButton.setVisibility(View.VISIBLE);
			whichButtons = whichButtons | 2;
		}

		// only the positive button is shown
		if (whichButtons == 1) {
			// Only the value 1, a lone positive button, is centred and given weight 0.5. A lone
			// negative button keeps its layout parameters.
			Button button = this.positiveButton;
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
			params.gravity = Gravity.CENTER_HORIZONTAL;
			params.weight = 0.5f;
			button.setLayoutParams(params);
		}

		// Zero means both button texts were empty; the button panel is then hidden below.
		final boolean hasButtons = whichButtons != 0;

		LinearLayout topPanel = (LinearLayout) this.window.findViewById(this.context.getResources().getIdentifier(
				"ll_custom_topPanel", "id", context.getPackageName()));

		// The top panel is shown first and hidden again below only when there is neither a custom
		// title nor title text.
		topPanel.setVisibility(View.VISIBLE);
		
		boolean isHasTitle = true;//是否显示标题
		// 自定义title
		if (customTitleView != null) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

			// The custom title is added to the top panel and the built-in title template is
			// hidden. titleView and titleIconView stay unset in this branch, so later setTitle and
			// setIcon calls only store their values.
			topPanel.addView(customTitleView, params);
			this.window.findViewById(this.context.getResources().getIdentifier("title_template", "id",
					context.getPackageName())).setVisibility(View.GONE);
		} else {
			// Decor with title, no custom title TEXT
			final boolean hasTextTitle = !TextUtils.isEmpty(this.titleText);

			titleIconView = (ImageView) this.window.findViewById(this.context.getResources().getIdentifier(
					"alert_title_icon", "id", context.getPackageName()));

			if (hasTextTitle) {
				/** Display the title if a title is supplied. */
				titleView = (TextView) this.window.findViewById(this.context.getResources().getIdentifier(
						"alert_title", "id", context.getPackageName()));
				titleView.setText(this.titleText);

				/** Set the icon for the dialog's title bar */
				if (this.titleIconResId > 0) {
					titleIconView.setImageResource(this.titleIconResId);
				} else if (this.titleIconDrawable != null) {
					titleIconView.setImageDrawable(this.titleIconDrawable);
				} else if (this.titleIconResId == 0) {
					titleView.setPadding(titleIconView.getPaddingLeft(), titleIconView.getPaddingTop(),
							titleIconView.getPaddingRight(), titleIconView.getPaddingBottom());
					titleIconView.setVisibility(View.GONE);
				}
			} else {
				// Hide the title template 不显示标题
				isHasTitle = false;
				// Without title text, the template, the title icon and the whole top panel are
				// hidden, and isHasTitle becomes false. titleView also stays unset, so a later
				// setTitle stores the text without showing it.
				this.window.findViewById(this.context.getResources().getIdentifier("title_template", "id",
						context.getPackageName())).setVisibility(View.GONE);
				titleIconView.setVisibility(View.GONE);
				topPanel.setVisibility(View.GONE);
			}
		}

		View buttonPanel = this.window.findViewById(this.context.getResources().getIdentifier("ll_custom_buttonPanel",
				"id", context.getPackageName()));
		//没有BUTTON
		if (!hasButtons) {
			buttonPanel.setVisibility(View.GONE);
		}

		FrameLayout customPanel = null;

		// The custom view fills the inner frame. Padding is applied to that frame only after
		// setViewWithPadding. When a list is present, the custom panel's weight drops to 0 so the
		// list's panel takes the spare height.
		if (this.customView != null) {
			customPanel = (FrameLayout) this.window.findViewById(this.context.getResources().getIdentifier(
					"ll_custom_customPanel", "id", context.getPackageName()));
			FrameLayout customPanelWrapper = (FrameLayout) this.window.findViewById(this.context.getResources().getIdentifier(
					"ll_custom", "id", context.getPackageName()));
			customPanelWrapper.addView(this.customView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			if (this.customPaddingSet) {
				customPanelWrapper.setPadding(this.customPaddingLeft, this.customPaddingTop, this.customPaddingRight,
						this.customPaddingBottom);
			}
			// 有LISTVIEW时候设为AUTO
			if (this.listView != null) {
				((LinearLayout.LayoutParams) customPanel.getLayoutParams()).weight = 0.0f;
			}
		} else {
			// Without a custom view the panel is hidden and customPanel stays null.
			this.window.findViewById(this.context.getResources().getIdentifier("ll_custom_customPanel", "id",
					context.getPackageName())).setVisibility(View.GONE);
		}

		boolean hasTopPanel = isHasTitle;
		boolean hasCustomPanel = customPanel != null;

		// Collects up to four panels in top-to-bottom order: title, content, custom, buttons. The
		// content slot is always filled and holds null when the content panel was hidden.
		View[] views = new View[4];
		boolean[] visibilities = new boolean[4];
		int count = 0;

		if (hasTopPanel) {
			views[count] = topPanel;
			visibilities[count] = true;
			count++;
		}

		views[count] = contentPanel.getVisibility() == View.GONE ? null : contentPanel;
		visibilities[count] = true;
		count++;

		if (hasCustomPanel) {
			views[count] = customPanel;
			visibilities[count] = true;
			count++;
		}

		if (hasButtons) {
			views[count] = buttonPanel;
			visibilities[count] = true;
		}
		// Finally, set up the list view.
		if (this.listView != null && this.listAdapter != null) {
			// The adapter is attached only here. With checkedItem -1 nothing is checked; a value
			// of 2 would check the third row and scroll to it.
			this.listView.setAdapter(this.listAdapter);
			if (this.checkedItem >= 0) {
				this.listView.setItemChecked(this.checkedItem, true);
				this.listView.setSelection(this.checkedItem);
			}
		}
	}

    /**
     * Stores the title for setupContent and, once setupContent has found the title view, updates
     * that view directly.
     */
    public final void setTitle(CharSequence title) {
        this.titleText = title;
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    public final void setCustomTitle(View customTitleView) {
        this.customTitleView = customTitleView;
    }

    /**
     * Stores the message for setupContent and updates the message view if it has already been
     * found.
     */
    public final void setMessage(CharSequence message) {
        this.messageText = message;
        if (this.messageView != null) {
            this.messageView.setText(message);
        }
    }

    /**
     * Marks the message icon, not the title icon, as hidden (0) and hides it at once if it has
     * been found. setupContent also moves the message text onto the icon's padding.
     */
    public final void hideIcon() {
    	this.iconResId =  0;
    	if (this.iconView != null) {
    		this.iconView.setVisibility(View.GONE);
    	}
    }
    /**
     * 图标使用
     */
    public final void setIcon(int resId) {
    	// A positive id shows that resource and 0 hides the title icon. Negative values are stored
    	// but change nothing on screen.
    	this.titleIconResId = resId;
        if (this.titleIconView != null) {
        	if (resId > 0) {
        		this.titleIconView.setImageResource(this.titleIconResId);
        	} else if (resId == 0) {
        		this.titleIconView.setVisibility(View.GONE);
        	}
        }
    }

    /**
     * A null drawable is stored but leaves the current image as it is. setupContent then falls
     * through to the resource-id rules.
     */
    public final void setIcon(Drawable icon) {
        this.titleIconDrawable = icon;
        if ((this.titleIconView != null) && (this.titleIconDrawable != null)) {
            this.titleIconView.setImageDrawable(icon);
        }
    }

	/**
	 * Clears any padding flag left by an earlier setViewWithPadding call.
	 */
	public final void setView(View view) {
		this.customView = view;
		this.customPaddingSet = false;
	}

	public final void setViewWithPadding(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
		this.customView = view;
		this.customPaddingSet = true;
		this.customPaddingLeft = paddingLeft;
		this.customPaddingTop = paddingTop;
		this.customPaddingRight = paddingRight;
		this.customPaddingBottom = paddingBottom;
	}

	/**
	 * If no message is given but a listener is, a message is obtained from the handler with what
	 * set to the button constant and the listener as obj. Empty text hides that button in
	 * setupContent. Only BUTTON_POSITIVE and BUTTON_NEGATIVE are accepted; any other value, such
	 * as BUTTON_NEUTRAL, throws IllegalArgumentException.
	 */
	public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener,
			Message msg) {

		if ((msg == null) && (listener != null)) {
			msg = this.handler.obtainMessage(whichButton, listener);
		}

		switch (whichButton) {

		case DialogInterface.BUTTON_POSITIVE:
			this.positiveText = text;
			this.positiveMessage = msg;
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			this.negativeText = text;
			this.negativeMessage = msg;
			break;

		default:
			throw new IllegalArgumentException("Button does not exist");
		}
	}

	public final void setInverseBackground(boolean inverse) {
		this.inverseBackground = inverse;
	}

	public final ListView getListView() {
		return this.listView;
	}

	/**
	 * Returns null before setupContent has found the buttons, and for any other button constant.
	 */
	public final Button getButton(int buttonId) {
		switch (buttonId) {

		case DialogInterface.BUTTON_POSITIVE:
			return this.positiveButton;

		case DialogInterface.BUTTON_NEGATIVE:
			return this.negativeButton;

		default:
			return null;
		}
	}

	/**
	 * The scroll view gets the key first, so arrow keys scroll a long message. Returns false when
	 * there is no scroll view or it does not consume the event, so the dialog falls back to its
	 * default handling.
	 */
	public final boolean dispatchKeyDown(KeyEvent event) {
		return (this.scrollView != null && this.scrollView.executeKeyEvent(event)) ? true : false;
	}

	/**
	 * Key-up goes through the same executeKeyEvent call as key-down.
	 */
	public final boolean dispatchKeyUp(KeyEvent event) {
		return (this.scrollView != null && this.scrollView.executeKeyEvent(event)) ? true : false;
	}
}
