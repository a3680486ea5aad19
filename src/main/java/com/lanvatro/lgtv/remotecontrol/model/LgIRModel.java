package com.lanvatro.lgtv.remotecontrol.model;

/**
 * One row of the IR database: the code of one button of one TV model, with its carrier frequency
 * and its mark/space pattern as text.
 */
public class LgIRModel {
    private final String fragment;
    private final String buttonFragment;
    private final String brand;
    /**
     * Frequency and pattern are kept as the text of the database row; nothing here parses or
     * checks them.
     */
    private final String frequency;
    private final String pattern;

    public LgIRModel(String fragment, String buttonFragment, String device, String brand, String frequency, String pattern) {
        this.fragment = fragment;
        this.buttonFragment = buttonFragment;
        this.brand = brand;
        this.frequency = frequency;
        this.pattern = pattern;
    }

    public String getFragment() {
        return fragment;
    }

    public String getButtonFragment() {
        return buttonFragment;
    }

    public String getBrand() {
        return brand;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getPattern() {
        return pattern;
    }
}
