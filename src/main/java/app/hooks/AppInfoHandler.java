/*
 * Bundles several unrelated single-method callbacks in one class, with the integer kind choosing
 * the behaviour where a callback has more than one. Preset instances are exposed as static
 * constants, one for each kind value listed below. Most callbacks ignore kind; only parse and
 * onCompleted switch on it. When a feature check reports success, onCompleted sets static enable
 * flags on EventChecker or EventBlocklist. Throwables inside those feature branches go to
 * CrashReporter instead of reaching the caller.
 */
package app.hooks;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.util.JsonReader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.facebook.internal.FeatureManager;

import app.checks.NullChecks;
import app.consent.ConsentError;
import app.consent.ConsentInfo;
import fensatix.CrashReporter;
import app.eventcheck.EventChecker;
import app.events2.EventStore;
import app.extractors.ContainerExtractor;
import app.extractors.ExtractorConstants;
import app.extractors.ExtractorFactory;
import app.features.AdRevenue;
import app.features.EventBlocklist;
import app.filters.Condition;
import app.lambdas.UnaryFunction;
import app.metadataframes.IgnoredFrame;
import app.renderers.RendererSelector;
import app.reportjson.ReportJsonParser;
import app.streamformats.PacketStreamExtractor;
import app.transport.Encoding;
import app.versions.VersionInfo;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

public final class AppInfoHandler
implements FeatureManager.Callback,
EventStore.Function,
ExtractorFactory,
RendererSelector.Filter,
Condition,
VersionInfo.Extractor,
ReportJsonParser.ObjectParser,
MaxAdRevenueListener,
ConsentInfo.UpdateFailureListener {
    /**
     * Preset instances for kinds 0, 1, 2, 4, 6, 7, 9, 12, 14, 15 and 16. None has kind 13, so
     * parse's item branch is reached only through the public constructor.
     */
    public static final AppInfoHandler kindZero = new AppInfoHandler(0);
    public static final AppInfoHandler kindOne = new AppInfoHandler(1);
    public static final AppInfoHandler kindTwo = new AppInfoHandler(2);
    public static final AppInfoHandler kindFour = new AppInfoHandler(4);
    public static final AppInfoHandler kindSix = new AppInfoHandler(6);
    public static final AppInfoHandler kindSeven = new AppInfoHandler(7);
    public static final AppInfoHandler kindNine = new AppInfoHandler(9);
    public static final AppInfoHandler kindTwelve = new AppInfoHandler(12);
    public static final AppInfoHandler kindFourteen = new AppInfoHandler(14);
    public static final AppInfoHandler kindFifteen = new AppInfoHandler(15);
    public static final AppInfoHandler kindSixteen = new AppInfoHandler(16);
    /**
     * Chooses the branch taken in parse and onCompleted. It is fixed at construction, so a given
     * instance always behaves the same way.
     */
    public final int kind;

    public AppInfoHandler(int n2) {
        this.kind = n2;
    }

    @Override
    public final String extract(Object object) {
        // The cast requires a Context argument; any other object throws ClassCastException.
        ApplicationInfo applicationInfo = ((Context)object).getApplicationInfo();
        // A null ApplicationInfo gives an empty string rather than null, so callers always get a
        // non-null value. Otherwise a target SDK of 33, for example, becomes "33".
        if (applicationInfo != null) {
            return String.valueOf(applicationInfo.targetSdkVersion);
        }
        return "";
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorConstants.DEFAULT_FLAGS;
        // The Uri and map are ignored. Each call returns a new one-element array, so callers never
        // share an extractor instance.
        return this.getComponents();
    }

    @Override
    public final boolean test(Object object) {
        // Accepts everything that is not an IgnoredFrame, including null, because instanceof is
        // false for null.
        return !(object instanceof IgnoredFrame);
    }

    @Override
    public final Object apply(Object object) {
        Cursor cursor = (Cursor)object;
        Encoding encoding = EventStore.ENCODING;
        // Reads column 0 of the next row as a long. An empty cursor gives 0 rather than null, so a
        // missing value reads as zero. The cursor is advanced here but not closed.
        return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : Long.valueOf(0L);
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Kind 13 parses an item; every other kind, including every preset constant, parses a
        // frame.
        switch (this.kind) {
            default: {
                return ReportJsonParser.parseFrame(jsonReader);
            }
            case 13: {
                return ReportJsonParser.parseItem(jsonReader);
            }
        }
    }

    @Override
    public final void onCompleted(boolean bl2) {
        // bl2 carries the result of the feature check. Kind 0 only reads
        // SettingsProvider.INSTANCE, which triggers that class's static initialization if it has
        // not yet run.
        switch (this.kind) {
            case 0: {
                SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                return;
            }
            case 1: {
                if (!bl2) return;
                EventChecker eventChecker = EventChecker.INSTANCE;
                // When isCrashing returns true for EventChecker, the checker is never started.
                if (CrashReporter.isCrashing(EventChecker.class)) return;
                try {
                    // The flag is set before start, so if start throws, the flag stays true while
                    // the throwable goes to CrashReporter.
                    EventChecker.enabled = true;
                    eventChecker.start();
                    return;
                }
                catch (Throwable throwable) {
                    CrashReporter.handleThrowable(throwable, EventChecker.class);
                    return;
                }
            }
            default: {
                if (!bl2) return;
                EventBlocklist eventBlocklist = EventBlocklist.INSTANCE;
                if (CrashReporter.isCrashing(EventBlocklist.class)) return;
                try {
                    // This guard on the instance is separate from the class-level guard above. A
                    // failure while reading settings is reported but does not stop the enable
                    // check further down.
                    if (!CrashReporter.isCrashing(eventBlocklist)) {
                        try {
                            com.facebook.internal.j_2 settingsManager = com.facebook.internal.j_2.a;
                            SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                            com.facebook.internal.h_2 appSettings = com.facebook.internal.j_2.i(SettingsProvider.getApplicationId(), false);
                            if (appSettings != null) {
                                HashSet<String> events = com.facebook.internal.u_2.e(appSettings.p);
                                // Only a non-null set replaces the stored events, so an earlier
                                // set survives when the settings contain none.
                                if (events != null) {
                                    EventBlocklist.events = events;
                                }
                            }
                        }
                        catch (Throwable throwable) {
                            CrashReporter.handleThrowable(throwable, eventBlocklist);
                        }
                    }
                    HashSet blockedEvents = EventBlocklist.events;
                    // The blocklist is enabled only when a non-empty set exists. An empty or
                    // absent set leaves the flag as it was; it does not clear it.
                    if (blockedEvents != null && !blockedEvents.isEmpty()) {
                        EventBlocklist.enabled = true;
                    }
                    return;
                }
                catch (Throwable throwable) {
                    CrashReporter.handleThrowable(throwable, EventBlocklist.class);
                    return;
                }
            }
        }
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // A null maxAd fails here, before the listener is looked up. If no listener is registered,
        // the revenue event is dropped.
        NullChecks.checkNotNull(maxAd, "maxAd");
        UnaryFunction listener = AdRevenue.listener;
        if (listener != null) {
            listener.invoke(maxAd);
        }
    }

    @Override
    public final void onConsentInfoUpdateFailure(ConsentError consentError) {
        // Formats the code and message joined by a colon and a space. For example, error code 3
        // with message "timeout" gives "3: timeout".
        NullChecks.checkNotNull(String.format("%s: %s", Arrays.copyOf(new Object[]{Integer.valueOf(consentError.errorCode), consentError.message}, 2)), "format(format, *args)");
    }

    public final ContainerExtractor[] getComponents() {
        return new ContainerExtractor[]{new PacketStreamExtractor()};
    }
}
