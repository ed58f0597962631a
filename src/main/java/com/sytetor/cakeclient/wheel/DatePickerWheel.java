/*
 * Builds three equal-width wheels side by side and keeps them consistent. The year listener
 * rebuilds months and days, and the month listener rebuilds days, so the day list has the chosen
 * month's length, for example 29 in a leap-year February. Every selection path runs year, then
 * months, then days, because the day labels depend on the year and month already chosen. getDate
 * turns the selected indexes back into a date through LocalDate, which formats it as yyyy-MM-dd.
 */
package com.sytetor.cakeclient.wheel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.function.IntFunction;

/**
 * Year, month and day wheels for a solar date from 1900 to this year. Dates go in and out as
 * "y-m-d".
 */
public class DatePickerWheel {
	static final int MIN_YEAR = 1900;
	final WheelPicker yearWheel;
	final WheelPicker monthWheel;
	final WheelPicker dayWheel;
	private final LinearLayout layout;

	public DatePickerWheel(Activity activity) {
		layout = new LinearLayout(activity);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		yearWheel = addWheel(activity);
		monthWheel = addWheel(activity);
		dayWheel = addWheel(activity);
		// Index i shows year 1900 + i, so the list runs from index 0 (1900) up to the current
		// year.
		yearWheel.setItems(labels(LocalDate.now().getYear() - MIN_YEAR + 1, i -> (MIN_YEAR + i) + "年"));
		yearWheel.setListener(this::showMonths);
		monthWheel.setListener(this::showDays);
		// Starting on today means the wheels hold valid items before any caller sets a date.
		setToToday();
	}

	private WheelPicker addWheel(Activity activity) {
		WheelPicker wheel = new WheelPicker(activity);
		// Zero width with weight 1 splits the row evenly among the three wheels.
		layout.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return wheel;
	}

	public View getView() {
		return layout;
	}

	public void setToToday() {
		LocalDate today = LocalDate.now();
		show(today.getYear(), today.getMonthValue(), today.getDayOfMonth());
	}

	public void setDate(String year, String month, String day) {
		// Each field is trimmed before parsing, because Integer.parseInt rejects spaces. A
		// non-numeric field throws NumberFormatException.
		show(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()), Integer.parseInt(day.trim()));
	}

	public String getDate() {
		// Indexes are zero-based, so each is shifted by one; month index 0 is January.
		return LocalDate.of(year(), monthWheel.getSelectedIndex() + 1, dayWheel.getSelectedIndex() + 1).toString();
	}

	public void initDefaultData() {
		setToToday();
	}

	public void initData(String year, String month, String day) {
		setDate(year, month, day);
	}

	public String getSelectedDate() {
		return getDate();
	}

	/** Selects the given solar date. */
	void show(int year, int month, int day) {
		// Converts a date to zero-based indexes: year 1900 becomes index 0, month 3 becomes 2 and
		// day 5 becomes 4.
		select(year - MIN_YEAR, month - 1, day - 1);
	}

	void select(int yearIndex, int monthIndex, int dayIndex) {
		yearWheel.setSelectedIndex(yearIndex);
		// Months and days are rebuilt between the selections, so each index lands in a list made
		// for the values just chosen.
		showMonths();
		monthWheel.setSelectedIndex(monthIndex);
		showDays();
		dayWheel.setSelectedIndex(dayIndex);
	}

	int year() {
		return MIN_YEAR + yearWheel.getSelectedIndex();
	}

	String[] monthItems() {
		return labels(12, i -> (i + 1) + "月");
	}

	String[] dayItems() {
		// The length depends on the selected year and month: 30 for April, 28 or 29 for February.
		return labels(YearMonth.of(year(), monthWheel.getSelectedIndex() + 1).lengthOfMonth(), i -> (i + 1) + "日");
	}

	private void showMonths() {
		// The old index is restored after the labels are replaced, so a year change keeps the same
		// month.
		int index = monthWheel.getSelectedIndex();
		monthWheel.setItems(monthItems());
		monthWheel.setSelectedIndex(index);
		showDays();
	}

	private void showDays() {
		// Carries the previous day index over to the rebuilt day list.
		int index = dayWheel.getSelectedIndex();
		dayWheel.setItems(dayItems());
		dayWheel.setSelectedIndex(index);
	}

	static String[] labels(int count, IntFunction<String> label) {
		String[] items = new String[count];
		// Each position's label is built from its zero-based index.
		for (int i = 0; i < count; i++)
			items[i] = label.apply(i);
		return items;
	}
}
