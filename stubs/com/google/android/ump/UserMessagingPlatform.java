// Stand-in for Google's User Messaging Platform (not served here): called members only. No consent
// server is reachable, so ads can always be requested and the form is dismissed at once, with no
// error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = () -> true;

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(
            Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).canRequestAds()) {
            listener.onConsentFormDismissed(null);
        }
    }
}
