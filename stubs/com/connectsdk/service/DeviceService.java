package com.connectsdk.service;

/**
 * Connect SDK stub (see README): a service that a TV offers.
 */
public class DeviceService {
    public enum PairingType {
        NONE,
        FIRST_SCREEN,
        PIN_CODE,
        MIXED
    }
}
