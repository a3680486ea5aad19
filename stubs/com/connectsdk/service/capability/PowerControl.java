package com.connectsdk.service.capability;

import com.connectsdk.service.capability.listeners.ResponseListener;

/**
 * Connect SDK stub (see README): PowerControl of the connected TV;
 * each call sends one command line.
 */
public interface PowerControl {
    void powerOff(ResponseListener<Object> listener);
}
