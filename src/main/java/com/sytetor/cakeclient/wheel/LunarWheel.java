/*
 * Converts between solar dates and lunar year, month position and day, and supplies lunar labels
 * to the inherited year, month and day wheels. show turns a solar date into lunar positions and
 * selects them, and getDate turns the selected positions back into a solar date. A month position
 * is an index into months(year), where a leap month takes its own slot, so it differs from the
 * month number after a leap month. Both conversions count days from BASE, first whole years, then
 * months, using the per-year table.
 */
package com.sytetor.cakeclient.wheel;

import android.app.Activity;

import java.time.LocalDate;

/**
 * Date wheels on the lunar calendar (1900-2100). Dates go in and out as the solar "y-m-d";
 * getSelectedText gives the lunar text.
 */
public class LunarWheel extends DatePickerWheel {
	/**
	 * One entry per lunar year from 1900: bits 15..4 are months 1..12 (set = 30 days, else 29),
	 * bits 3..0 the leap month (0 = none), bit 16 the length of the leap month.
	 */
	private static final int[] INFO = {
		0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
		0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
		0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
		0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
		0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
		0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
		0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
		0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
		0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
		0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
		0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
		0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
		0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
		0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
		0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
		0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
		0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
		0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
		0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
		0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
		0x0d520};
	/** Lunar 1900-01-01. */
	private static final long BASE = LocalDate.of(1900, 1, 31).toEpochDay();

	public LunarWheel(Activity activity) {
		super(activity);
	}

	public String getSelectedText() {
		// month() gives the month number, negative for a leap month, so monthName can add the leap
		// prefix. The day index is zero-based, so 1 is added.
		return year() + "年" + monthName(month()) + dayName(dayWheel.getSelectedIndex() + 1);
	}

	@Override
	public String getDate() {
		// The month wheel index is passed as it is, because toSolar expects a position in
		// months(year) and not a month number.
		return toSolar(year(), monthWheel.getSelectedIndex(), dayWheel.getSelectedIndex() + 1).toString();
	}

	@Override
	void show(int year, int month, int day) {
		int[] lunar = toLunar(LocalDate.of(year, month, day));
		// toLunar already returns a position, so only the year is shifted by MIN_YEAR and the
		// one-based day is turned into a zero-based index.
		select(lunar[0] - MIN_YEAR, lunar[1], lunar[2] - 1);
	}

	@Override
	String[] monthItems() {
		int[] months = months(year());
		// There is one label per entry of months(year), so a year with a leap month shows 13 rows.
		return labels(months.length, i -> monthName(months[i]));
	}

	@Override
	String[] dayItems() {
		// The row count is 29 or 30 and follows the selected year and month, so it must be rebuilt
		// when either wheel changes.
		return labels(days(year(), month()), i -> dayName(i + 1));
	}

	private int month() {
		int[] months = months(year());
		// Clamped because the month wheel can still hold index 12 after switching from a 13-month
		// year to a 12-month year; that index then maps to the last month.
		return months[Math.min(monthWheel.getSelectedIndex(), months.length - 1)];
	}

	/** The months of a lunar year in order, a leap month as its negative number. */
	static int[] months(int year) {
		// A low nibble of 0 means the year has no leap month; any other value is the month the
		// leap month follows.
		int leap = INFO[year - 1900] & 0xf;
		int[] months = new int[leap == 0 ? 12 : 13];
		// For example, a leap value of 4 gives {1, 2, 3, 4, -4, 5, ..., 12}, which has 13 entries.
		for (int m = 1, i = 0; m <= 12; m++) {
			months[i++] = m;
			if (m == leap)
				months[i++] = -m;
		}
		return months;
	}

	static int days(int year, int month) {
		// Month m tests the bit 0x10000 >> m, so month 1 tests 0x8000 and month 12 tests 0x10. Any
		// negative month tests bit 16, the leap-month bit.
		return (INFO[year - 1900] & (month < 0 ? 0x10000 : 0x10000 >> month)) != 0 ? 30 : 29;
	}

	static int yearDays(int year) {
		// The total is between 348 (12 × 29) and 390 (13 × 30) days.
		int sum = 0;
		for (int m : months(year))
			sum += days(year, m);
		return sum;
	}

	/** Lunar year, month position in months(year) and day of a solar date. */
	static int[] toLunar(LocalDate date) {
		// Dates before BASE are clamped to offset 0, so they map to the first day of lunar 1900.
		long n = Math.max(0, date.toEpochDay() - BASE);
		int year = 1900;
		// The loop stops at 2100, the table's last year, so every later day is counted inside that
		// year.
		while (year < 2100 && n >= yearDays(year))
			n -= yearDays(year++);
		int[] months = months(year);
		int p = 0;
		// The last month is never subtracted, so whatever remains is the day within it.
		while (p < months.length - 1 && n >= days(year, months[p]))
			n -= days(year, months[p++]);
		return new int[] {year, p, (int) n + 1};
	}

	static LocalDate toSolar(int year, int position, int day) {
		// Day 1 is offset 0 from the start of its month.
		long n = BASE + day - 1;
		for (int y = 1900; y < year; y++)
			n += yearDays(y);
		int[] months = months(year);
		for (int i = 0; i < position; i++)
			n += days(year, months[i]);
		return LocalDate.ofEpochDay(n);
	}

	static String monthName(int month) {
		// A leap month such as -4 takes the leap prefix plus the name of month 4.
		return (month < 0 ? "闰" : "") + "正二三四五六七八九十冬腊".charAt(Math.abs(month) - 1) + "月";
	}

	static String dayName(int day) {
		// Days 10, 20 and 30 take the tens branch. Otherwise tens digit 0, 1 or 2 picks the prefix
		// and the units digit picks the second character: for day 25, 25/10 = 2 picks the third
		// prefix and 25%10 = 5 picks the fifth units character.
		return day % 10 == 0 ? "初二三".charAt(day / 10 - 1) + "十" : "初十廿".charAt(day / 10) + "一二三四五六七八九".substring(day % 10 - 1, day % 10);
	}
}
