/*
 * Central lookup for the calendar's weekday labels and the ARGB colours of header and day cells.
 * It also provides a helper that steps a weekday number forward, wrapping around the week.
 */
package com.lanlarel.android.claim.common.calendar;

public final class CalendarResources {

    /**
     * Indexed by java.util.Calendar day-of-week values, so 1 is Sunday through 7 Saturday; indices
     * 0, 8 and 9 hold null, and any other index throws.
     */
    private static final String[] weekdayNames = { null, "日", "一", "二",
            "三", "四", "五", "六", null, null };

    public static String getWeekdayName(int _dayOfWeek) {
        return weekdayNames[_dayOfWeek];
    }

    public static int getHeaderBackgroundColor(boolean _weekend) {
        return (_weekend ? 0xFF707070 : 0xFF666666);
    }

    public static int getHeaderTextColor(boolean _weekend) {
        return (_weekend ? 0xFFD0D0D0 : 0xFFCCCCCC);
    }

    public static int getDayTextColor(boolean _holiday, boolean _underlined) {
        int result = 0xFFDDDDDD;

        if (_holiday)
            result = 0xFFF0F0F0;

        // Applied last, so underlined overrides holiday when both flags are set; the background
        // colour below uses the same order.
        if (_underlined)
            result = 0xFF002200;

        return (result);
    }

    public static int getDayBackgroundColor(boolean _holiday,
            boolean _underlined) {
        int result = 0xFF888888;

        if (_holiday)
            result = 0xFFAAAAAA;

        if (_underlined)
            result = 0xFF88BB88;

        return (result);
    }

    // weekday following _w for a step of 1 or 2 days, -1 for any other step
    //
    public static int nextWeekday(int _w, int _delta) {
        int result = -1;

        if (_delta == 2) {
            // Wraps past 7 back to the start of the week; for example, Saturday 7 plus 2 gives 9,
            // then 2 (Monday).
            result = _w + 2;
            if (result > 7)
                result -= 7;
        }
        if (_delta == 1) {
            result = _w + 1;
            if (result > 7)
                result -= 7;
        }
        return (result);
    }

}
