/*
 * Callback that receives a wheel and the index of a clicked item.
 */
package com.belredor.wisdom.controls;

public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
