package com.connectsdk.service.command;

/**
 * Connect SDK stub (see README): why a connection or a command failed.
 */
public class ServiceCommandError extends Exception {
    public ServiceCommandError(String message) {
        super(message);
    }
}
