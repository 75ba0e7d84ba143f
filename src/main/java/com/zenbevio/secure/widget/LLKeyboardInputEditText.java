/*
 * Replaces the system soft keyboard with an in-app LLKeyboardView for this field. On gaining focus
 * or on a touch release, the field hides the system keyboard. It then finds the keyboard view in
 * the host Activity by the resource name "ll_keyboardview", loads it with the "ll_idcard_keyboard"
 * XML layout and shows it with this field's action listener. On losing focus, the keyboard view is
 * hidden. The input type is pinned to TYPE_NULL and long-click is turned off, so the system never
 * brings up its own editor UI for the field.
 */
package com.zenbevio.secure.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.KeyListener;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.zenbevio.secure.R;

import java.lang.reflect.Method;

/**
 * An {@link InputEditText} that shows the in-app {@link LLKeyboardView}
 * instead of the system soft keyboard.
 */
public class LLKeyboardInputEditText extends InputEditText {

    LLKeyboardView keyboardView = null;

    static void showSoftKeyboard(LLKeyboardInputEditText text, View view) {
        Context context = text.getContext();
        // A null context makes this a no-op. Otherwise the view is passed to InputMethodManager
        // with SHOW_IMPLICIT.
        if (context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public LLKeyboardInputEditText(Context context) {
        super(context);
        initInput();
    }

    public LLKeyboardInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.InputEditText);
        // The styled attribute at index 6 is read only by this constructor and defaults to 0. The
        // other two constructors leave it at 0.
        styleInteger = typedArray.getInteger(6, 0);
        typedArray.recycle();
        initInput();
    }

    public LLKeyboardInputEditText(final Context context, AttributeSet attrs,
                                   int defStyle) {
        super(context, attrs, defStyle);
        initInput();
    }

    private KeyboardView.OnKeyboardActionListener actionListener = new KeyboardInputListener(this);

    int styleInteger;
    InputFilter keyFilter;
    TransformationMethod transformation = PasswordTransformationMethod.getInstance();

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Context context = getContext();
        // These checks stop the lookup when there is no live Activity to search, such as a
        // non-Activity context or an Activity that is finishing.
        if (context == null)
            return;
        if (!(context instanceof Activity))
            return;
        if (((Activity)context).isFinishing())
            return;

        // The keyboard view is looked up once and cached. If the layout has no such view, it stays
        // null and the lookup is tried again on the next focus change or touch.
        if (keyboardView == null) {
            keyboardView = ((LLKeyboardView) ((Activity) context).findViewById(getResources().getIdentifier("ll_keyboardview", "id", context.getPackageName())));
            if (keyboardView != null) {
                int id = getResources().getIdentifier("ll_idcard_keyboard", "xml", context.getPackageName());
                keyboardView.setKeyboard(new Keyboard(context, id));
                keyboardView.setEnabled(true);
                keyboardView.setPreviewEnabled(false);
            }
        }
        if (focused) {
            // 始终不显示系统键盘
            hideSystemKeyboard();
            // 显示安全键盘
            showKeyboard();
        } else {
            if (keyboardView != null) {
                keyboardView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The superclass handles the event first, and its result is returned on every path,
        // including the early returns below.
        boolean result = super.onTouchEvent(event);
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP) {
            // 始终不显示系统键盘
            hideSystemKeyboard();
            // 显示安全键盘
            Context context = getContext();
            if (context == null)
                return result;
            if (!(context instanceof Activity))
                return result;
            if (((Activity) context).isFinishing())
                return result;
            if (keyboardView == null) {
                keyboardView = ((LLKeyboardView) ((Activity) context).findViewById(getResources().getIdentifier("ll_keyboardview", "id", context.getPackageName())));
                if (keyboardView != null) {
                    int id = getResources().getIdentifier("ll_idcard_keyboard", "xml", context.getPackageName());
                    keyboardView.setKeyboard(new Keyboard(context, id));
                    keyboardView.setEnabled(true);
                    keyboardView.setPreviewEnabled(false);
                }
            }
            showKeyboard();
        }
        return result;
    }

    /**
     * bind the keyboard action listener to the keyboard view, and
     * show it
     */
    private void showKeyboard() {
        if (keyboardView != null) {
            // The listener is set again each time the keyboard is shown. A keyboard view shared by
            // several fields then sends keys to whichever field showed it last.
            keyboardView.setOnKeyboardActionListener(actionListener);
            keyboardView.setVisibility(View.VISIBLE);
        }
    }

    private void hideSystemKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        try {
            // The method is reached by reflection, and any exception is ignored. Where the
            // platform has no such public method, only the hideSoftInputFromWindow call above
            // takes effect.
            Method method = getClass().getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(this, false);
        } catch (Exception e) {/* ignore */}
    }

    private void initInput() {
        setLongClickable(false);
        // TYPE_NULL keeps the system keyboard from being requested.
        setInputType(InputType.TYPE_NULL);
    }

    @Override
    public boolean onCheckIsTextEditor() {
        if (android.os.Build.VERSION.SDK_INT < 11) {
            // API 11 之前用老的处理
            return super.onCheckIsTextEditor();
        }
        // On API 11 and later, the field reports itself as a text editor whatever its TYPE_NULL
        // input type says.
        return true;
    }

    @Override
    public void setInputType(int type) {
        KeyListener keyListener = getKeyListener();
        if (keyListener != null && keyListener instanceof InputFilter) {
            // Before the type is reset, a key listener that is also an InputFilter is kept in
            // keyFilter.
            keyFilter = (InputFilter) keyListener;
        }
        // The requested type is ignored. The field always stays at TYPE_NULL.
        super.setInputType(InputType.TYPE_NULL);
    }

}
