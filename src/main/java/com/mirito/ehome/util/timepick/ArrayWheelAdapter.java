package com.mirito.ehome.util.timepick;

/**
 * The simple Array wheel adapter for Android
 */
public class ArrayWheelAdapter implements WheelAdapter {
	
	/**
	 * Items are shown through toString(), so elements must be non-null.
	 */
	private Object[] items;
	private int maxLength;
    
    /**
     * Constructor
     * @param source the items
     */
    public ArrayWheelAdapter(Object[] source) {
        // A max length of -1 means no maximum is given.
        this(source, -1);
    }
    
    /**
     * Constructor
     * @param items the items
     * @param maxLength the maximum item length
     */
    public ArrayWheelAdapter(Object[] items, int maxLength) {
        this.items = items;
        this.maxLength = maxLength;
    }

    // Wheel items count
	@Override
	public int getItemsCount() {
		return items.length;
	}

	// Text for item
	@Override
	public String getItem(int index) {
		// An out-of-range index gives null rather than throwing.
		if (index >= 0 && index < items.length) {
            return items[index].toString();
        }
        return null;
	}

	// Maximum length of text item
	@Override
	public int getMaximumLength() {
		return maxLength;
	}

}
