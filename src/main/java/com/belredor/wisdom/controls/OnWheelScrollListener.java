/*
 * Callbacks that receive a wheel when its scrolling starts and when it finishes.
 */
package com.belredor.wisdom.controls;

public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);
    
    void onScrollingFinished(WheelView wheel);
}
