package com.quaretor.clander;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * 农历：生肖、干支和 1900–2100 年间的公历转农历日期。
 */
public class LunarCalendar {

    /**
     * Leap month (1-12) of the lunar year of the last getLunarDate call, 0 when it has none.
     */
    public int leapMonth = 0;

    /**
     * One entry per lunar year from 1900, each starting on its new year's day, the first on
     * 1900-01-31. Bits 15..4: months 1..12, set for a 30-day month (29 otherwise); bits 3..0: the
     * leap month, 0 for none; bit 16: set when the leap month has 30 days. Worked out from the
     * ICU Chinese calendar (China Standard Time).
     */
    private static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x18da3, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x1b0b6, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04db0, 0x025b0, 0x18573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x1ad47, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096e5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0bca4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x05270, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4f0, 0x05260, 0x0ea65, 0x0d520,
            0x0daa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0,
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0,
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4,
            0x092d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0,
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160,
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252,
            0x0d520};

    private static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    private static final String[] GAN = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    private static final String[] ZHI = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    private static final String[] MONTH_NAMES = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] TENS = {"初", "十", "廿", "三"};

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * 生肖, e.g. 2024 gives "龙".
     */
    public String animalsYear(int year) {
        return ANIMALS[(year - 4) % 12];
    }

    /**
     * 干支纪年, e.g. 2024 gives "甲辰".
     */
    public String cyclical(int year) {
        return GAN[(year - 4) % 10] + ZHI[(year - 4) % 12];
    }

    private static int monthDays(int lunarYear, int month) {
        return (LUNAR_INFO[lunarYear - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    private static int leapMonthOf(int lunarYear) {
        return LUNAR_INFO[lunarYear - 1900] & 0xf;
    }

    private static int leapDays(int lunarYear) {
        if (leapMonthOf(lunarYear) == 0) {
            return 0;
        }
        return (LUNAR_INFO[lunarYear - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    private static int yearDays(int lunarYear) {
        int days = leapDays(lunarYear);
        for (int month = 1; month <= 12; month++) {
            days += monthDays(lunarYear, month);
        }
        return days;
    }

    /**
     * 公历转农历 for a date from 1900-01-31 to the end of lunar year 2100. month is 1-based; a
     * month past 12 rolls into the next year. Returns the lunar day ("初一" ... "三十"); when
     * isDay is false, the first day of a lunar month gives the month's name instead ("正月",
     * "闰四月"), as a calendar cell shows it. Also sets leapMonth for that lunar year.
     */
    public String getLunarDate(int year, int month, int day, boolean isDay) {
        Calendar date = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        date.clear();
        date.set(year, month - 1, day);
        Calendar base = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        base.clear();
        base.set(1900, 0, 31);
        int offset = (int) ((date.getTimeInMillis() - base.getTimeInMillis()) / DAY_MILLIS);

        int lunarYear = 1900;
        while (offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        leapMonth = leapMonthOf(lunarYear);

        int lunarMonth = 1;
        boolean inLeapMonth = false;
        while (true) {
            int days = inLeapMonth ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            if (offset < days) {
                break;
            }
            offset -= days;
            if (!inLeapMonth && lunarMonth == leapMonth) {
                // The leap month follows the month it repeats.
                inLeapMonth = true;
            } else {
                inLeapMonth = false;
                lunarMonth++;
            }
        }
        int lunarDay = offset + 1;

        if (lunarDay == 1 && !isDay) {
            return (inLeapMonth ? "闰" : "") + MONTH_NAMES[lunarMonth - 1] + "月";
        }
        if (lunarDay == 10) {
            return "初十";
        }
        if (lunarDay == 20) {
            return "二十";
        }
        if (lunarDay == 30) {
            return "三十";
        }
        return TENS[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
    }
}
