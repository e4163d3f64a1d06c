// Stand-in for the UMP consent SDK (com.google.android.ump), written from its callers: no consent
// network; consent is gathered locally and kept in the app's default preferences.
package com.google.android.ump;

/** An error of a consent info update or a consent form. */
public final class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
