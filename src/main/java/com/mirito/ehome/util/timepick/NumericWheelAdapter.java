package com.mirito.ehome.util.timepick;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {
	
    private int minValue;
    private int maxValue;
    private String format;
    
    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
    	// Default range 0..9.
    	this(0, 9);
    }
    
    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     * @param minValue the wheel min value
     * @param maxValue the wheel max value
     * @param format the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }
    
	@Override
	public int getItemsCount() {
		// Inclusive range: 8..20 gives 13 items. If max < min the count is 0 or less and every
		// getItem returns null.
		return maxValue - minValue + 1;
	}

	@Override
	public String getItem(int index) {
		if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            // With a format, each value goes through String.format; without one it is plain
            // decimal.
            return format != null ? String.format(format, value) : Integer.toString(value);
        }
        return null;
	}

	@Override
	public int getMaximumLength() {
		// The widest value plus room for a minus sign: -5..12 gives "12", so 2 + 1 = 3.
		int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
		int maxLen = Integer.toString(max).length();
		if (minValue < 0) {
			maxLen++;
		}
		return maxLen;
	}

}
