/*
 * Turns key releases from an on-screen KeyboardView into edits at the cursor of an
 * LLKeyboardInputEditText. Only onRelease acts, and the other callbacks are empty. It reads the
 * field's keyboardView, styleInteger and keyFilter, so these must be set before any key arrives.
 */
package com.zenbevio.secure.widget;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

final class KeyboardInputListener
  implements KeyboardView.OnKeyboardActionListener
{
  /**
   * The field whose text, keyboard view, style and filter every release reads and edits.
   */
  final LLKeyboardInputEditText editText;

  KeyboardInputListener(LLKeyboardInputEditText editText)
  {
    this.editText = editText;
  }

  public final void onKey(int keyCode, int[] keyCodes)
  {
  }

  public final void onPress(int keyCode)
  {
  }

  public final void onRelease(int keyCode)
  {
    Editable text = this.editText.getText();
    // Read once before any branch changes the text, so every edit uses the cursor position at the
    // moment of release.
    int selectionStart = this.editText.getSelectionStart();
    // cancel hides the keyboard
    if (keyCode == Keyboard.KEYCODE_CANCEL)
    {
      this.editText.keyboardView.setVisibility(View.GONE);
    }
    // delete the character before the cursor
    else if (keyCode == Keyboard.KEYCODE_DELETE)
    {
      // The guards make delete a no-op on empty text or with the cursor at 0; with the cursor at
      // 5, the character at index 4 is removed.
      if ((text != null) && (text.length() > 0) && (selectionStart > 0))
        text.delete(selectionStart - 1, selectionStart);
    }
    // 28: clear everything before the cursor
    else if (keyCode == 28)
    {
      text.delete(0, selectionStart);
    }
    // done, hide the keyboard and move focus on
    else if (keyCode == Keyboard.KEYCODE_DONE)
    {
      this.editText.keyboardView.setVisibility(View.GONE);
      // With no view below, focus falls back to the view on the left.
      View nextView = this.editText.focusSearch(View.FOCUS_DOWN);
      if (nextView != null)
      {
        // The soft keyboard opens only if focus actually moved to an ordinary EditText that
        // accepts input, not to another field using this keyboard.
        if ((nextView.requestFocus(View.FOCUS_DOWN)) && ((nextView instanceof EditText)) && (!(nextView instanceof LLKeyboardInputEditText))
            && (((EditText)nextView).getInputType() != InputType.TYPE_NULL))
          LLKeyboardInputEditText.showSoftKeyboard(this.editText, nextView);
      }
      else if ((this.editText.focusSearch(View.FOCUS_LEFT) instanceof EditText) && (((EditText)this.editText.focusSearch(View.FOCUS_LEFT)).getInputType() != InputType.TYPE_NULL))
      {
        this.editText.focusSearch(View.FOCUS_LEFT).requestFocus();
      }
    }
    else
    {
      // Any other code is cast to one char, so 49 inserts "1".
      CharSequence input = Character.toString((char)keyCode);
      // "x" is only accepted past a minimum length and is then upper-cased
      if (this.editText.styleInteger == 2)
      {
        // The threshold is 19 characters when styleInteger is 2 and 3 otherwise; a style-0 field
        // holding 2 characters drops "x", one holding 3 inserts "X".
        if (this.editText.getText().toString().length() < 19)
        {
          if ("x".equals(input))
            input = "";
        }
        else
        {
          input = input.toString().replaceAll("x", "X");
        }
      }
      else
      {
        if (this.editText.getText().toString().length() < 3)
        {
          if ("x".equals(input))
            input = "";
        }
        else
        {
          input = input.toString().replaceAll("x", "X");
        }
      }

      if (this.editText.keyFilter != null)
      {
        // A null result from the filter means the input is accepted unchanged, so the unfiltered
        // input is inserted.
        CharSequence filtered = this.editText.keyFilter.filter(input, 0, input.length(), this.editText.getEditableText(), selectionStart, selectionStart);
        if (filtered != null)
        {
          text.insert(selectionStart, filtered);
        }
        else
        {
          text.insert(selectionStart, input);
        }
      }
      else
      {
        text.insert(selectionStart, input);
      }
    }
  }

  /**
   * Multi-character text and swipe gestures are ignored.
   */
  public final void onText(CharSequence text)
  {
  }

  public final void swipeDown()
  {
  }

  public final void swipeLeft()
  {
  }

  public final void swipeRight()
  {
  }

  public final void swipeUp()
  {
  }
}
