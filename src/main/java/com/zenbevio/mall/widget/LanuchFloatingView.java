/*
 * Shows a small image as a floating system-alert window that the user can drag. On release it
 * snaps back to the right screen edge, and a tap instead opens the Welcome activity. The
 * constructor only inflates the image and reads the screen size, so fun() must run next to load
 * the sizes, add the window and attach the touch handler, in that order, because the window layout
 * uses those sizes. Touch moves write into the shared mFloatLP and push it through updateView,
 * which also keeps mButtonsLP aligned with the ball. A tap removes the window and reports to the
 * OnFloatButtonClick listener.
 */
package com.zenbevio.mall.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.activity.Welcome;

public class LanuchFloatingView extends View {
	private Context mContext;
	private WindowManager mWindowManager;
	private ImageView mFloatView;
	private int mMiniX;
	int mMaxX;
	private int mMiniY;
	private int mMaxY;
	WindowManager.LayoutParams mFloatLP;
	private WindowManager.LayoutParams mButtonsLP;



	private int mButtonsWidth;
	private int mButtonsHeight;
	private int mFolatWidth;
	private int mFolatHeight;
	private OnFloatButtonClick mOnFloatButtonClick;
	private DisplayMetrics mDisplayMetrics;

	public LanuchFloatingView(Context context) {
		super(context);
		mContext = context;
		mWindowManager = (WindowManager) mContext
				.getSystemService(Context.WINDOW_SERVICE);



		// 装载自己的布局(一个你自己想要在屏幕漂浮显示的布局)
		LayoutInflater inflater = LayoutInflater.from(mContext);
		mFloatView = (ImageView) inflater.inflate(R.layout.floatview, null);
		mDisplayMetrics = new DisplayMetrics();
		// 获取手机屏幕的宽和高
		mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
	}

	/**
	 * Must be called once before addPopView or any touch, since mFloatLP and mButtonsLP stay null
	 * until initViews runs.
	 */
	public void fun(){
		initSize();
		initViews();
		initEvent();
	}

	private void initSize() {
		Resources resources = mContext.getResources();

		mFolatHeight = resources.getDimensionPixelSize(R.dimen.float_view_height);
		mFolatWidth = resources.getDimensionPixelSize(R.dimen.float_view_width);
		mButtonsWidth = resources.getDimensionPixelSize(R.dimen.buttons_view_width);
		mButtonsHeight = resources.getDimensionPixelSize(R.dimen.buttons_view_height);

		mMiniX = mButtonsWidth - mFolatWidth;
		// This is the right-most x that keeps the ball fully on screen: for example 1080 - 120 =
		// 960 on a 1080-pixel-wide display with a 120-pixel ball.
		mMaxX = mDisplayMetrics.widthPixels - mFolatWidth;
		// With buttons 300 high and a ball 100 high, mMiniY is 100, and mMaxY on a 1920-pixel
		// display is 1920 - 100 - (150 + 50) = 1620.
		mMiniY = (mButtonsHeight - mFolatHeight)/2;
		mMaxY = mDisplayMetrics.heightPixels - 100 - (mButtonsHeight/2+mFolatHeight/2);

	}




	private void initViews() {
		// 设置LayoutParams(全局变量）相关参数
		mFloatLP = new WindowManager.LayoutParams();
		mFloatLP.gravity = Gravity.LEFT | Gravity.TOP;
		mFloatLP.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mFloatLP.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;


		mFloatLP.width = mFolatWidth;
		mFloatLP.height = mFolatHeight;
		mFloatLP.format = PixelFormat.TRANSLUCENT;
		mFloatLP.x = mMaxX;
		mFloatLP.y = mMiniY;


		mButtonsLP = new WindowManager.LayoutParams();
		mButtonsLP.gravity = Gravity.LEFT | Gravity.TOP;
		mButtonsLP.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		mButtonsLP.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				| WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		mButtonsLP.width = LayoutParams.WRAP_CONTENT;
		mButtonsLP.height = LayoutParams.WRAP_CONTENT;
		mButtonsLP.format = PixelFormat.TRANSLUCENT;
		mButtonsLP.x = 0;
		mButtonsLP.y = 0;

		mWindowManager.addView(mFloatView, mFloatLP);
		updateView();
	}

	final void updateView() {
		mWindowManager.updateViewLayout(mFloatView, mFloatLP);
		// The buttons panel's right edge lines up with the ball's and its vertical centre matches
		// the ball's: ball x 960 with widths 400 and 120 gives 680.
		mButtonsLP.x = mFloatLP.x  - (mButtonsWidth - mFolatWidth);
		mButtonsLP.y = mFloatLP.y  - (mButtonsHeight - mFolatHeight)/2;

	}

	boolean mMoved = false;
	int oldOffsetX, oldOffsetY;
	private void initEvent() {
		mFloatView.setOnTouchListener(new View.OnTouchListener() {

			float lastX, lastY;

			public boolean onTouch(View v, MotionEvent event) {
				final int action = event.getAction();
				final float x = event.getX();
				final float y = event.getY();
				// While no drag is in progress, this records where the gesture started, so
				// ACTION_UP can measure the total travel.
				if (!mMoved) {
					oldOffsetX = mFloatLP.x;
					oldOffsetY = mFloatLP.y;
				}

				if (action == MotionEvent.ACTION_DOWN) {
					lastX = x;
					lastY = y;
				}
				// 窗口跟随移动
				else if (action == MotionEvent.ACTION_MOVE) {

					// The window follows the finger, so the finger stays at the same point inside
					// the view. Its offset from the ACTION_DOWN point is therefore the movement
					// since the last update.
					mFloatLP.x += (int) (x - lastX);
					mFloatLP.y += (int) (y - lastY);

					mMoved = true;
					updateView();

				}
				// 位移小于5相当于点击事件，否则回到右侧
				else if (action == MotionEvent.ACTION_UP) {
					int newOffsetX = mFloatLP.x;
					int newOffsetY = mFloatLP.y;
					// Under 5 pixels of travel on both axes counts as a tap; for example, a
					// 3-pixel right and 2-pixel down drift still opens the activity.
					if (Math.abs(oldOffsetX - newOffsetX) < 5
							&& Math.abs(oldOffsetY - newOffsetY) < 5) {
						onImageCick();
					}
					else{
							mMoved = false;
							// Only x is reset, so the ball keeps the height where it was dropped.
							mFloatLP.x = mMaxX;
							updateView();
					}


				}
				return true;
			}
		});

	}




	protected void checkLPSize() {
		if(mFloatLP.x < mMiniX){
			mFloatLP.x = mMiniX;
		}
		else if(mFloatLP.x> mMaxX){
			mFloatLP.x = mMaxX;
		}

		if(mFloatLP.y < mMiniY){
			mFloatLP.y = mMiniY;
		}
		else if(mFloatLP.y> mMaxY){
			mFloatLP.y = mMaxY;
		}
	}

	protected void onImageCick() {
		Intent intent = new Intent(mContext,Welcome.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS |  Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
		mWindowManager.removeView(mFloatView);

		// The listener must have been set with setFloatButtonClickListener before the first tap
		// gets here.
		mOnFloatButtonClick.hideFloatView();
	}

	//暂时将悬浮球隐藏
	public void deletPopView(){
		mWindowManager.removeView(mFloatView);
	}

	//显示悬浮球
	public void addPopView(){
		mWindowManager.addView(mFloatView, mFloatLP);
	}

	public void setFloatButtonClickListener(OnFloatButtonClick listener){
		mOnFloatButtonClick = listener;
	}

	public interface OnFloatButtonClick {

		/**
		 * 隐藏悬浮球事件监听
		 */
		public void hideFloatView();
	}

}
