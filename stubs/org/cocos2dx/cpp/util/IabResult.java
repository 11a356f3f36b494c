package org.cocos2dx.cpp.util;

/**
 * Play billing stand-in: the outcome of a billing call.
 */
public class IabResult {

    private final boolean success;

    IabResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
