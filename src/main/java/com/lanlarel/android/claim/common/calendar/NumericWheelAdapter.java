/*
 * Supplies a wheel with consecutive integers from minValue to maxValue inclusive, where each item
 * index maps to minValue plus that index. Labels come from an optional String.format pattern or,
 * without one, values under 10 get a leading zero.
 */
package com.lanlarel.android.claim.common.calendar;

public final class NumericWheelAdapter implements WheelAdapter {

    private int minValue;

    private int maxValue;

    private String labelFormat;

    public NumericWheelAdapter() {
        // Without arguments the range is 0 to 9.
        this(0, 9);
    }

    public NumericWheelAdapter(int _minValue, int _maxValue) {
        this(_minValue, _maxValue, null);
    }

    public NumericWheelAdapter(int _minValue, int _maxValue, String _format) {
        minValue = _minValue;
        maxValue = _maxValue;
        labelFormat = _format;
    }

    public final String getItem(int index) {
        String result = null;

        // Out-of-range indices give null; for example, range 1 to 12 has 12 items, and index 0
        // yields "01".
        if (index >= 0 && index < getItemCount()) {
            int value = minValue + index;

            if (labelFormat != null)
                result = String.format(labelFormat, value);
            else {
                if (value < 10)
                    result = "0" + value;
                else
                    result = Integer.toString(value);
            }
        }
        return (result);
    }

    public final int getItemCount() {
        return (maxValue - minValue + 1);
    }

    public final int getMaxLength() {
        // Counts the characters of the widest magnitude, adding one for a minus sign; for example,
        // -12 to 5 gives n 12, two digits, so the result is 3.
        int n = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int result = Integer.toString(n).length();

        if (minValue < 0) {
            result++;
        }
        return (result);
    }

}
