/*
 * A static-only wrapper around CustomActivityOnCrash. fromIntent and collect make the same call,
 * so they return the same text for the same context and intent; the private constructor blocks
 * instances.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

/**
 * The full error report (build, device, stack trace, activity log) that the crash screen's intent
 * carries, as CustomActivityOnCrash collects it.
 */
public final class ErrorDetails {
    private ErrorDetails() {
    }

    public static String fromIntent(Context context, Intent intent) {
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent);
    }

    public static String collect(Context context, Intent intent) {
        return CustomActivityOnCrash.getAllErrorDetailsFromIntent(context, intent);
    }
}
