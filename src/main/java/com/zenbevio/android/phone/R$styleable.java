/*
 * Describes custom view attributes for four widgets. Each int[] lists the attribute resource IDs a
 * widget reads, and each Name_attr constant is the index of that attribute within its widget's
 * array. A view passes the array to obtainStyledAttributes and then reads a value with the index
 * constant, so every index must match the position filled in the static block. The arrays are
 * built once, when the class is first loaded.
 */
package com.zenbevio.android.phone;

public final class R$styleable
{
    public static final int[] InputEditText;
    /**
     * Example: InputEditText_totalLength is 0, so it reads the ID stored in inputEditTextAttrs[0].
     * The constants are declared alphabetically, not in index order.
     */
    public static final int InputEditText_balloonHintEnabled = 4;
    public static final int InputEditText_delimiter = 2;
    public static final int InputEditText_eachLength = 1;
    public static final int InputEditText_errHintEnabled = 5;
    public static final int InputEditText_placeHolder = 3;
    public static final int InputEditText_totalLength = 0;
    public static final int InputEditText_viewType = 6;
    public static final int[] Panel;
    public static final int Panel_animationDuration = 0;
    public static final int Panel_closedHandle = 7;
    public static final int Panel_content = 3;
    public static final int Panel_handle = 2;
    public static final int Panel_linearFlying = 4;
    public static final int Panel_openedHandle = 6;
    public static final int Panel_position = 1;
    public static final int Panel_weight = 5;
    public static final int[] SmoothButton;
    public static final int SmoothButton_transitionDrawable = 0;
    public static final int SmoothButton_transitionDrawableLength = 1;
    public static final int SmoothButton_transitionTextColorDown = 3;
    public static final int SmoothButton_transitionTextColorUp = 2;
    public static final int[] Switcher;
    public static final int Switcher_animationDuration = 0;
    public static final int Switcher_decreaseButton = 2;
    public static final int Switcher_idleTimeout = 1;
    public static final int Switcher_increaseButton = 3;

    /**
     * Fills each array in index order. The lengths 7, 8, 4 and 4 equal the number of index
     * constants for each widget.
     */
    static
    {
        int[] inputEditTextAttrs = new int[7];
        inputEditTextAttrs[0] = 2130771968;
        inputEditTextAttrs[1] = 2130771969;
        inputEditTextAttrs[2] = 2130771970;
        inputEditTextAttrs[3] = 2130771971;
        inputEditTextAttrs[4] = 2130771972;
        inputEditTextAttrs[5] = 2130771973;
        inputEditTextAttrs[6] = 2130771974;
        InputEditText = inputEditTextAttrs;
        int[] panelAttrs = new int[8];
        panelAttrs[0] = 2130771975;
        panelAttrs[1] = 2130771976;
        panelAttrs[2] = 2130771977;
        panelAttrs[3] = 2130771978;
        panelAttrs[4] = 2130771979;
        panelAttrs[5] = 2130771980;
        panelAttrs[6] = 2130771981;
        panelAttrs[7] = 2130771982;
        Panel = panelAttrs;
        int[] smoothButtonAttrs = new int[4];
        smoothButtonAttrs[0] = 2130771983;
        smoothButtonAttrs[1] = 2130771984;
        smoothButtonAttrs[2] = 2130771985;
        smoothButtonAttrs[3] = 2130771986;
        SmoothButton = smoothButtonAttrs;
        int[] switcherAttrs = new int[4];
        // Switcher's first entry is the same ID as Panel's first entry, so both widgets read one
        // shared animationDuration attribute at index 0.
        switcherAttrs[0] = 2130771975;
        switcherAttrs[1] = 2130771987;
        switcherAttrs[2] = 2130771988;
        switcherAttrs[3] = 2130771989;
        Switcher = switcherAttrs;
    }
}
