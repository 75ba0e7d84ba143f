/*
 * Shows a first-run guide unless the cached "fiststart" flag is true, in which case it goes
 * straight to Loading. The guide is a scroll view of six images. onGlobalLayout sets a guide line
 * at three sevenths of the view height and finds the first image whose middle sits at or below it.
 * onScrollChanged then finds the image crossing that line and plays an enlarge animation while
 * scrolling one way and a shrink animation the other way. preInImage and preOutImage keep the same
 * image from being animated twice in a row. The start button opens Loading.
 */
package com.zenbevio.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.zenbevio.mall.R;
import com.zenbevio.mall.common.BaseActivity;
import com.zenbevio.mall.widget.ObservableScrollView;
import com.zenbevio.mall.widget.ScrollViewListener;

import java.util.ArrayList;

public class Welcome extends BaseActivity implements View.OnClickListener,
		ViewTreeObserver.OnGlobalLayoutListener,
		ScrollViewListener {
	private static final String TAG = "Welcome";
	private ObservableScrollView scrollView = null;
	private ArrayList<View> images = new ArrayList<View>();
	/**
	 * Y position of the guide line within the scroll view, set in onGlobalLayout.
	 */
	private int height = 0;//中
	private int curInImage = 0;//正在进入的图片 在images里面的索引
	private int curOutImage = 0;//正在离开的图片 在images里面的索引
	private int dot_height = 0;//一个图片的高度
	/**
	 * -1 means no image; each scroll direction resets the other direction's marker, so alternating
	 * directions can animate the same image again.
	 */
	private int preInImage = -1;//上一个进入中间的的图片索引
	private int preOutImage = -1;//上一个离开中间的的图片索引
	private DisplayMetrics dm;//获取屏幕的宽和高
	private boolean isHideWelcome = false;
	private ImageView start_btn;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 isHideWelcome = getLocalCache().getBoolean("fiststart", false);
		 if(isHideWelcome){
			 startActivity(new Intent(Welcome.this, Loading.class));
			 finish();
		 }else{
			 setContentView(R.layout.activity_welcome);
			 scrollView = (ObservableScrollView) this.findViewById(R.id.ScrollView01);
			 start_btn = (ImageView) this.findViewById(R.id.start_btn);
			 start_btn.setOnClickListener(this);
			 images.add(findViewById(R.id.img1));
			 images.add(findViewById(R.id.img2));
			 images.add(findViewById(R.id.img3));
			 images.add(findViewById(R.id.img4));
			 images.add(findViewById(R.id.img5));
			 images.add(findViewById(R.id.img6));
			 // Layout values are read in onGlobalLayout because views have no measured size during
			 // onCreate.
			 scrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);//视图树观察器 有机会添加了全局监听
			 scrollView.setScrollViewListener(this);
			 dot_height = ((ImageView)findViewById(R.id.item)).getHeight();
			 dm = new DisplayMetrics();
			 // Screen density is used later to scale the shrink margin.
			 getWindowManager().getDefaultDisplay().getMetrics(dm); 
		 }
	}
	/**
	 * @param image
	 * @param isIn，true进来放大 否则缩小
	 */
	private void enlarge(View image, boolean isIn) {
		// Cancels any running animation before raising the view above its siblings and starting
		// the new one.
		image.clearAnimation();
		//把控件拿到当前所有控件的最上方。
		image.bringToFront();
		if (isIn) {
			image.startAnimation(AnimationUtils.loadAnimation(this, R.anim.intohalfcircle));
		} else {
			image.startAnimation(AnimationUtils.loadAnimation(this, R.anim.outhalfcircle));
		}
	}

	@Override
	public void onScrollChanged(ObservableScrollView scrollView, int x, int y,
			int oldx, int oldy) {
		int scrollY = this.scrollView.getScrollY();//获取ScrollView滑动的距离
		View image = null;
		int top = 0;
		int middle = 0;
		//垂直向上滚动
		if (y > oldy) {
			// Finds the first image whose middle, measured relative to the visible area, lies at
			// or below the guide line.
			for (int i = 0; i < images.size(); i++) {
				image = images.get(i);
				top = image.getTop();//获取控件的top值，（大部分控件的top值是相对于它的父控件来说的，但是用ScrollView嵌套子布局，控件的top值是相对于它的最外层父控件而不是ScrollView）
				top -= scrollY;
				middle = top + (image.getHeight() / 2);
				if (height > middle) {
					if (i > 5) {
						return;
					}
				} else {
					curInImage = i;
					break;
				}
			}
			
			
			// Nothing happens while the same image stays the first one below the line.
			if (preInImage == curInImage) {
				return;
			}
			image = images.get(curInImage);
			if (image.getTop()-y - image.getHeight() / 2 > height) {
				enlarge(image, true);
				preInImage = curInImage;
				preOutImage = -1;
			}
			return;
		}
		//滚动结束，y=oldy;手指离开屏幕的滑动，速度太小，y=oldy
		if (y == oldy || (oldy - y < dot_height / 2)) {// 停止滚动
			return;
		}
		//垂直向下滚动
		for (int i = 0; i < images.size(); i++) {
			image = images.get(i);
			top = image.getTop();
			top -= scrollY;
			middle = top + (image.getHeight() / 2);
			if (height > middle) {
				if (i > 5) {
					return;
				}
			} else {
				curOutImage = i;
				break;
			}
		}
		if (preOutImage == curOutImage) {
			return;
		}
		image = images.get(curOutImage);
		// Extra margin for shrinking, scaled by density: 130 px at density 1.5 and 260 px at
		// density 3.0.
		int referValue=(int)(130*dm.density / 1.5);
		if (image.getTop()-y - image.getHeight() / 2 > height + referValue) {
			enlarge(image, false);
			preOutImage = curOutImage;
			preInImage = -1;
		}
		return;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.start_btn) {//立即体验
			 startActivity(new Intent(Welcome.this, Loading.class));
			 finish();
			 overridePendingTransition(R.anim.fade, R.anim.hold);
		}
	}

	@Override
	public void onGlobalLayout() {
		// For a scroll view 1400 px tall, the line sits at 600.
		height = 3 * this.scrollView.getHeight() / 7;//设置最中间的控件
		View image = null;
		int top = 0;
		int middle = 0;
		int scrollY = this.scrollView.getScrollY();
		// Sets both the in and out indices to the first image at or below the line.
		for (int i = 0; i < images.size(); i++) {//找到最中间的控件
			image = images.get(i);
			top = image.getTop();//获取控件的top值，（大部分控件的top值是相对于它的父控件来说的，但是用ScrollView嵌套子布局，控件的top值是相对于它的最外层父控件而不是ScrollView）
			top -= scrollY;
			middle = top + (image.getHeight() / 2);
			if (height <= middle) {
				curInImage = i;
				curOutImage = i;
				return;
			}
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press returns false without calling the superclass, so the activity's
		// default back handling is skipped here.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {// 按下的如果是BACK，同时没有重复
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
