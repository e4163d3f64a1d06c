// Stand-in for the UMP consent SDK (com.google.android.ump), written from its callers: no consent
// network; consent is gathered locally and kept in the app's default preferences.
package com.google.android.ump;

/** Parameters of a consent info update (none are used by the stand-in). */
public final class ConsentRequestParameters {
    private ConsentRequestParameters() {}

    public static final class Builder {
        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
