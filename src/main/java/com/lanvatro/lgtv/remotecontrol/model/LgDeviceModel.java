/*
 * A plain mutable holder for three display strings, which LgDeviceAdapter reads, and a ConnectSDK
 * ConnectableDevice. Every field starts null and is set only through setters, so a reader gets
 * null for any field never set.
 */
package com.lanvatro.lgtv.remotecontrol.model;

import com.connectsdk.device.ConnectableDevice;

/**
 * A TV found on the network, as the device list shows it.
 */
public class LgDeviceModel {
    private String name;
    private String series;
    private String deviceIp;
    private ConnectableDevice connectableDevice;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSeries() {
        return series;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public ConnectableDevice getConnectableDevice() {
        return connectableDevice;
    }

    public void setConnectableDevice(ConnectableDevice connectableDevice) {
        this.connectableDevice = connectableDevice;
    }
}
