/*
 * Shows a draggable floating ball and a row of five shortcut buttons as two system-alert windows
 * laid over other apps. After construction, fun() must run once to measure sizes, add both windows
 * and attach the touch handler; addPopView and deletPopView then re-add and remove the same
 * windows. updateView moves the ball window and places the button layer relative to it, so every
 * change of mFloatLP goes through it. A tap on the ball alternates scaleOut and scaleIn on the
 * button row, while a drag moves the ball and a release snaps it back to the right edge. Each
 * button hides the row and starts a screen as a new task, some depending on cached login data.
 */
package com.zenbevio.mall.widget;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.callatra.busi.domain.MobileBelong;
import com.callatra.user.domain.UserBase;
import com.zenbevio.mall.R;
import com.zenbevio.mall.activity.BillList;
import com.zenbevio.mall.activity.BusiHall;
import com.zenbevio.mall.activity.BusiHallBindMobile;
import com.zenbevio.mall.activity.Login;
import com.zenbevio.mall.activity.Main;
import com.zenbevio.mall.activity.MalletAccount;
import com.zenbevio.mall.activity.More;
import com.zenbevio.mall.anim2.AnimationCallback;
import com.zenbevio.mall.anim2.ViewScaleHelper;
import com.zenbevio.mall.util.CommonUtils;

public class FloatingView extends View {

	private static final String TAG = "FloatingView";
	Context mContext;
	WindowManager.LayoutParams mFloatLP;
	private WindowManager.LayoutParams mButtonsLP;
	private WindowManager mWindowManager;
	private ImageView mFloatView;
	private ViewGroup mButtonsLayer;
	ViewGroup mButtons;
	/**
	 * Set by the first move of a drag; while it is false every touch event re-records the ball
	 * position in oldOffsetX/oldOffsetY, so at ACTION_UP those hold where the ball stood before
	 * dragging.
	 */
	boolean mMoved=false;

	private int mMiniX; // 吸边之后的特殊坐标
	/**
	 * Ball x when flush with the right screen edge; a release always snaps back to it.
	 */
	int mMaxX;
	private int mMiniY;
	private int mMaxY;
	private int mFolatHeight;
	private int mFolatWidth;
	private int mButtonsHeight;
	private int mButtonsWidth;
	int oldOffsetX;
	int oldOffsetY;
	private DisplayMetrics mDisplayMetrics;

	// 记录按钮的状态，展开还是收缩
	boolean b_IsIn = true;
	private ViewScaleHelper mAnimation; // 动画效果
	/**
	 * The button spin in animalInFinished runs 20 ms shorter, 180 ms.
	 */
	private int DURATIONMILLIS = 200;// 动画时间

	ImageView button1, button2, button3, button4, button5;

	public FloatingView(Context context) {
		super(context);
		mContext = context;
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);

		mFloatView = (ImageView) LayoutInflater.from(mContext).inflate(
				R.layout.float_btn, null);
		mButtonsLayer = (ViewGroup) LayoutInflater.from(mContext).inflate(
				R.layout.buttons_layer, null);
		mButtons = (ViewGroup) mButtonsLayer.findViewById(R.id.buttons);
		mDisplayMetrics = new DisplayMetrics();
		mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);

		initButton();

		activityManager = (ActivityManager) mContext
				.getSystemService(Context.ACTIVITY_SERVICE);
		packageName = mContext.getPackageName();

		dm = new DisplayMetrics();
		dm = mContext.getResources().getDisplayMetrics();
	}

	private void initButton() {
		button1 = (ImageView) mButtonsLayer.findViewById(R.id.pay);
		button2 = (ImageView) mButtonsLayer.findViewById(R.id.record);
		button3 = (ImageView) mButtonsLayer.findViewById(R.id.busihall);
		button4 = (ImageView) mButtonsLayer.findViewById(R.id.mallet);
		button5 = (ImageView) mButtonsLayer.findViewById(R.id.more);
		button1.setOnClickListener(clickListener);
		button2.setOnClickListener(clickListener);
		button3.setOnClickListener(clickListener);
		button4.setOnClickListener(clickListener);
		button5.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Every button hides the row before starting its screen, so the next tap on the ball
			// shows it again.
			mButtons.setVisibility(View.GONE);
			b_IsIn = false;
			if (view.getId() == button1.getId()) {// 支付
				Intent mIntent = new Intent(mContext, Main.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				mContext.startActivity(mIntent);
			} else if (view.getId() == button2.getId()) {// 账单
				Intent mi = new Intent(mContext, BillList.class);
				mi.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				mContext.startActivity(mi);
			} else if (view.getId() == button3.getId()) {// 营业厅
				// selling_phoneno holds a MobileBelong as JSON; an empty value means no number is
				// bound, and bellong stays null.
				SharedPreferences preferences = mContext.getSharedPreferences(
						"local_cache", 0);
				String lcache = preferences.getString(
						"selling_phoneno", "");
				MobileBelong bellong = null;
				if (!CommonUtils.isEmptyString(lcache)) {// 有已绑定的手机号
					bellong = JSON.parseObject(lcache, MobileBelong.class);
				}
				// A logged-in registered user or a bound number opens BusiHall; otherwise the user
				// is sent to BusiHallBindMobile to bind one.
				if (checkRegUserLoginState() || bellong != null) {// 是绑定手机还是注册跳到营业厅
					Intent mIntent = new Intent(mContext, BusiHall.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					mContext.startActivity(mIntent);
				} else {
					Intent mIntent = new Intent(mContext,
							BusiHallBindMobile.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					mContext.startActivity(mIntent);
				}
			} else if (view.getId() == button4.getId()) {// 搞回零钱
				// Without login, Login opens with next_activity naming MalletAccount and a marker
				// extra telling it the start came from the floating button.
				if (!checkRegUserLoginState()) {// 跳到login
					Intent mIntent = new Intent(mContext, Login.class);
					mIntent.putExtra("next_activity",
							MalletAccount.class.getName());
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					mIntent.putExtra("float_mallet_start", "float_mallet_start");
					mContext.startActivity(mIntent);
				} else {
					Intent mIntent = new Intent(mContext, MalletAccount.class);
					mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
					mContext.startActivity(mIntent);
				}
			} else if (view.getId() == button5.getId()) {// 更多
				Intent mIntent = new Intent(mContext, More.class);
				mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				mContext.startActivity(mIntent);
			}
		}
	};

	/**
	 * True only when cached userInfo is non-empty and its user_login has at most 11 characters,
	 * e.g. an 11-digit phone number gives true, a 12-character login gives false.
	 */
	final boolean checkRegUserLoginState() {
		SharedPreferences preferences = mContext.getSharedPreferences(
				"local_cache", 0);
		String userbase = preferences.getString("userInfo", "");
		if (CommonUtils.isEmptyString(userbase)) {// 未注册
			return false;
		} else {
			UserBase ub = JSON.parseObject(userbase, UserBase.class);
			if (ub.getUser_login().length() <= 11) {// user_login不超过11位视为已登录的注册用户
				return true;
			}
		}
		return false;
	}

	/**
	 * initSize must run before initViews because the layout params use the measured sizes, and
	 * initViews must run before initEvent or any addPopView call, since it creates mFloatLP and
	 * mButtonsLP.
	 */
	public void fun() {
		initSize();
		initViews();
		initEvent();

	}

	private void initSize() {
		Resources res = mContext.getResources();
		mFolatHeight = res.getDimensionPixelSize(R.dimen.folat_height);
		mFolatWidth = res.getDimensionPixelSize(R.dimen.folat_width);
		mButtonsWidth = res.getDimensionPixelSize(R.dimen.buttons_width);
		mButtonsHeight = res.getDimensionPixelSize(R.dimen.buttons_height);

		// 吸边之后的特殊坐标
		mMiniX = mButtonsWidth - mFolatWidth;
		mMaxX = mDisplayMetrics.widthPixels - mFolatWidth;
		mMiniY = (mButtonsHeight - mFolatHeight) / 2;
		mMaxY = mDisplayMetrics.heightPixels
				- (int) ((40 * dm.density) / 1.50)
				- (mButtonsHeight / 2 + mFolatHeight / 2);
	}

	private void initViews() {
		mFloatLP = new WindowManager.LayoutParams();
		mFloatLP.gravity = Gravity.LEFT | Gravity.TOP;
		// A system alert window draws over other apps; NOT_FOCUSABLE plus NOT_TOUCH_MODAL let
		// touches outside the ball reach whatever is underneath.
		mFloatLP.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mFloatLP.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mFloatLP.width = mFolatWidth;
		mFloatLP.height = mFolatHeight;
		mFloatLP.format = PixelFormat.TRANSLUCENT;// 背景透明

		// The ball starts docked at the right edge at the highest allowed y.
		mFloatLP.x = mMaxX;// 默认xy
		mFloatLP.y = mMiniY;

		mButtonsLP = new WindowManager.LayoutParams();
		mButtonsLP.gravity = Gravity.LEFT | Gravity.TOP;
		mButtonsLP.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mButtonsLP.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		mButtonsLP.width = WindowManager.LayoutParams.WRAP_CONTENT;
		mButtonsLP.height = WindowManager.LayoutParams.WRAP_CONTENT;
		mButtonsLP.format = PixelFormat.TRANSLUCENT;// 背景透明
		mButtonsLP.x = 0;
		mButtonsLP.y = 0;

		// The button layer is added first so the ball window stacks above it.
		mWindowManager.addView(mButtonsLayer, mButtonsLP);
		mWindowManager.addView(mFloatView, mFloatLP);
		updateView();
	}

	final void updateView() {
		try {
			mWindowManager.updateViewLayout(mFloatView, mFloatLP);
			// Right edges of layer and ball are aligned and the layer is centred vertically on the
			// ball, e.g. ball x 960 gives layer x 960 − 480 = 480, ending at 1080 like the ball.
			mButtonsLP.x = mFloatLP.x - (mButtonsWidth - mFolatWidth);
			mButtonsLP.y = mFloatLP.y - (mButtonsHeight - mFolatHeight) / 2;
			mWindowManager.updateViewLayout(mButtonsLayer, mButtonsLP);
		} catch (Exception e) {
			// Any failure, such as updating windows that deletPopView has removed, is only logged.
			Log.e(TAG, e.getMessage());
		}
	}
	
	private void initEvent() {
		mFloatView.setOnTouchListener(new OnTouchListener() {
			// Touch point of ACTION_DOWN inside the ball; because the window follows the finger,
			// each move's offset from this point is the movement since the last update.
			float lastX, lastY;
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// 每收到一個event 就判定一次
				int action = event.getAction();
				float x = event.getX();
				float y = event.getY();

				if (!mMoved) {// 未移动
					oldOffsetX = mFloatLP.x;
					oldOffsetY = mFloatLP.y;
				}

				if (action == MotionEvent.ACTION_DOWN) {// 手指落下屏幕的一刻

					lastX = x;
					lastY = y;
				} else if (action == MotionEvent.ACTION_MOVE) {// 手指在屏幕上移动的过程中
					// The ball only moves while the row is not VISIBLE and b_IsIn is false.
					if (mButtons.getVisibility() != View.VISIBLE && !b_IsIn) {// 按钮不可见时可以拖动
						mFloatLP.x += (int) (x - lastX);
						mFloatLP.y += (int) (y - lastY);
						checkLPSize();
						mMoved = true;
						updateView();
					}
				} else if (action == MotionEvent.ACTION_UP) {// 手指抬起屏幕来的一刻
					int offsetx = mFloatLP.x;
					int offsety = mFloatLP.y;

					// Less than 5 px moved on both axes counts as a tap, e.g. from (960, 90) to
					// (962, 93).
					if (Math.abs(oldOffsetX - offsetx) < 5
							&& Math.abs(oldOffsetY - offsety) < 5) {
						onImageCick();
					} else {
						mMoved = false;
					}

					// Only x snaps back on release; the dragged y is kept.
					mFloatLP.x = mMaxX;
					updateView();
				}
				// Every event is consumed, so the ball's own click handling never runs; taps are
				// detected above.
				return true;
			}
		});
	}

	/**
	 * Only the right and vertical bounds are enforced, e.g. a y of 2000 with mMaxY 1630 becomes
	 * 1630.
	 */
	protected void checkLPSize() {
		if (mFloatLP.x > mMaxX) {
			mFloatLP.x = mMaxX;
		}
		if (mFloatLP.y < mMiniY) {
			mFloatLP.y = mMiniY;
		} else if (mFloatLP.y > mMaxY) {
			mFloatLP.y = mMaxY;
		}
	}

	protected void onImageCick() {
		// The helper is built once and reused; both callbacks call updateView to re-place the
		// windows after an animation, and the in-callback spins each button 720° about its centre,
		// held by fillAfter.
		if (mAnimation == null) {
			mAnimation = new ViewScaleHelper(new AnimationCallback() {

				@Override
				public void animalInFinished() {
					updateView();
					// 进入动画结束时
					RotateAnimation am = new RotateAnimation(0.0f, 720.0f,
							Animation.RELATIVE_TO_SELF, 0.5f,
							Animation.RELATIVE_TO_SELF, 0.5f);
					am.setFillAfter(true);
					am.setDuration(DURATIONMILLIS - 20);
					button1.startAnimation(am);
					button2.startAnimation(am);
					button3.startAnimation(am);
					button4.startAnimation(am);
					button5.startAnimation(am);
				}

				@Override
				public void animalOutFinished() {
					updateView();
				}
			});
		}

		// The row is made VISIBLE before scaleIn so the animation has something to show.
		if (b_IsIn) {// 按钮是收缩状态，点击展开动画,脱离状态栏
			mAnimation.scaleOut(mButtons, DURATIONMILLIS);
			b_IsIn = false;
		} else {// 按钮是展开状态，点击收缩
			b_IsIn = true;
			// 先进去
			mButtons.setVisibility(View.VISIBLE);
			mAnimation.scaleIn(mButtons, DURATIONMILLIS);
		}
	}

	// 当前应用的包名
	private String packageName;

	private ActivityManager activityManager;
	private DisplayMetrics dm;

	/**
	 * Removes both windows; the ball object and its layout params stay for a later addPopView.
	 */
	public void deletPopView() {
		mWindowManager.removeView(mFloatView);
		mWindowManager.removeView(mButtonsLayer);
	}

	/**
	 * Re-adds both windows with their last layout params, so fun() must have run first, and it
	 * must alternate with deletPopView because adding an already attached view throws.
	 */
	public void addPopView() {
		mWindowManager.addView(mButtonsLayer, mButtonsLP);
		mWindowManager.addView(mFloatView, mFloatLP);
	}
}
