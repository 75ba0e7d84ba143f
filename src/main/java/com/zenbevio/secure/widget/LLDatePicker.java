/*
 * Shows a date as month and year number pickers ordered to match the locale's date pattern, plus a
 * day picker, all inflated from one layout. The selected date lives in the day, month and year
 * fields, with month zero-based. updatePickers copies those fields into the pickers, and
 * updateDayRange limits the day picker to the length of the chosen month. Each picker gets a
 * change listener built with this view. Saving and restoring the view's state goes through
 * SavedState, and children are kept out of the restore.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenbevio.secure.R;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class LLDatePicker extends FrameLayout {

    private final LLNumberPicker dayPicker;
    private final LLNumberPicker monthPicker;
    private final LLNumberPicker yearPicker;
    private Context context;

    OnDateChangedListener dateChangedListener;
    /**
     * The selected date. month is zero-based (0 = January), while monthPicker shows month + 1.
     * These fields are package-private, so same-package code such as the static clampDayToMonth
     * can write them directly.
     */
    int day;
    int month;
    int year;

    /**
     * Clamps the day of the picker to the last day of its current month.
     */
    static void clampDayToMonth(LLDatePicker picker) {
        Calendar calendar = Calendar.getInstance();
        // start from the first day so that setting the month does not roll over
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, picker.year);
        calendar.set(Calendar.MONTH, picker.month);
        // Example: year 2023, month 1 (February), day 31 gives maxDay 28, so day becomes 28. A day
        // already within range is left unchanged.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (picker.day > maxDay) {
            picker.day = maxDay;
        }
    }

    public LLDatePicker(Context context) {
        this(context, null);
        this.context = context;
    }

    public LLDatePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public LLDatePicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ll_stand_date_picker, this, true);

        // day
        dayPicker = (LLNumberPicker) findViewById(R.id.ll_stand_day);
        dayPicker.setFormatter(LLNumberPicker.DEFAULT_FORMATTER);
        dayPicker.setSpeed(100);
        dayPicker.setOnChangeListener(new DayChangeListener(this));

        // month
        monthPicker = (LLNumberPicker) findViewById(R.id.ll_stand_month);
        monthPicker.setFormatter(LLNumberPicker.DEFAULT_FORMATTER);
        String[] months = new DateFormatSymbols().getShortMonths();
        // The short month names label the displayed values 1 to 12, so the picker's value is
        // always the zero-based month plus one.
        monthPicker.setDisplayedRange(1, 12, months);
        monthPicker.setSpeed(200);
        monthPicker.setOnChangeListener(new MonthChangeListener(this));

        // year
        yearPicker = (LLNumberPicker) findViewById(R.id.ll_stand_year);
        yearPicker.setSpeed(100);
        yearPicker.setOnChangeListener(new YearChangeListener(this));
        yearPicker.setRange(1900, 2100);

        // initialize to current date
        Calendar cal = Calendar.getInstance();
        // Starts on today's date with no listener, so building the view reports no change.
        setDateWithListener(cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH),
                cal.get(Calendar.DAY_OF_MONTH),
                null);

        layoutPickers(months);

        // A disabled state read from the XML attributes only reaches this frame, so setEnabled is
        // called again to pass it on to all three child pickers.
        if (!isEnabled()) {
            setEnabled(false);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        dayPicker.setEnabled(enabled);
        monthPicker.setEnabled(enabled);
        yearPicker.setEnabled(enabled);
    }

    /**
     * Helper to lay out the number pickers.
     */
    private void layoutPickers(final String[] monthString) {
        final java.text.DateFormat dateFormat;
        // A first short month name that starts with "1" means the locale uses numeric month names,
        // so the short numeric date format is used instead of the medium format.
        if (monthString[0].startsWith("1")) {
            dateFormat = android.text.format.DateFormat.getDateFormat(getContext());
        } else {
            dateFormat = android.text.format.DateFormat.getMediumDateFormat(getContext());
        }
        final String dateFormatStr;
        if (dateFormat instanceof SimpleDateFormat) {
            dateFormatStr = ((SimpleDateFormat) dateFormat).toPattern();
        } else {
            // When the format has no pattern, the locale's field order characters are scanned
            // instead; they use the same 'd', 'M' and 'y' letters.
            dateFormatStr = new String(
                    android.text.format.DateFormat.getDateFormatOrder(getContext()));
        }

        final LinearLayout llParent = (LinearLayout) findViewById(R.id.ll_stand_parent);
        // The views are cleared first, so calling this again (as setDate does) does not add a
        // picker twice.
        llParent.removeAllViews();
        boolean yearAdded = false;
        boolean monthAdded = false;
        boolean dayFound = false;
        boolean quoted = false;
        for (int i = 0; i < dateFormatStr.length(); i++) {
            char ch = dateFormatStr.charAt(i);
            /* Ignore quoted literals */
            if (ch == '\'') {
                // A quote starts or ends a literal, and letters inside it are skipped. For
                // example, in "d 'de' MMMM 'de' y" the 'd' and 'e' of "de" are not read as fields,
                // and month is placed before year.
                quoted = !quoted;
            }
            if (!quoted) {
                if (ch == 'd' && !dayFound) {
                    dayFound = true;
                } else if ((ch == 'M' || ch == 'L') && !monthAdded) {
                    llParent.addView(monthPicker);
                    monthAdded = true;
                } else if (ch == 'y' && !yearAdded) {
                    llParent.addView(yearPicker);
                    yearAdded = true;
                }
            }
        }
        // If the pattern has no month or year letter, those pickers are added at the end, month
        // first.
        if (!monthAdded) {
            llParent.addView(monthPicker);
        }
        if (!yearAdded) {
            llParent.addView(yearPicker);
        }
    }

    /**
     * Initialize the state.
     *
     * @param year                  The initial year.
     * @param monthOfYear           The initial month <strong>starting from zero</strong>.
     * @param dayOfMonth            The initial day of the month.
     */
    public final void setDate(int year, int monthOfYear, int dayOfMonth) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        updatePickers();
        layoutPickers(new DateFormatSymbols().getShortMonths());
    }

    // Override so we are in complete control of save / restore for this widget.
    @Override
    protected void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Only this view's own state is thawed, so the pickers' saved states cannot override the
        // date restored in onRestoreInstanceState.
        dispatchThawSelfOnly(container);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        return new SavedState(superState, year, month, day);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast needs the state this class saved in onSaveInstanceState.
        SavedState ss = (SavedState) state;

        super.onRestoreInstanceState(ss.getSuperState());

        year = ss.getYear();
        month = ss.getMonth();
        day = ss.getDayOfMonth();
        updatePickers();
    }

    /**
     * Initialize the state.
     *
     * @param year                  The initial year.
     * @param monthOfYear           The initial month.
     * @param dayOfMonth            The initial day of the month.
     * @param onDateChangedListener How user is notified date is changed by
     *                              user, can be null.
     */
    public final void setDateWithListener(int year, int monthOfYear,
                                          int dayOfMonth, OnDateChangedListener onDateChangedListener) {
        this.year = year;
        this.month = monthOfYear;
        this.day = dayOfMonth;
        this.dateChangedListener = onDateChangedListener;
        updatePickers();
    }

    private void updatePickers() {
        updateDayRange();
        yearPicker.setCurrent(year);
        // Convert the zero-based month to the picker's 1 to 12 scale.
        monthPicker.setCurrent(month + 1);
    }

    /**
     * Updates the day picker's range to the days of the current month.
     */
    final void updateDayRange() {
        Calendar todCal = Calendar.getInstance();
        // Example: year 2024, month 1, day 10 gives an actual maximum of 29, so the day picker
        // runs from 1 to 29.
        todCal.set(year, month, day);
        int maxDay = todCal.getActualMaximum(Calendar.DATE);
        dayPicker.setRange(1, maxDay);
        dayPicker.setCurrent(day);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return day;
    }
}
