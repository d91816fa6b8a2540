// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.mediation.nativeAds;

/**
 * Holds a native ad's layout resource and the ids of its asset views: the Builder's setters record
 * each id, and build copies them into final fields, so any id never set stays 0.
 */
public class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public final int titleTextViewId, bodyTextViewId, iconImageViewId, mediaContentViewGroupId,
        callToActionButtonId, advertiserTextViewId, optionsContentViewGroupId;
    private MaxNativeAdViewBinder(Builder b) {
        layoutResourceId = b.layoutResourceId; titleTextViewId = b.titleTextViewId; bodyTextViewId = b.bodyTextViewId;
        iconImageViewId = b.iconImageViewId; mediaContentViewGroupId = b.mediaContentViewGroupId;
        callToActionButtonId = b.callToActionButtonId; advertiserTextViewId = b.advertiserTextViewId;
        optionsContentViewGroupId = b.optionsContentViewGroupId;
    }
    public static class Builder {
        private final int layoutResourceId;
        private int titleTextViewId, bodyTextViewId, iconImageViewId, mediaContentViewGroupId,
            callToActionButtonId, advertiserTextViewId, optionsContentViewGroupId;
        public Builder(int layoutResourceId) { this.layoutResourceId = layoutResourceId; }
        public Builder setTitleTextViewId(int id) { titleTextViewId = id; return this; }
        public Builder setBodyTextViewId(int id) { bodyTextViewId = id; return this; }
        public Builder setIconImageViewId(int id) { iconImageViewId = id; return this; }
        public Builder setMediaContentViewGroupId(int id) { mediaContentViewGroupId = id; return this; }
        public Builder setCallToActionButtonId(int id) { callToActionButtonId = id; return this; }
        public Builder setAdvertiserTextViewId(int id) { advertiserTextViewId = id; return this; }
        public Builder setOptionsContentViewGroupId(int id) { optionsContentViewGroupId = id; return this; }
        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
