/*
 * Builds and renders the cell strings for a one-month grid. The constructor turns a base date plus
 * a month offset into a target year and month. It then sizes dayNumber to the leading cells plus
 * that month's days and calls getCalendar, which fills every cell as "day.marker" from the per-day
 * strings in lunarMap. getItemViewType reads the marker keywords and the selected position, and
 * getView and setBackgroundForItem turn that type into text and background colors. All of these
 * steps share dayOfWeek, daysOfMonth, dayNumber, currentFlag and clickTemp.
 */
package com.quaretor.clander;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quaretor.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

public class CalendarAdapter extends BaseAdapter {
	private boolean isLeapyear = false; // 是否为闰年
	private int daysOfMonth = 0; // 某月的天数
	/**
	 * Used as the number of cells before day 1, so it is also the grid index of day 1.
	 */
	private int dayOfWeek = 0; // 某月第一天是星期几
	private int lastDaysOfMonth = 0; // 上一个月的总天数
	/**
	 * Read only in the constructor, to size dayNumber.
	 */
	private int mFirstWeekday = 0;
	private Context context;
	/**
	 * Each entry is the day number, a dot, then the marker text from lunarMap, or a single space
	 * when the day has none.
	 */
	private String[] dayNumber = null; // 一个gridview中的日期存入此数组中
	private SpecialCalendar sc = null;
	private LunarCalendar lc = null;

	private String currentYear = "";
	private String currentMonth = "";
	private String currentDay = "";

	/**
	 * The pattern has no zero padding, so todayMonth for March is "3" and matches
	 * String.valueOf(3) in getweek.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Starts as dayOfWeek, the cell of day 1, and keeps that value when no day carries a marker.
	 */
	public int huanyue = 0; // 本月第一个带标记日期的位置
	/**
	 * Stays -1 when today is not in the month this adapter shows.
	 */
	public int currentFlag = -1; // 用于标记当天
	private String showYear = ""; // 用于在头部显示的年份
	private String showMonth = ""; // 用于在头部显示的月份
	private String animalsYear = "";
	private String leapMonth = ""; // 闰哪一个月
	private String cyclical = ""; // 天干地支

	private String todayDate = "";

	private String todayYear = "";

	private String todayMonth = "";

	private String todayDay = "";

	/**
	 * Stores the position, then redraws, so that getItemViewType and setBackgroundForItem give the
	 * new cell the selected style.
	 */
	public void setSeclection(int i) {
		clickTemp = i;
		notifyDataSetChanged();
	}

	/**
	 * -1 means no cell is selected.
	 */
	public int clickTemp = -1;
	// 按日期存放的标记
	Map<String, String> lunarMap = null;

	/**
	 * Splits today's date into year, month and day strings for the comparison in getweek. This
	 * constructor alone leaves sc, lc and dayNumber null.
	 */
	public CalendarAdapter() {
		Date date = new Date();
		todayDate = sdf.format(date);
		todayYear = todayDate.split("-")[0];
		todayMonth = todayDate.split("-")[1];
		todayDay = todayDate.split("-")[2];
	}

	public CalendarAdapter(Context context, Map<String, String> lunarInfo,
			Resources rs, int jumpMonth, int jumpYear, int year_c, int month_c,
			int day_c) {
		this();
		// Keys must be day-of-month numbers as strings, because getweek parses each one with
		// Integer.valueOf, which throws on any other text.
		this.lunarMap = lunarInfo;
		this.context = context;
		sc = new SpecialCalendar();
		lc = new LunarCalendar();

		// The month total can pass 12 or drop to 0 or below, and the branches below fold it back
		// into 1 to 12.
		int stepYear = year_c + jumpYear;
		int stepMonth = month_c + jumpMonth;
		// Positive totals: 13 gives January of year_c + 1. An exact multiple of 12 would leave
		// month 0, so it becomes December of the year before, e.g. 24 gives December of year_c +
		// 1. The year is rebuilt from year_c in both branches.
		if (stepMonth > 0) {
			// 往下一个月滑动
			if (stepMonth % 12 == 0) {
				stepYear = year_c + stepMonth / 12 - 1;
				stepMonth = 12;
			} else {
				stepYear = year_c + stepMonth / 12;
				stepMonth = stepMonth % 12;
			}
		} else {
			// 往上一个月滑动
			stepYear = year_c - 1 + stepMonth / 12;
			// Java division and remainder truncate toward zero, so the line above subtracts one
			// year first. A total of 0 gives December of year_c - 1, -11 gives January of year_c -
			// 1, and -12 gives December of year_c - 2.
			stepMonth = stepMonth % 12 + 12;
			if (stepMonth % 12 == 0) {

			}
		}

		currentYear = String.valueOf(stepYear); // 得到当前的年份
		currentMonth = String.valueOf(stepMonth); // 得到本月 （jumpMonth为滑动的次数，每滑动一次就增加一月或减一月）
		currentDay = String.valueOf(day_c); // 得到当前日期是哪天

		// 得到当前月的第一天为星期几
		mFirstWeekday = sc.getWeekdayOfMonth(stepYear, stepMonth);

		int daysInMonth = sc.getDaysOfMonth(sc.isLeapYear(stepYear), stepMonth);
		// Example: a first-day offset of 3 and a 30-day month give 33 cells. Indices 0 to 2 are
		// the leading cells and indices 3 to 32 hold days 1 to 30; no cells pad out the last row.
		dayNumber = new String[mFirstWeekday + daysInMonth];

		// Recomputes dayOfWeek and daysOfMonth from the same year and month, then fills dayNumber.
		getCalendar(Integer.parseInt(currentYear),
				Integer.parseInt(currentMonth));
	}

	public int getCount() {
		return dayNumber.length;
	}

	/**
	 * Returns the position itself; the cell's content comes from getDateByClickItem.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// The types in use are 0 to 3, plus TYPE_NONE.
		return 5;
	}

	@Override
	public int getItemViewType(int position) {
		// Selection is checked before markers, so a selected day shows the selected style instead
		// of its marker color.
		if (clickTemp == position) {
			// A selected leading cell (position below dayOfWeek) falls back to TYPE_NONE and gets
			// no red stroke.
			if (position > dayOfWeek - 1) {
				return TYPE_CURRENT;
			} else {
				return TYPE_NONE;
			}
		} else if (dayNumber[position].contains("已回") || dayNumber[position].contains("已还")) {
			return TYPE_RETURNED;
		} else if (dayNumber[position].contains("未回") || dayNumber[position].contains("未还")) {
			return TYPE_UNRETURNED;
		} else if (dayNumber[position].contains("逾期")) {
			return TYPE_OVERDUE;
		} else {
			return TYPE_NONE;
		}
	}

	private static int TYPE_CURRENT = 0;

	/**
	 * -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the grid does not recycle views of this
	 * type.
	 */
	private static int TYPE_NONE = -1;

	private static int TYPE_UNRETURNED = 1;
	private static int TYPE_RETURNED = 2;
	private static int TYPE_OVERDUE = 3;

	public View getView(int position, View convertView, ViewGroup parent) {

		int type = getItemViewType(position);
		// 日历
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.calendar_item, null);
		}


		TextView tv = (TextView) convertView.findViewById(R.id.tvtext);
		// Keep the layout's text size so a recycled edge-column view can return to it.
		if (tv.getTag(R.id.tvtext) == null) {
			// getTextSize is in pixels, which is why the size is restored below with
			// COMPLEX_UNIT_PX.
			tv.setTag(R.id.tvtext, tv.getTextSize());
		}
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (Float) tv.getTag(R.id.tvtext));

		setBackgroundForItem(tv, type, position);

		// Example: "5. " splits into "5" and " ". A marker string that contains dots yields more
		// parts.
		String[] split = dayNumber[position].split("\\.");
		String dayOfMonth = split[0];
		String dayOfLunar = "";
		String flag = "";
		// An entry with fewer than four dot-separated parts throws on the index and is caught,
		// leaving flag and dayOfLunar empty.
		try {
			String lunarText = split[1];
			flag = dayNumber[position].split("\\.")[2];
			dayOfLunar = dayNumber[position].split("\\.")[3];
		} catch (Exception e) {
		}
		if (dayOfLunar != "") {
			StringBuffer buffer = new StringBuffer();
			for (int i = 0; i < flag.length(); i++) {
				if (i % 2 == 0) {
					buffer.append(".");
				} else {
					buffer.append(" ");
				}
			}
			String string = buffer.toString();
		}

		// The today cell shows "今天" in place of its number.
		if (currentFlag == position) {
			dayOfMonth = "今天";
		}
		SpannableString sp = new SpannableString(dayOfMonth);

		// The ForegroundColorSpan overrides the setTextColor calls below, so the today label stays
		// red in an edge column or on a marked day.
		if (currentFlag == position) {
			sp.setSpan(new StyleSpan(Typeface.NORMAL), 0, dayOfMonth.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.E7383D)), 0, dayOfMonth.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		} else {

			sp.setSpan(new StyleSpan(Typeface.NORMAL), 0, dayOfMonth.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		tv.setText(sp);
		// Transparent by default hides the leading cells, whose day values are 0 or negative; an
		// offset of 3 gives "-2", "-1" and "0".
		tv.setTextColor(Color.TRANSPARENT);
		if (position < daysOfMonth + dayOfWeek
				&& position >= dayOfWeek) {
			tv.setTextColor(context.getResources().getColor(R.color.c2));
			// Columns 0 and 6 of the seven-wide grid get gray text and 14 sp. The tag restores the
			// original size when the view is reused.
			if (position % 7 == 0 || (position + 1) % 7 == 0) {
				tv.setTextColor(Color.GRAY);
				tv.setTextSize(14);
			}
		}

		// Marked days get white text on their colored background.
		if (type == TYPE_RETURNED || type == TYPE_UNRETURNED
				|| type == TYPE_OVERDUE) {
			tv.setTextColor(context.getResources().getColor(R.color.white));
		}

		return convertView;
	}

	/**
	 * The background must be a GradientDrawable, because the cast runs before any branch. The
	 * today cell gets the red stroke when selected and a white fill otherwise, whatever its
	 * marker.
	 */
	public void setBackgroundForItem(View convertView, int type, int position) {
		GradientDrawable gdcurrent = (GradientDrawable) convertView
				.getBackground();

		if (position == currentFlag) {
			if (type == TYPE_CURRENT) {
				convertView.setBackgroundResource(R.drawable.btn_stroke_red);
			} else {
				gdcurrent.setColor(context.getResources().getColor(
						R.color.white));
			}

		} else {
			// For other cells, selection gives the red stroke resource and each marker type sets
			// its own fill color.
			if (type == TYPE_CURRENT) {
				convertView.setBackgroundResource(R.drawable.btn_stroke_red);
			} else if (type == TYPE_RETURNED) {
				gdcurrent.setColor(context.getResources().getColor(
						R.color.F6AB00));
			} else if (type == TYPE_UNRETURNED) {
				gdcurrent.setColor(context.getResources().getColor(
						R.color.E7383D));
			} else if (type == TYPE_OVERDUE) {
				gdcurrent.setColor(context.getResources().getColor(
						R.color.b9DC93A));
			} else {
				gdcurrent.setColor(context.getResources().getColor(
						R.color.white));
			}

		}
	}

	/**
	 * Each keyword found adds another span over the same start to end range, so a string with
	 * several keywords gets several spans.
	 */
	public void setClolor(SpannableString sp, String string, int start, int end) {
		if (string.contains("...")) {
			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.gray)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (string.contains("已还")) {
			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.gray)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (string.contains("未回")) {
			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.c43b207)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (string.contains("已回")) {
			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.gray)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (string.contains("逾期")) {
			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.red)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		if (string.contains("未还")) {
			sp.setSpan(
					new ForegroundColorSpan(context.getResources().getColor(
							R.color.rili_jintian)), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
	}

	/**
	 * Needs sc, lc and a sized dayNumber, which only the full constructor provides.
	 */
	public void getCalendar(int year, int month) {
		isLeapyear = sc.isLeapYear(year); // 是否为闰年
		daysOfMonth = sc.getDaysOfMonth(isLeapyear, month); // 某月的总天数
		dayOfWeek = sc.getWeekdayOfMonth(year, month); // 某月第一天为星期几
		lastDaysOfMonth = sc.getDaysOfMonth(isLeapyear, month - 1); // 上一个月的总天数
		Log.d("DAY", isLeapyear + " ======  " + daysOfMonth
				+ "  ============  " + dayOfWeek + "  =========   "
				+ lastDaysOfMonth);
		getweek(year, month);
	}

	// 将一个月中的每一天的值添加入数组dayNuber中
	private void getweek(int year, int month) {
		// j counts day numbers for cells past the end of the month, starting at 1.
		int j = 1;
		boolean tag = true;
		huanyue = dayOfWeek;
		for (int i = 0; i < dayNumber.length; i++) {
			String day = "";
			String lunarDay = " ";
			// Covers both the leading cells and the month's days; day is i - dayOfWeek + 1, so
			// with an offset of 3, cell 3 is day 1.
			if (i < daysOfMonth + dayOfWeek) { // 本月的日期
				day = String.valueOf(i - dayOfWeek + 1); // 当月的天
				if (lunarMap != null) {
					Iterator<String> it = lunarMap.keySet().iterator();
					while (it.hasNext()) {
						String key = it.next();
						System.out.println("key= " + key + " and value= "
								+ lunarMap.get(key));

						// Matches when the key equals this cell's day number, e.g. key "5" at cell
						// 7 when dayOfWeek is 3.
						if (i == Integer.valueOf(key) + dayOfWeek - 1) {
							lunarDay = lunarMap.get(key);

							// 记录第一个带标记的位置
							if (tag == true) {
								huanyue = i;
								tag = false;
							}

							// Stops at the first matching key, so each cell takes at most one
							// marker.
							break;
						}
					}
				}

				dayNumber[i] = day + "." + lunarDay;

				// Marks the cell equal to today so getView can label and color it.
				if ((todayYear.equals(String.valueOf(year)))
						&& todayMonth.equals(String.valueOf(month))
						&& todayDay.equals(day)) {
					currentFlag = i;

				}

				// Runs on every in-month cell but writes the same year and month values each time.
				setShowYear(String.valueOf(year)); // 显示当前年份
				setShowMonth(String.valueOf(month)); // 显示当前月份

				setAnimalsYear(lc.animalsYear(year));
				setLeapMonth(lc.leapMonth == 0 ? "" : String
						.valueOf(lc.leapMonth));
				setCyclical(lc.cyclical(year));
			} else { // 本月之后的格子，显示下个月的农历
				// Cells after the month take day numbers from 1 and the lunar date of the next
				// month.
				lunarDay = lc.getLunarDate(year, month+1, j,false);
				dayNumber[i] = j + "." + lunarDay;
				j++;
			}
		}

		String abc = "";
		for (int i = 0; i < dayNumber.length; i++) {
			abc = abc + dayNumber[i] + ":";
		}
		Log.d("DAYNUMBER", abc);

	}

	public String getDateByClickItem(int position) {
		return dayNumber[position];
	}

	/**
	 * One full row of 7 past the adapter positions; with dayOfWeek 3 and 30 days, start is 10 and
	 * end is 39.
	 */
	public int getStartPositon() {
		return dayOfWeek + 7;
	}

	public int getEndPosition() {
		return (dayOfWeek + daysOfMonth + 7) - 1;
	}

	public String getShowYear() {
		return showYear;
	}

	public void setShowYear(String showYear) {
		this.showYear = showYear;
	}

	public String getShowMonth() {
		return showMonth;
	}

	public void setShowMonth(String showMonth) {
		this.showMonth = showMonth;
	}

	public String getAnimalsYear() {
		return animalsYear;
	}

	public void setAnimalsYear(String animalsYear) {
		this.animalsYear = animalsYear;
	}

	public String getLeapMonth() {
		return leapMonth;
	}

	public void setLeapMonth(String leapMonth) {
		this.leapMonth = leapMonth;
	}

	public String getCyclical() {
		return cyclical;
	}

	public void setCyclical(String cyclical) {
		this.cyclical = cyclical;
	}

}
