/*
 * A touch listener that dims a view's background while a finger is down and restores full opacity
 * on release. onTouch returns false, so the view still handles the touch itself and clicks still
 * fire. The view must have a background drawable.
 */
package com.zenbevio.mall.common;

import android.view.MotionEvent;
import android.view.View;

public class AlphaListener implements View.OnTouchListener
{
    /**
     * 默认的按钮alpha值
     */
    private static final int DEFAULT_ALPHA_VALUE = 255;

    /**
     * 按钮按下时的alpha值
     */
    private int alphaValue;

    /**
     * Alpha from 0 to 1 is scaled to 0 to 255, for example 0.5 gives round(127.5) = 128;
     * out-of-range input keeps 255, which means no dimming.
     */
    public AlphaListener(double alpha)
    {
        if (alpha > 1 || alpha < 0)
        {
            alphaValue = DEFAULT_ALPHA_VALUE;
        }
        else
        {
            alphaValue = new Long(Math.round(DEFAULT_ALPHA_VALUE * alpha)).intValue();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event)
    {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN)
        {
            view.getBackground().setAlpha(alphaValue);
        }
        else if (action == MotionEvent.ACTION_UP)
        {
            view.getBackground().setAlpha(DEFAULT_ALPHA_VALUE);

        }
        return false;
    }
}
