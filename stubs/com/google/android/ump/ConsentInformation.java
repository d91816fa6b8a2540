// Stand-in for Google's User Messaging Platform (not served here): called members only. No consent
// server is reachable, so ads can always be requested and no form is ever shown.
package com.google.android.ump;

public interface ConsentInformation {
    boolean canRequestAds();

    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
