// Stand-in for the AppLovin MAX SDK (not served here): called members only, no network.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean verboseLogging;
    private boolean creativeDebuggerEnabled;
    public void setVerboseLogging(boolean enabled) { verboseLogging = enabled; }
    public boolean isVerboseLoggingEnabled() { return verboseLogging; }
    public void setCreativeDebuggerEnabled(boolean enabled) { creativeDebuggerEnabled = enabled; }
    public boolean isCreativeDebuggerEnabled() { return creativeDebuggerEnabled; }
}
