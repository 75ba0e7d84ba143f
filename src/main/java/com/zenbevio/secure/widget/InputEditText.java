/*
 * Turns an EditText into a field for bank card, ID and phone numbers: it regroups the digits as
 * they are typed, checks them when focus leaves, and shows a clear button, an error popup and an
 * optional balloon that echoes the text. inputKind (1 card, 2 ID, 3 phone, anything else plain)
 * picks both the formatting in onTextChanged and the check in onFocusChanged, which reports
 * failures through setError, showError and showErrorPopup. The right compound drawable doubles as
 * the clear button; setCompoundDrawablesWithIntrinsicBounds caches any non-null left or right
 * drawable so later calls can hide and restore it. onTextChanged calls setText with its own
 * formatted result, so it runs twice per edit, and lastText tells the second pass apart. onDraw
 * records the view's window position for the balloon, and an error raised before the view is
 * attached waits in pendingErrorPopup until onAttachedToWindow.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zenbevio.secure.R;
import com.zenbevio.secure.util.CardValidator;
import com.zenbevio.secure.util.IdCardValidator;
import com.zenbevio.secure.util.SecureUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 输入框
 */
public class InputEditText extends EditText {
	/**
	 * Its start, halved, shifts the error popup horizontally and its end is used as the error icon
	 * height; while it is null the right icon is swapped by showError and both offsets treat the
	 * inset as 0.
	 */
	private IntRange errorInsets;
	private Drawable clearIcon;
	private Drawable leftIcon;
	private boolean balloonEnabled;
	private boolean errorEnabled;
	private int inputKind;

	// 提示气泡相关
	PopupWindow balloonWindow;
	private TextView balloonView;
	/**
	 * Shared by the tick tasks that both the clear-area tap and showError schedule one second out.
	 */
	Timer balloonTimer = new Timer();
	Timer balloonHideTimer;
	TimerTask balloonHideTask;
	private boolean errorSet;
	private CharSequence errorText;
	private ErrorPopup errorPopup;
	private boolean pendingErrorPopup;
	private int balloonX;
	private int balloonY;

	public final String logTag = "InputEditText";

	/**
	 * The last string onTextChanged wrote with setText; a change whose text equals it is the echo
	 * of that write, not user input.
	 */
	private String lastText = "";
	/**
	 * lengthAfter of the last user edit: 1 for one typed character, 0 for a deletion, which picks
	 * the cursor rule on the echo pass.
	 */
	private int lastChangeCount = 0;
	private int cursorPosition = 0;
	private Rect iconBounds;
	private boolean balloonShowing = false;
	@SuppressWarnings("unused")
	private final int defaultErrorOffset = 83, defaultErrorHeight = 58;
	/**
	 * Pixel sizes read once at construction and compared exactly against fixed values, so any size
	 * not listed falls to the default branch.
	 */
	final float screenWidth = this.getResources().getDisplayMetrics().widthPixels,
			screenHeight = this.getResources().getDisplayMetrics().heightPixels;
	Handler handler = new InputEditTextHandler(this);
	String defaultCardNo = "";

	public InputEditText(Context context) {
		super(context);
		init(context);
	}

	public InputEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Only this constructor reads attributes, at indexes 4, 5 and 6 of the styleable; the
		// other two constructors leave balloon, error and formatting off (inputKind 0).
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.InputEditText);
		// 是否启用气泡提醒
		balloonEnabled = a.getBoolean(4, false);
		// 是否启用错误提醒
		errorEnabled = a.getBoolean(5, false);
		inputKind = a.getInteger(6, 0);
		a.recycle();
		init(context);
	}

	public InputEditText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Reapplies the cached left icon with no right drawable, so the clear button starts
		// hidden.
		setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);

		// 气泡提醒初始化
		balloonWindow = new PopupWindow(context);
		// The balloon is built once per view and shown or moved later by onTextChanged and onDraw;
		// it ignores touches so taps still reach the field.
		balloonView = (TextView) inflater.inflate(R.layout.ll_stand_balloonhint, null);
		balloonWindow.setContentView(balloonView);
		balloonWindow.setBackgroundDrawable(null);
		balloonWindow.setTouchable(false);
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		// Both are java.util.Timer instances whose background threads keep running until
		// cancelled.
		if (balloonTimer != null) {
			balloonTimer.cancel();
		}
		if (balloonHideTimer != null) {
			balloonHideTimer.cancel();
		}
		leftIcon = null;
		clearIcon = null;
		iconBounds = null;
	}

	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		if (null != clearIcon && evt.getAction() == MotionEvent.ACTION_UP) {
			// A zero-width bounds means the right drawable was never sized; the tap then counts as
			// a tap on the error icon, not on the clear button.
			iconBounds = clearIcon.getBounds();
			int x = (int) evt.getX();

			// 1.设定删除按钮图标
			// 2.判断外部是否设定了删除按钮图标，若没有设定，进行以下处理
			if (iconBounds.width() == 0) { // 没有设定
				// Fallback hit width keyed on screen width; for example a 720-px screen gives 40,
				// so on a 600-px-wide view a tap with x above 545 hits.
				int width = 30; // 根据屏幕分辨率获取偏移
				if (screenWidth == 320) { // 240*320
					width = 20;
				} else if (screenWidth == 480) { // 480*854
					if (screenHeight == 854) {
						width = 30;
					}
				} else if (screenWidth == 640) { // 640*960
					width = 30;
				} else if (screenWidth == 720) { // 720*1280
					width = 40;
				} else if (screenWidth == 1080) { // 1080*1920
					width = 60;
				}
				// 判断x锚点范围
				if (x > getWidth() - width - 15 && errorText != null) {
					showErrorPopup();
					TimerTask task = new InputTickTask(this);
					// Runs the tick task once, one second after the popup appears.
					balloonTimer.schedule(task, 1000);
				}
			} else {
				// 判断x锚点范围
				if (x > getWidth() - iconBounds.width() - 15) {
					// 清理控件中内容
					setText("");
					// 清理图标显示
					setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
				}
			}
		}

		// Always passes the event on, so cursor placement and the keyboard still work after a
		// clear.
		return super.onTouchEvent(evt);
	}

	@Override
	public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
		// Null arguments never reset the caches, so passing null on the right hides the clear
		// button while clearIcon stays ready to reappear.
		if (null != right)
			clearIcon = right; // 设定删除按钮图标
		if (null != left)
			leftIcon = left;
		super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
		super.onFocusChanged(focused, direction, previouslyFocusedRect);

		/* 初始化判断并设定删除按钮的有无; 注:注意!如果外部已经设定了删除按钮, 此处无处理 */
		if (null != clearIcon) {
			iconBounds = clearIcon.getBounds(); // 获得删除按钮Bounds

			// On gaining focus with text, the clear button is shown only if it has real bounds;
			// with the balloon disabled the method ends here.
			if (focused && getText().toString().length() > 0) { // 设定删除按钮
				// 如果外部没有设定删除按钮, 处理同上
				if (iconBounds.width() != 0) {
					setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, clearIcon, null);
				}
				if (!balloonEnabled) { // 未启用气泡提醒,不需处理
					return;
				}
			}
			// On losing focus, non-empty text is checked by kind and the right icon becomes either
			// the tips icon or nothing.
			if (!focused) {
				if (!"".equals(getText().toString())) {
					// 身份证号输入框处理
					if (inputKind == 2) {
						IdCardValidator.init();
						// Spaces are stripped because onTextChanged inserts them as separators.
						String aFrontID = getText().toString().toString().replaceAll(" ", "");
						if (!IdCardValidator.isValid(aFrontID)) {
							// setError shows nothing unless errorEnabled, but the tips icon on the
							// next line is set either way.
							setError("请输入有效身份证号!");
							setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, getContext().getResources()
									.getDrawable(R.drawable.ii_stand_ic_tips), null);
						} else {
							setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
						}
					} else if (inputKind == 3) { // 电话输入框处理
						if (!CardValidator.isValidPhone(getText().toString().replaceAll(" ", ""))) {
							setError("请输入有效的手机号!");
							setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, getContext().getResources()
									.getDrawable(R.drawable.ii_stand_ic_tips), null);
						} else {
							setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
						}
					} else if (inputKind == 1) {// 银行卡号输入框处理
						String cardno = getText().toString().replaceAll(" ", "");
						// The card check is length only: fewer than 15 digits fails, unless the
						// text equals a non-empty defaultCardNo, in which case no icon changes at
						// all.
						if (cardno.length() < 15) {
							// 与默认卡号相同时不提示错误
							if (defaultCardNo.length() <= 0 || !defaultCardNo.equals(cardno)) {
								setError("请输入有效的银行卡号!");
								setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, getContext().getResources()
										.getDrawable(R.drawable.ii_stand_ic_tips), null);
							}
						} else {
							setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
						}
					} else { // 取消获取焦点时的删除按钮显示
						setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
					}
				} else { // 取消获取焦点时的删除按钮显示
					setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
				}
			}

			if (balloonEnabled) { // 对气泡提醒的处理
				dismissBalloon(); // 消除气泡
			}
		}
	}

	@Override
	protected void onTextChanged(CharSequence s, int start, int lengthBefore, int lengthAfter) {
		super.onTextChanged(s, start, lengthBefore, lengthAfter);

		// Scratch buffer used to drop one extra character when a separator was deleted.
		StringBuffer buffer = new StringBuffer();
		if (inputKind == 1) { // 卡号格式修改
			if (!lastText.equals(s.toString())) {
				String cardNo = "";
				// Separators sit at every fifth index (4, 9, 14, 19); deleting one also drops the
				// character before it. From "1234 5678", deleting index 4 gives s "12345678" and
				// start 4; the buffer becomes "123" + "5678" = "1235678" and the cursor target 3.
				if (start == 19 && lengthBefore == 1) {
					buffer.append(s.toString().substring(0, 18)).append(s.toString().substring(19));
					cardNo = SecureUtils.formatWithSpaces(buffer.toString());
					cursorPosition = start - 1;
				} else if (start == 14 && lengthBefore == 1) {
					buffer.append(s.toString().substring(0, 13)).append(s.toString().substring(14));
					cardNo = SecureUtils.formatWithSpaces(buffer.toString());
					cursorPosition = start - 1;
				} else if (start == 9 && lengthBefore == 1) {
					buffer.append(s.toString().substring(0, 8)).append(s.toString().substring(9));
					cardNo = SecureUtils.formatWithSpaces(buffer.toString());
					cursorPosition = start - 1;
				} else if (start == 4 && lengthBefore == 1) {
					buffer.append(s.toString().substring(0, 3)).append(s.toString().substring(4));
					cardNo = SecureUtils.formatWithSpaces(buffer.toString());
					cursorPosition = start - 1;
				} else {
					cardNo = SecureUtils.formatWithSpaces(s.toString());
					cursorPosition = start;
				}
				// Must be stored before setText, because setText calls back into this method at
				// once and that echo is matched against lastText.
				lastText = cardNo;
				lastChangeCount = lengthAfter;
				setText(cardNo);
			} else {
				// 光标位置移动处理
				if (lastChangeCount == 1) {
					int cursorIndex = cursorPosition;
					if (cursorPosition != 0 && (cursorPosition + 1) % 5 == 0) {
						cursorIndex = cursorPosition + 2;
					} else {
						cursorIndex = cursorPosition + 1;
					}
					setSelection(cursorIndex);
				} else {
					int cursorIndex = cursorPosition;
					// After a deletion the cursor stays, except on a multiple of 5, where it moves
					// back one so it sits before that separator.
					if (cursorPosition != 0 && cursorPosition % 5 == 0) {
						cursorIndex = cursorPosition - 1;
					}
					setSelection(cursorIndex);
				}
			}
		} else if (inputKind == 2) { // 身份证号格式修改
			if (!lastText.equals(s.toString())) {
				String idNumber = "";
				// ID separators are at indexes 6 and 15; deleting one removes index 5 or 14 as
				// well, the same way as the card case.
				if (start == 6 && lengthBefore == 1) {
					buffer.append(s.toString().substring(0, 5)).append(s.toString().substring(6));
					idNumber = SecureUtils.formatCardNumber(buffer.toString());
					cursorPosition = start - 1;
				} else if (start == 15 && lengthBefore == 1) {
					buffer.append(s.toString().substring(0, 14)).append(s.toString().substring(15));
					idNumber = SecureUtils.formatCardNumber(buffer.toString());
					cursorPosition = start - 1;
				} else {
					idNumber = SecureUtils.formatCardNumber(s.toString());
					cursorPosition = start;
				}
				lastText = idNumber;
				lastChangeCount = lengthAfter;
				setText(idNumber);
			} else {
				// 光标位置移动处理
				if (lastChangeCount == 1) {
					int cursorIndex = cursorPosition;
					// Typing at 6 or 15 skips the separator (6 goes to 8); deleting to 7 or 16
					// moves back to 6 or 15.
					if (cursorPosition == 6 || cursorPosition == 15) {
						cursorIndex = cursorPosition + 2;
					} else {
						cursorIndex = cursorPosition + 1;
					}
					setSelection(cursorIndex);
				} else {
					int cursorIndex = cursorPosition;
					if (cursorPosition == 7 || cursorPosition == 16) {
						cursorIndex = cursorPosition - 1;
					}
					setSelection(cursorIndex);
				}
			}
		} else if (inputKind == 3) { // 手机号格式修改
			if (!lastText.equals(s.toString())) {
				String phoneNumber = "";
				// Phone separators are at indexes 3 and 8, so typing at 3 sends the cursor to 5,
				// and a deletion ending at 4 or 9 steps back one.
				if (start == 3 && lengthBefore == 1) {
					buffer.append(s.toString().substring(0, 2)).append(s.toString().substring(3));
					phoneNumber = SecureUtils.formatPhoneNumber(buffer.toString());
					cursorPosition = start - 1;
				} else if (start == 8 && lengthBefore == 1) {
					buffer.append(s.toString().substring(0, 7)).append(s.toString().substring(8));
					phoneNumber = SecureUtils.formatPhoneNumber(buffer.toString());
					cursorPosition = start - 1;
				} else {
					phoneNumber = SecureUtils.formatPhoneNumber(s.toString());
					cursorPosition = start;
				}
				lastText = phoneNumber;
				lastChangeCount = lengthAfter;
				setText(phoneNumber);
			} else {
				// 光标位置移动处理
				if (lastChangeCount == 1) {
					int cursorIndex = cursorPosition;
					if (cursorPosition == 3 || cursorPosition == 8) {
						cursorIndex = cursorPosition + 2;
					} else {
						cursorIndex = cursorPosition + 1;
					}
					setSelection(cursorIndex);
				} else {
					int cursorIndex = cursorPosition;
					if (cursorPosition == 4 || cursorPosition == 9) {
						cursorIndex = cursorPosition - 1;
					}
					setSelection(cursorIndex);
				}
			}
		}
		/* 获取并设定删除按钮 */
		if (!"".equals(getText().toString())) {
			if (isFocused()) {
				setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, clearIcon, null);
			}
		} else {
			if (isFocused()) {
				setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
			}
		}

		/* 气泡提醒相关处理 */
		if (balloonEnabled && balloonWindow != null) {
			// The three values are never negative, so the sum is 0 only for an empty change at
			// index 0, such as setting empty text on empty text; that case leaves the balloon
			// alone.
			if (lengthAfter + lengthBefore + start != 0) {
				balloonShowing = true;
				String content = getText().toString();
				// 重新生成气泡标签
				int x = this.balloonX;
				int y = this.balloonY;
				balloonView.setCompoundDrawables(null, null, null, null);
				balloonView.setText(content);
				balloonView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

				// 获取布局属性
				int width = getBalloonWidth();
				int height = getBalloonHeight();
				ViewGroup.LayoutParams layoutParam = balloonView.getLayoutParams();
				if (layoutParam != null) {
					layoutParam.width = balloonView.getMeasuredWidth();
					layoutParam.height = height;
				}
				// A showing balloon is moved and resized in place; otherwise it opens only once
				// the view has a window token, which showAtLocation needs.
				if (balloonWindow.isShowing()) {
					balloonWindow.update(x, y - this.getHeight(), width, height);
				} else if (getWindowToken() != null) {
					balloonWindow.setWidth(width);
					balloonWindow.setHeight(height);
					balloonWindow.showAtLocation(this, Gravity.NO_GRAVITY, x, y - this.getHeight());
				}
				balloonView.setVisibility(View.VISIBLE);

				// 初始化气泡消除计时器
				if (balloonHideTimer == null)
					balloonHideTimer = new Timer();
				// Each edit schedules a fresh task one second out and cancels the earlier one, so
				// the countdown restarts on every keystroke; a TimerTask cannot be scheduled again
				// once scheduled or cancelled, hence the new instance.
				if (balloonHideTask == null) {
					balloonHideTask = new InputPopupHideTask(this);
				} else {
					balloonHideTask.cancel();
					balloonHideTask = null;
					balloonHideTask = new InputPopupDismissTask(this);
				}
				// 启动气泡消除计时器
				balloonHideTimer.schedule(balloonHideTask, 1000);
			}
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void setError(CharSequence error) {
		// With errors disabled the call is ignored entirely and the framework's own error display
		// is never reached.
		if (errorEnabled) { // 错误提醒启用时进行判断
			if (error == null) {
				showError(null, null);
			} else {
				showError(error, getContext().getResources().getDrawable(R.drawable.ii_stand_ic_tips));
			}
		}
	}

	private void showError(CharSequence error, Drawable icon) {
		// Kept for showErrorPopup and for the tap test in onTouchEvent, which acts only while an
		// error text exists.
		errorText = TextUtils.stringOrSpannedString(error);
		errorSet = true;
		if (errorInsets == null) {
			// 显示错误图标
			setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, icon, null);
		}
		if (errorText == null) {
			// Clearing drops the popup instance, so the next error inflates a new one.
			if (errorPopup != null) {
				if (errorPopup.isShowing()) {
					errorPopup.dismiss();
				}

				errorPopup = null;
			}
		} else {
			// 显示错误气泡提醒
			showErrorPopup();
			TimerTask task = new InputTickDelayTask(this);
			balloonTimer.schedule(task, 1000);
		}
	}

	void showErrorPopup() {
		// Popups need a window token; without one the request is parked and replayed by
		// onAttachedToWindow.
		if (getWindowToken() == null) { // 没有Token,待附加到窗口后再显示
			pendingErrorPopup = true;
			return;
		}
		if (errorPopup == null) {
			TextView err = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.ll_stand_textview_hint, null);
			final float scale = getResources().getDisplayMetrics().density;
			// Start size of 200 x 50 dp, rounded to pixels (density 2 gives 400 x 100); chooseSize
			// then sets the real size before each show.
			errorPopup = new ErrorPopup(err, (int) (200 * scale + 0.5f), (int) (50 * scale + 0.5f));
			errorPopup.setFocusable(false);
			// The user is entering text, so the input method is needed. We
			// don't want the popup to be displayed on top of it.
			errorPopup.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
		}

		TextView tv = (TextView) errorPopup.getContentView();
		chooseSize(errorPopup, errorText, tv);
		tv.setText(errorText);

		errorPopup.showAsDropDown(this, getErrorX(), getErrorY());
		// Passes the side that showAsDropDown chose back into the popup.
		errorPopup.setAboveAnchor(errorPopup.isAboveAnchor());
	}

	/**
	 * Returns the X offset to make the pointy top of the error point at the
	 * middle of the error icon.
	 */
	private int getErrorX() {
		/*
		 * The "25" is the distance between the point and the right edge of the
		 * background
		 */

		final float scale = getResources().getDisplayMetrics().density;
		IntRange dr = errorInsets;
		// Only the inset is halved, by precedence. Width 600, popup 400, right padding 20, no
		// inset, density 2: 600 - 400 - 20 - 0 + 50 = 230.
		return getWidth() - errorPopup.getWidth() - getPaddingRight() - (dr != null ? dr.start : 0) / 2
				+ (int) (25 * scale + 0.5f);
	}

	/**
	 * Returns the Y offset to make the pointy top of the error point at the
	 * middle of the error icon.
	 */
	private int getErrorY() {
		/*
		 * Compute the vertical position representing the middle of the error
		 * icon inside the padded area of the EditText (therefore, 0 representing
		 * the top edge of the padded area).
		 */
		final int height = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();
		IntRange dr = errorInsets;
		// Icon top within the padded area: top padding plus half the space the icon leaves free.
		final int icontop = getCompoundPaddingTop() + (height - (dr != null ? dr.end : 0)) / 2;

		/*
		 * The "2" is the distance between the point and the top edge of the
		 * background.
		 */
		return icontop + (dr != null ? dr.end : 0) - getHeight() - 2;
	}

	/**
	 * 重新设定删除按钮图标并关闭错误提示.
	 */
	@SuppressWarnings("deprecation")
	public final void resetState() {
		// Swaps in the standard delete drawable without redrawing, and leaves the dismissed popup
		// instance for reuse.
		clearIcon = getContext().getResources().getDrawable(R.drawable.ll_stand_input_del_btn_selector);
		if (errorPopup != null) {
			// Make sure any error popup is dismissed
			if (errorPopup.isShowing()) {
				errorPopup.dismiss();
			}
		}
		// Cleared so a parked error is not shown after a later reattach.
		pendingErrorPopup = false;
	}

	/**
	 * 清除编辑框右侧的图标.
	 */
	public final void clearIcons() {
		// The left icon is kept; only the right one goes.
		this.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, null, null);
	}

	/**
	 * 消除气泡
	 */
	public final void dismissBalloon() {
		if (balloonWindow.isShowing()) {
			balloonWindow.dismiss();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (balloonEnabled) {
			int x, y; // 消除气泡控件相关
			int[] pos = new int[2]; 
			// Recorded on every draw, because onTextChanged has no other source for the balloon's
			// anchor.
			getLocationInWindow(pos); 
			x = pos[0]; 
			y = pos[1];
			this.balloonX = x;
			this.balloonY = y;

			if (balloonView != null && !"".equals((balloonView.getText().toString()))) {
				x = this.balloonX; 
				y = this.balloonY; 

				// Keeps a visible balloon sized to its current text and following the field as it
				// moves.
				if (balloonWindow != null && balloonWindow.isShowing()) {
					// 获取布局属性
					balloonView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 
							MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)); 

					int width = getBalloonWidth(); 
					int height = getBalloonHeight(); 
					ViewGroup.LayoutParams layoutParam = balloonView.getLayoutParams(); 
					if (layoutParam != null) { 
						layoutParam.width = balloonView.getMeasuredWidth(); 
						layoutParam.height = height; 
					} 
					balloonWindow.update(x, y - this.getHeight(), width, height);
				}
			} else {
				// Empty balloon text closes the balloon on every draw.
				balloonWindow.dismiss();
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (pendingErrorPopup) {
			showErrorPopup();
			pendingErrorPopup = false;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching dismisses any error popup and drops a parked one.
		resetState();
	}

	private void chooseSize(PopupWindow popup, CharSequence text, TextView tv) {
		int wid = tv.getPaddingLeft() + tv.getPaddingRight();
		int ht = tv.getPaddingTop() + tv.getPaddingBottom();
		// Padding of 0 falls back to fixed sizes: width 83, height by screen width (720 gives 78,
		// unlisted widths 58).
		if (wid == 0) {
			wid = 83;
		}
		// 未设定内边距时按屏幕宽度取默认高度
		if (ht == 0) {
			if (screenWidth == 320) { // 240*320
				ht = 38;
			} else if (screenWidth == 720) { // 720*1280
				ht = 78;
			} else if (screenWidth == 800) { // 800*1280
				ht = 78;
			} else if (screenWidth == 1080) { // 1080*1920
				ht = 116;
			} else { // 默认处理
				ht = 58;
			}
		}

		/*
		 * Figure out how big the text would be if we laid it out to the full
		 * width this would allow.
		 */
		int textLength = getWidth() - wid;
		// A view not yet laid out has width 0, which makes this negative; 200 is used instead.
		if (textLength < 0) {
			textLength = 200;
		}

		// Lays the text out at the width left after padding; the popup then takes the widest line
		// plus padding, and the layout height plus padding.
		StaticLayout l = new StaticLayout(text, tv.getPaint(), textLength, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);

		float max = 0;
		for (int i = 0; i < l.getLineCount(); i++) {
			max = Math.max(max, l.getLineWidth(i));
		}
		/*
		 * Now set the popup size to be big enough for the text plus the border.
		 */
		popup.setWidth(wid + (int) Math.ceil(max));
		// Example: padding fallback 83 x 78 and a widest line of 300.4 px give a 384-px width; two
		// lines of 40 px give a 158-px height.
		popup.setHeight(ht + l.getHeight());
	}

	/**
	 * 气泡高度计算
	 */
	private int getBalloonHeight() {
		float height = 100f;
		float screenDensity = this.getResources().getDisplayMetrics().density;
		// Exact float matches on the display density; any other density, such as 2.0, keeps 100.
		if (screenDensity == 0.5) {
			height = 70f;
		} else if (screenDensity == 1.0) {
			height = 55f;
		} else if (screenDensity == 1.5) {
			height = 80f;
		} else if (screenDensity == 3.0) {
			height = 160f;
		}
		return (int) height;
	}

	/**
	 * 气泡宽度计算
	 */
	private int getBalloonWidth() {
		// The value returned is used as the balloon width. It grows linearly with text length: on
		// a 720-px screen an 18-character ID gives 80 + 17 * 28 = 556.
		int height;
		if (screenWidth == 320) { // 240*320
			if (inputKind == 2) {
				height = 38 + (getText().length() - 1) * 14;
			} else {
				height = 39 + (getText().length() - 1) * 13;
			}
		} else if (screenWidth == 480) { // 480*854
			if (inputKind == 2) {
				if (screenHeight == 854) {
					height = 60 + (getText().length() - 1) * 21;
				} else {
					height = 60 + (getText().length() - 1) * 20;
				}
			} else {
				if (screenHeight == 854) {
					height = 62 + (getText().length() - 1) * 20;
				} else {
					height = 62 + (getText().length() - 1) * 19;
				}
			}
		} else if (screenWidth == 540) { // 540*960
			if (inputKind == 2) {
				height = 60 + (getText().length() - 1) * 21;
			} else {
				height = 60 + (getText().length() - 1) * 20;
			}
		} else if (screenWidth == 640) { // 640*960
			height = 39 + (getText().length() - 1) * 13;
		} else if (screenWidth == 720) { // 720*1280
			// 身份证号输入框单独处理
			if (inputKind == 2) {
				height = 80 + (getText().length() - 1) * 28;
			} else {
				height = 80 + (getText().length() - 1) * 26;
			}
		} else if (screenWidth == 800) { // 800*1280
			if (inputKind == 2) {
				height = 80 + (getText().length() - 1) * 27;
			} else {
				height = 80 + (getText().length() - 1) * 26;
			}
		} else if (screenWidth == 1080) { // 1080*1920
			if (inputKind == 2) {
				height = 120 + (getText().length() - 1) * 41;
			} else {
				height = 120 + (getText().length() - 1) * 40;
			}
		} else { // 默认处理
			height = 80 + (getText().length() - 1) * 28;
		}
		return height;
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowsFocus) {
		super.onWindowFocusChanged(hasWindowsFocus);
	}

	/**
	 * 设置默认的卡号.
	 */
	public void setDefaultCardno(String value) {
		this.defaultCardNo = value;
		// setText runs the formatting in onTextChanged; onFocusChanged compares this raw value
		// with the text stripped of spaces, so only a value without spaces can match.
		setText(value);
	}
}
