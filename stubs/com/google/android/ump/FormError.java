/*
 * Stand-in for Google's consent SDK: an error of a consent request or form; the stand-in has none.
 */
package com.google.android.ump;

public class FormError {
    private FormError() {
    }
}
