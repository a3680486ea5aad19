/*
 * Callback reporting a click on a list entry by its position.
 */
package com.lanvatro.lgtv.remotecontrol.my_interface;

public interface IItemOnClickDeviceListener {

    void onClickListener(int position);
}
