/*
 * Callback set for a test screen: yes/no answers, power, tab moves, channel and volume steps.
 */
package com.lanvatro.lgtv.remotecontrol.my_interface;

public interface IItemOnClickControlTestListener {

    void onClickNoWorking();

    void onClickYesWorking();

    void onClickPower();

    void onClickNextTab();

    void onClickPrevTab();

    void onChUp();

    void onChDown();

    void onVolumeUp();

    void onVolumeDown();
}
