package com.connectsdk.service.capability;

/**
 * Connect SDK stub (see README): MouseControl of the connected TV;
 * each call sends one command line.
 */
public interface MouseControl {
    void button(String keyName);

    void move(double dx, double dy);

    void scroll(double dx, double dy);

    void click();
}
