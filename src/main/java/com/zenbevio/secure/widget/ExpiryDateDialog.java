/*
 * Dialog for choosing a card expiry date with an LLDatePicker set as its custom view. The
 * constructor sets the title and a done and a cancel button handled by onClick, and gives the
 * picker the starting date with this dialog as its change listener; each change is copied into the
 * year, month and day fields and the Calendar. On done, the expiry listener receives the picker's
 * year and zero-based month. Instance state keeps the picker's three values under fixed keys and
 * restores them into the picker and calendar.
 */
package com.zenbevio.secure.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zenbevio.secure.R;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.Calendar;

public class ExpiryDateDialog extends CustomAlertDialog implements
		DialogInterface.OnClickListener, OnDateChangedListener {

	/**
	 * Bundle keys for the picker's values across instance-state save and restore.
	 */
	private static final String YEAR = "year";
	private static final String MONTH = "month";
	private static final String DAY = "day";

	private final LLDatePicker datePicker;
	private final OnExpiryDateSetListener listener;
	private final Calendar calendar;
	private final DateFormat dateFormat;
	private final String[] shortWeekdays;
	private int year;
	private int month;
	private int day;

	public ExpiryDateDialog(Context context,
			OnExpiryDateSetListener listener, int year, int month, int day) {
		this(context, R.style.ll_stand_date_Dialog, listener, year, month, day);
	}

	private ExpiryDateDialog(Context context, int theme,
			OnExpiryDateSetListener listener, int year, int month, int day) {
		super(context, theme);

		this.listener = listener;
		this.year = year;
		this.month = month;
		this.day = day;

		DateFormatSymbols symbols = new DateFormatSymbols();
		this.shortWeekdays = symbols.getShortWeekdays();
		this.dateFormat = DateFormat.getDateInstance(DateFormat.FULL);
		this.calendar = Calendar.getInstance();
		updateCalendar(this.year, this.month, this.day);

		setTitle("信用卡有效期");
		// AlertDialog's two-argument setButton and setButton2 call the three-argument setButton
		// for the positive and negative ids, which this class hands to the controller; both
		// buttons report to onClick.
		setButton("完成", this);
		setButton2("取消", this);

		View view = LayoutInflater.from(context).inflate(
				R.layout.ll_stand_date_picker_dialog, null);
		// Set in the constructor so the view is in place before onCreate runs setupContent.
		setView(view);
		this.datePicker = ((LLDatePicker) view
				.findViewById(R.id.ll_stand_datePicker));
		this.datePicker.setDateWithListener(year, month, day, this);
	}

	public void show() {
		super.show();
	}

	/**
	 * 点击完成时
	 * */
	public void onClick(DialogInterface dialogInterface, int which) {
		// The cancel button and a missing listener leave everything unchanged here.
		if (this.listener != null && which == DialogInterface.BUTTON_POSITIVE) {
			this.datePicker.clearFocus();

			OnExpiryDateSetListener listener = this.listener;
			int year = this.datePicker.getYear();
			int month = this.datePicker.getMonth();

			int day = this.datePicker.getDayOfMonth();

			listener.onDateSet(year, month);
		}
	}

	/**
	 * 日期变动回调
	 * */
	@Override
	public void onDateChanged(LLDatePicker picker,
			int year, int month, int day) {

		updateCalendar(year, month, day);

		this.year = year;
		this.month = month;
		this.day = day;
		// Keeps the picker in step with the values this dialog stores. setDate would also lay the
		// pickers out again, removing the one whose button is still handling this touch.
		this.datePicker.setDateWithListener(this.year, this.month, this.day, this);
	}

	private void updateCalendar(int year, int month, int day) {
		// Calendar.MONTH is zero-based, like month here.
		this.calendar.set(Calendar.YEAR, year);
		this.calendar.set(Calendar.MONTH, month);
		this.calendar.set(Calendar.DAY_OF_MONTH, day);
	}

	public Bundle onSaveInstanceState() {
		Bundle bundle = super.onSaveInstanceState();
		// Saves the picker's current values, which onDateChanged keeps equal to the dialog's
		// fields.
		bundle.putInt(YEAR, this.datePicker.getYear());
		bundle.putInt(MONTH, this.datePicker.getMonth());
		bundle.putInt(DAY, this.datePicker.getDayOfMonth());
		return bundle;
	}

	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		int year = savedInstanceState.getInt(YEAR);
		int month = savedInstanceState.getInt(MONTH);
		int day = savedInstanceState.getInt(DAY);
		this.datePicker.setDateWithListener(year, month, day, this);
		updateCalendar(year, month, day);
	}
}
