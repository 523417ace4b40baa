/*
 * Stand-in for the ads SDK: why an ad could not be loaded or shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError{" + message + "}";
    }
}
