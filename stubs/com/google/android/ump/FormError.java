package com.google.android.ump;

/**
 * Stand-in for UMP's consent form error (the consent service is not part of this build). The app
 * only passes it on; the consent stand-in never reports one.
 */
public class FormError {
}
