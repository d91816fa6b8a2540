/*
 * Keeps one shared, stateless listener for consent form dismissal. Its only effect is a warning in
 * logcat when the form reported an error.
 */
package app.consent;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Hears the consent form close. A form that could not be loaded or shown only leaves its
 * "code: message" in the log; the app goes on either way.
 */
public final class ConsentDismissListener implements ConsentForm.OnConsentFormDismissedListener {
    public static final ConsentDismissListener INSTANCE = new ConsentDismissListener();

    private ConsentDismissListener() {
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        // A null formError means the form closed normally, and nothing is logged then.
        if (formError != null) {
            Log.w("ConsentDismissListener",
                    String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
        }
    }
}
