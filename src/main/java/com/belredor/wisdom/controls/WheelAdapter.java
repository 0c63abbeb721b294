package com.belredor.wisdom.controls;

/**
 * Wheel data source: item count, item text by index, and the maximum length.
 */
public interface WheelAdapter {
    int getItemsCount();
    
    String getItem(int index);
    
    int getMaximumLength();
}
