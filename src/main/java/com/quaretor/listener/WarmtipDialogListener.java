/*
 * Single-method callback that receives the position of a clicked item.
 */
package com.quaretor.listener;

public interface WarmtipDialogListener {
    public void onItemClick(int position);

}
