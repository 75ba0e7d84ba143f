/*
 * Shows a centred loading dialog whose dots cycle while its picture is revealed from the bottom up
 * in a repeating wipe. createDialog builds the dialog and stores it in a static field that
 * setTitile, setMessage and the animation read, so they act on the most recently created dialog.
 * Each window focus change calls runDialogAnimal, which starts two daemon timers if they are not
 * already running. The timers only post messages, and a Handler applies the text and bitmap
 * updates. dismiss stops both timers and recycles the source bitmap.
 */
package com.zenbevio.mall.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbevio.mall.R;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingProgressDialog extends Dialog {

	private static LoadingProgressDialog progressDialog = null;
	private Context context = null;
	private Timer yttimerDot;
	private Timer yttimerPic;
	private static final int PROGRESS_STEP_TIME = 20;
	private static final int DISPLAY_REBATE = 80;
	private static final int SPLASH_DISPLAY_LENGHT = 500;

	public LoadingProgressDialog(Context context) {
		super(context);
		this.context = context;
	}

	public LoadingProgressDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		// Width and height are set only here, so cutBitmap relies on the dialog coming from this
		// constructor, as createDialog ensures.
		if (bitmaporg == null) {
			bitmaporg = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.yt_dialog_pic);
		}
		width = bitmaporg.getWidth();
		height = bitmaporg.getHeight();
		output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	public static LoadingProgressDialog createDialog(Context context) {
		progressDialog = new LoadingProgressDialog(context,
				R.style.Theme_Custom_Dialog);
		progressDialog.setContentView(R.layout.loadingdialog);
		progressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

		return progressDialog;
	}

	public void onWindowFocusChanged(boolean hasFocus) {

		if (progressDialog == null) {
			return;
		}
		runDialogAnimal();

	}

	/**
	 * [Summary] setTitile 标题
	 */
	public LoadingProgressDialog setTitile(String strTitle) {
		return progressDialog;
	}

	/**
	 * 
	 * [Summary] setMessage 提示内容
	 * @param strMessage
	 * @return
	 */
	public LoadingProgressDialog setMessage(String strMessage) {
		TextView tvMsg = (TextView) progressDialog
				.findViewById(R.id.id_tv_loadingmsg);
		if (tvMsg != null) {
			tvMsg.setText(strMessage);
		}
		return progressDialog;
	}

	private void runDialogAnimal() {
		final TextView tv = (TextView) progressDialog
				.findViewById(R.id.dialog_dot_message);
		final ImageView pic = (ImageView) findViewById(R.id.yt_dialog_progresspic);
		// The handler is created in onWindowFocusChanged, so it runs on the UI thread while the
		// timer threads only post to it.
		final Handler handler = new Handler() {
			private int count = 0;
			public void handleMessage(Message msg) {

				switch (msg.what) {
				case 1:
					String str = getDot(count++);
					tv.setText(str);
					break;
				case 2:
					bitmap = cutBitmap(displaypart);
					pic.setImageBitmap(bitmap);
					// displaypart counts from 80 down to 0 and then resets to 80, so one wipe
					// takes 81 ticks of 20 ms, about 1.6 seconds.
					if (displaypart > 0)
						displaypart--;
					else
						displaypart = DISPLAY_REBATE;
					break;
				}
				super.handleMessage(msg);
			}

			private String getDot(int count) {

				// Counts 0, 1 and 2 give one, two and three dots, and count 3 starts over; the
				// trailing spaces keep the text three characters wide.
				int countTemp = count % 3;
				StringBuffer sBuffer = new StringBuffer();
				if (countTemp == 0) {
					sBuffer.append(".  ");
				} else if (countTemp == 1) {
					sBuffer.append(".. ");
				} else {
					sBuffer.append("...");
				}
				return sBuffer.toString();
			}
		};

		// 文本....
		TimerTask taskDot = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 1;
				handler.sendMessage(message);
			}
		};
		// The null checks stop repeated focus changes from starting extra timers; dismiss nulls
		// the timers, so a later show starts fresh ones.
		if (yttimerDot == null) {
			yttimerDot = new Timer(true);
			yttimerDot.schedule(taskDot, 0, SPLASH_DISPLAY_LENGHT);
		}

		// 图片滑动
		TimerTask taskPic = new TimerTask() {
			@Override
			public void run() {
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
			}
		};
		if (yttimerPic == null) {
			yttimerPic = new Timer(true);
			yttimerPic.schedule(taskPic, 0, PROGRESS_STEP_TIME);
		}

	}

	Bitmap bitmap = null;
	int displaypart = DISPLAY_REBATE;
	private Bitmap bitmaporg = null;
	private Bitmap output = null;
	private Canvas canvas;
	private int width, height;

	public Bitmap cutBitmap(int part) {
		float top, bottom, left, right, dst_left, dst_top, dst_right, dst_bottom;
		top = 0;
		bottom = height;
		left = 0;
		right = width;
		dst_left = 0;
		dst_top = 0;
		dst_right = width;
		dst_bottom = height;

		// part selects the lowest rows to draw: with height 160 and part 40, top is 160*40/80 =
		// 80, so only the lower half is copied to the same place. Part 0 copies the whole image.
		if (part != 0) {
			top = height * part / DISPLAY_REBATE;
			dst_top = height * part / DISPLAY_REBATE;
		}
		;
		if (output == null)
			output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		if (canvas == null)
			canvas = new Canvas(output);

		if (bitmaporg == null) {
			bitmaporg = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.yt_dialog_pic);
		}
		// output is reused between frames and cleared only at the start of each wipe, when part 80
		// gives an empty rectangle, so earlier frames stay visible until then.
		if (part == DISPLAY_REBATE)
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF dst_RectF = new RectF(dst);
		paint.setAntiAlias(true);
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		// The opaque grey rectangle marks the area, and SRC_IN then keeps the bitmap's pixels only
		// where that rectangle was painted.
		canvas.drawRect(dst_RectF, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmaporg, src, dst, paint);
		return output;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// A first Back press is returned as unhandled instead of reaching Dialog's own key
		// handling; repeated presses and other keys use the default.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	@Override
	public void dismiss() {
		if (yttimerDot != null) {
			yttimerDot.cancel();
			yttimerDot = null;
		}
		if (yttimerPic != null) {
			yttimerPic.cancel();
			yttimerPic = null;
		}
		// A tick already queued on the handler can still call cutBitmap, which then decodes the
		// source again.
		if (bitmaporg != null && !bitmaporg.isRecycled()) {
			bitmaporg.recycle();
			bitmaporg = null;
		}
		super.dismiss();
	}

}
