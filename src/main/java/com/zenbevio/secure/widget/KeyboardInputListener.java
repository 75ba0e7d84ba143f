package com.zenbevio.secure.widget;

import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

final class KeyboardInputListener
  implements KeyboardView.OnKeyboardActionListener
{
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

  /**
   * All key handling runs on release; onKey and onPress do nothing, so each key acts once, when it
   * is let go.
   */
  public final void onRelease(int keyCode)
  {
    Editable text = this.editText.getText();
    int selectionStart = this.editText.getSelectionStart();
    // -3: cancel, hides the keyboard
    if (keyCode == -3)
    {
      this.editText.keyboardView.setVisibility(8);
    }
    // -5: delete the character before the cursor
    else if (keyCode == -5)
    {
      if ((text != null) && (text.length() > 0) && (selectionStart > 0))
        text.delete(selectionStart - 1, selectionStart);
    }
    // 28: clear everything before the cursor
    else if (keyCode == 28)
    {
      text.delete(0, selectionStart);
    }
    // -4: done, hide the keyboard and move focus on
    else if (keyCode == -4)
    {
      this.editText.keyboardView.setVisibility(8);
      // 130 is View.FOCUS_DOWN; with no view below, focus falls back to the view found with 17,
      // View.FOCUS_LEFT.
      View nextView = this.editText.focusSearch(130);
      if (nextView != null)
      {
        // The next field is passed on only if it took focus, is a plain EditText rather than
        // another LLKeyboardInputEditText, and accepts input.
        if ((nextView.requestFocus(130)) && ((nextView instanceof EditText)) && (!(nextView instanceof LLKeyboardInputEditText))
            && (((EditText)nextView).getInputType() != 0))
          LLKeyboardInputEditText.showSoftKeyboard(this.editText, nextView);
      }
      else if ((this.editText.focusSearch(17) instanceof EditText) && (((EditText)this.editText.focusSearch(17)).getInputType() != 0))
      {
        this.editText.focusSearch(17).requestFocus();
      }
    }
    else
    {
      CharSequence input = Character.toString((char)keyCode);
      // "x" is only accepted past a minimum length and is then upper-cased
      if (this.editText.styleInteger == 2)
      {
        // The limit counts the whole text, not the cursor position: with type 2 and 18 characters
        // an "x" is dropped, at 19 it becomes "X".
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
        CharSequence filtered = this.editText.keyFilter.filter(input, 0, input.length(), this.editText.getEditableText(), selectionStart, selectionStart);
        // A null result from an InputFilter means keep the input unchanged; an empty result
        // inserts nothing.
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
