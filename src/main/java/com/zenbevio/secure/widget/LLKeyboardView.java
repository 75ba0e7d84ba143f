/*
 * Draws a custom keyboard into an offscreen bitmap and then copies that bitmap to the screen. For
 * each key, it draws one shared background drawable, using a state chosen by whether the key is a
 * digit. It then draws the key's label or icon and, on the done key, a logo scaled to the key's
 * width. The paint, gap and logo are loaded from resources on first use and cached. Each key is
 * drawn by translating the buffer canvas to the key's origin and undoing that translation, so all
 * keys share one canvas.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.zenbevio.secure.R;

import java.util.List;

/**
 * View to show custom keyboard with brand banner and key effect
 */
public class LLKeyboardView extends KeyboardView {

    private Drawable keyLogo;
    /**
     * -1 marks the gap as not yet loaded.
     */
    private int gap = -1;
    private Bitmap buffer;
    private Canvas bufferCanvas;
    private Paint paint;
    /**
     * Function keys use only these two states: pressed, or not pressed.
     */
    private static final int[] stateSingle = { android.R.attr.state_single };
    private static final int[] stateSinglePressed = { android.R.attr.state_single, android.R.attr.state_pressed };
    CharSequence[] digitLabels = { "0" , "1" , "2" , "3" , "4" , "5" , "6" , "7" , "8" , "9" };

    public LLKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LLKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (buffer == null || buffer.getWidth() != getWidth() || buffer.getHeight() != getHeight()) {
            // The buffer is rebuilt whenever the view size changes. Math.max keeps both sides at
            // least 1 pixel, since a bitmap cannot be zero-sized.
            buffer = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            bufferCanvas = new Canvas(buffer);
        }

        invalidateAllKeys();
        Keyboard keyboard = getKeyboard();
        if (keyboard == null) {
            canvas.drawBitmap(buffer, 0, 0, null);
            return;
        }
        List<Keyboard.Key> keys = keyboard.getKeys();
        Canvas c = bufferCanvas;

        Paint p = getPaint();
        int gap = getGap();
        Drawable keyDrawable = getResources().getDrawable(R.drawable.ll_bg_key_keyboardview);
        Rect emptyRect = new Rect(0, 0, 0, 0);

        int kbdPaddingLeft = getPaddingLeft();
        int kbdPaddingTop = getPaddingTop();

        Keyboard.Key[] keyArray = keys.toArray(new Keyboard.Key[keys.size()]);
        // clear
        c.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

        // draw key one by one
        for (Keyboard.Key key : keyArray) {
            // get key state
            int[] currentState = stateSingle;

            if (isFunctionKey(key)) {
                if (key.pressed) {
                    currentState = stateSinglePressed;
                }
            } else {
                // Digit keys take the key's own drawable state.
                currentState = key.getCurrentDrawableState();
            }
            keyDrawable.setState(currentState);

            String label = key.label == null ? null : key.label.toString();

            Rect bounds = keyDrawable.getBounds();
            if (key.width != bounds.right || key.height != bounds.bottom) {
                keyDrawable.setBounds(0, 0, key.width - gap - gap, key.height - gap - gap);
            }
            // The canvas moves to the key's top-left corner, including view padding, plus the gap
            // on each side, so the background is inset by gap.
            c.translate(key.x + kbdPaddingLeft + gap, key.y + kbdPaddingTop + gap);
            keyDrawable.draw(c);

            // restore
            c.translate(-gap, -gap);

            // White text is used for function keys and dark grey for digit keys. Digit labels also
            // get a white shadow 2 pixels down.
            p.setColor(isFunctionKey(key) ? 0xffffffff : 0xff333333);

            if (label != null) {// keys with a label
                if (!isFunctionKey(key)) {
                    p.setShadowLayer(1, 0, 2, 0xffffffff);
                }
                // draw text
                float labelX = (key.width - emptyRect.left - emptyRect.right) / 2 + emptyRect.left;
                // emptyRect is all zeros, so the label is centred on the key. Example: height 100,
                // text size 40, descent 10 gives labelY 50 + 15 = 65.
                float labelY = (key.height - emptyRect.top - emptyRect.bottom) / 2 + (p.getTextSize() - p.descent()) / 2 + emptyRect.top;
                // push label a little up for done key
                if (isDoneKey(key)) {
                    // With a key height of 100, the label moves up by 15, from 65 to 50.
                    labelY = (float) (labelY - key.height * 0.15);
                }
                c.drawText(label, labelX, labelY, p);
                p.setShadowLayer(0, 0, 0, 0);
            } else if (key.icon != null) {// keys with an icon
                int drawableX = (key.width - emptyRect.left - emptyRect.right - key.icon.getIntrinsicWidth()) / 2 + emptyRect.left;
                int drawableY = (key.height - emptyRect.top - emptyRect.bottom - key.icon.getIntrinsicHeight()) / 2 + emptyRect.top;
                c.translate(drawableX, drawableY);
                key.icon.setBounds(0, 0, key.icon.getIntrinsicWidth(), key.icon.getIntrinsicHeight());
                key.icon.draw(c);
                c.translate(-drawableX, -drawableY);
            }

            // draw logo on the done key
            if (isDoneKey(key)) {
                Drawable logo = getKeyLogo();

                int logoIntrinsicWidth = logo.getIntrinsicWidth();
                int logoIntrinsicHeight = logo.getIntrinsicHeight();
                int logoWidth = key.width - 20;
                // The logo keeps its aspect ratio. Example: key width 120 gives logoWidth 100, and
                // an intrinsic size of 200 by 50 gives logoHeight 25.
                int logoHeight = logoIntrinsicHeight * logoWidth / logoIntrinsicWidth;
                int logoX = 10;
                // With key height 100 and logoHeight 25, logoY is 100 - 25 - 15 = 60, so the logo
                // sits below the raised label.
                int logoY = (int) (key.height - logoHeight - key.height * 0.15);
                c.translate(logoX, logoY);
                logo.setBounds(0, 0, logoWidth, logoHeight);
                logo.draw(c);
                c.translate(-logoX, -logoY);
            }
            // next key
            c.translate(-key.x - kbdPaddingLeft, -key.y - kbdPaddingTop);
        }

        // output
        canvas.drawBitmap(buffer, 0, 0, null);
    }

    private Drawable getKeyLogo() {
        if (keyLogo == null) {
            keyLogo = getResources().getDrawable(R.drawable.ll_logo_key_keyboardview);
        }
        return keyLogo;
    }

    private Paint getPaint() {
        if (paint == null) {
            int textSize = getResources().getDimensionPixelSize(R.dimen.ll_keyboard_textsize);

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAlpha(255);
            paint.setTypeface(Typeface.DEFAULT);
        }
        return paint;
    }

    private int getGap() {
        if (gap == -1) {
            gap = getResources().getDimensionPixelSize(R.dimen.ll_keyboard_gap);
        }
        return gap;
    }

    private static boolean isDoneKey(Keyboard.Key key) {
        int[] codes = key.codes;
        // Only a key whose single code is KEYCODE_DONE counts. A key with several codes never
        // does.
        return codes != null && codes.length == 1 && codes[0] == Keyboard.KEYCODE_DONE;
    }

    private boolean isFunctionKey(Keyboard.Key key) {

        CharSequence label = key.label;

        boolean isFunc = true;
        for (int i = 0; i < digitLabels.length; i++) {
            // String.equals only matches a String label with exactly one digit. A null label, a
            // non-String label or any other text makes the key a function key.
            if (digitLabels[i].equals(label)) {
                isFunc = false;
                break;
            }
        }
        return isFunc;
    }
}
