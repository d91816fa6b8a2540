/*
 * Groups callbacks for the event store, media extractors, subtitle span filtering, player
 * listeners, crash-report parsing, ad revenue and feature checks, with kind choosing the branch in
 * apply and onCompleted. The main data path is apply's default branch, which turns
 * transport-context rows into built targets carrying a priority and decoded extras. onCompleted
 * either sends a request for the app's cloudbridge settings or copies sensitive parameters from
 * app settings and enables that feature. Exceptions in these feature branches are caught rather
 * than thrown to the caller.
 */
package app.hooks;

import android.database.Cursor;
import android.net.Uri;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Base64;
import android.util.JsonReader;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.facebook.GraphRequest;
import com.facebook.internal.FeatureManager;

import app.checks.NullChecks;
import app.cloudbridge.CloudbridgeSettingsCallback;
import app.contexts.AutoTransportTarget;
import app.contexts.TransportTarget;
import fensatix.CrashReporter;
import app.dberrors.DbUnavailableException;
import app.errors.ThrowableUtils;
import app.events2.EventStore;
import app.extractors.ContainerExtractor;
import app.extractors.ExtractorConstants;
import app.extractors.ExtractorFactory;
import app.features.AdRevenue;
import app.features.SensitiveParams;
import app.filters.Condition;
import app.frameformats.FrameExtractor;
import app.lambdas.UnaryFunction;
import app.listeners.FlagSet;
import app.listeners.ListenerList;
import app.playback.PlaybackPlayer;
import app.playback.PlayerErrors;
import app.playback.PlayerFailure;
import app.playeranalytics.AnalyticsObserver;
import app.priorities.PriorityMapping;
import app.reportjson.ReportJsonParser;
import app.subtitles.SpanCleaner;
import app.transport.Encoding;
import app.transport.EventPriority;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;

public final class EventHandler
implements FeatureManager.Callback,
EventStore.Function,
ListenerList.Event,
ListenerList.IterationCallback,
ExtractorFactory,
SpanCleaner.SpanFilter,
Condition,
ReportJsonParser.ObjectParser,
MaxAdRevenueListener {
    /**
     * Preset instances for the kinds used here. kindFour is the one MultiHandler.apply passes as
     * its row reader.
     */
    public static final EventHandler kindZero = new EventHandler(0);
    public static final EventHandler kindOne = new EventHandler(1);
    public static final EventHandler kindTwo = new EventHandler(2);
    public static final EventHandler kindThree = new EventHandler(3);
    public static final EventHandler kindFour = new EventHandler(4);
    public static final EventHandler kindFive = new EventHandler(5);
    public static final EventHandler kindSix = new EventHandler(6);
    public static final EventHandler kindEight = new EventHandler(8);
    public static final EventHandler kindNine = new EventHandler(9);
    public static final EventHandler kindEleven = new EventHandler(11);
    public static final EventHandler kindTwelve = new EventHandler(12);
    public static final EventHandler kindThirteen = new EventHandler(13);
    public static final EventHandler kindSixteen = new EventHandler(16);
    public final int kind;

    public EventHandler(int n2) {
        this.kind = n2;
    }

    @Override
    public final void onIterationFinished(Object object, FlagSet flagSet) {
        // The argument must be an AnalyticsObserver, or the cast throws.
        AnalyticsObserver observer = (AnalyticsObserver)object;
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        // The Uri and map are ignored. Each call gets a new FrameExtractor array from
        // getComponents.
        int flags = ExtractorConstants.DEFAULT_FLAGS;
        return this.getComponents();
    }

    @Override
    public final boolean test(Object object) {
        // Matches only size spans, absolute or relative. Every other span type and null give
        // false.
        return object instanceof AbsoluteSizeSpan || object instanceof RelativeSizeSpan;
    }

    @Override
    public final Object apply(Object object) {
        // Kind 3 turns a throwable into a DbUnavailableException, so it always throws and never
        // returns. Every other kind reads transport targets from a cursor.
        switch (this.kind) {
            case 3: {
                Throwable throwable = (Throwable)object;
                Encoding encoding = EventStore.ENCODING;
                // The original throwable is kept as the cause.
                throw new DbUnavailableException("Timed out while trying to open db.", throwable);
            }
            default: {
                // Columns are read in the order backend_name (1), priority (2) and extras (3).
                // This matches the SELECT in MultiHandler.apply, where column 0 is _id, which is
                // not read here.
                Cursor cursor = (Cursor)object;
                Encoding encoding = EventStore.ENCODING;
                ArrayList list = new ArrayList();
                while (cursor.moveToNext()) {
                    TransportTarget.Builder builder = TransportTarget.builder();
                    builder.setBackendName(cursor.getString(1));
                    // Maps the stored integer back to an EventPriority.
                    EventPriority priority = PriorityMapping.fromValue(cursor.getInt(2));
                    // The builder is cast to the concrete AutoTransportTarget.Builder so priority
                    // and extras can be set as fields. A different builder type would throw
                    // ClassCastException.
                    AutoTransportTarget.Builder autoBuilder = (AutoTransportTarget.Builder)builder;
                    autoBuilder.priority = priority;
                    String extras = cursor.getString(3);
                    // A null extras column stays null rather than being decoded. Flag 0 is
                    // Base64.DEFAULT.
                    autoBuilder.extras = extras == null ? null : Base64.decode(extras, 0);
                    list.add(autoBuilder.build());
                }
                // An empty cursor gives an empty list, never null.
                return list;
            }
        }
    }

    @Override
    public final void onCompleted(boolean bl2) {
        // Kind 0 only reads SettingsProvider. Kind 1 requests cloudbridge settings. Every other
        // kind loads sensitive parameters. Kind 1 and the default branch return at once when bl2
        // is false.
        switch (this.kind) {
            case 0: {
                SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                return;
            }
            case 1: {
                if (!bl2) return;
                LogCategory category = LogCategory.APP_EVENTS;
                try {
                    // keeps the checked JSONException catch below legal
                    if (false) {
                        throw (JSONException)null;
                    }
                    CloudbridgeSettingsCallback callback = CloudbridgeSettingsCallback.INSTANCE;
                    Object requestDefaults = GraphRequest.m;
                    SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                    // The path is the application id followed by /cloudbridge_settings; an id of
                    // 123 gives "123/cloudbridge_settings".
                    String path = NullChecks.concat(SettingsProvider.getApplicationId(), "/cloudbridge_settings");
                    RequestMethod method = RequestMethod.GET;
                    // A GET request whose response is handled by CloudbridgeSettingsCallback.
                    GraphRequest request = new GraphRequest(null, path, null, method, callback, 32);
                    com.facebook.internal.o_2.a_2 logger = com.facebook.internal.o_2.e;
                    SettingsProvider.isLoggingEnabled(category);
                    request.d();
                    return;
                }
                catch (JSONException jSONException) {
                    com.facebook.internal.o_2.a_2 logger = com.facebook.internal.o_2.e;
                    ThrowableUtils.describe(jSONException);
                    SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                    SettingsProvider.isLoggingEnabled(category);
                    return;
                }
            }
            default: {
                if (!bl2) return;
                SensitiveParams sensitiveParams = SensitiveParams.INSTANCE;
                if (CrashReporter.isCrashing(SensitiveParams.class)) return;
                try {
                    if (!CrashReporter.isCrashing(sensitiveParams)) {
                        try {
                            com.facebook.internal.j_2 settingsManager = com.facebook.internal.j_2.a;
                            SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                            com.facebook.internal.h_2 appSettings = com.facebook.internal.j_2.i(SettingsProvider.getApplicationId(), false);
                            // Params are replaced only when settings are found, and the value
                            // copied may itself be null.
                            if (appSettings != null) {
                                SensitiveParams.params = appSettings.n;
                            }
                        }
                        catch (Throwable throwable) {
                            CrashReporter.handleThrowable(throwable, sensitiveParams);
                        }
                    }
                    // Enabled whenever params is non-null, even if it is empty. This differs from
                    // the blocklist in AppInfoHandler, which also needs a non-empty set.
                    if (SensitiveParams.params != null) {
                        SensitiveParams.enabled = true;
                    }
                    return;
                }
                catch (Throwable throwable) {
                    CrashReporter.handleThrowable(throwable, SensitiveParams.class);
                    return;
                }
            }
        }
    }

    /**
     * Reports a player error to the listener, built from failure kind 1 and code 1003. The
     * argument must be a PlaybackPlayer.Listener.
     */
    @Override
    public final void invoke(Object object) {
        ((PlaybackPlayer.Listener)object).onPlayerError(PlayerErrors.create(new PlayerFailure(1), 1003));
    }

    public final ContainerExtractor[] getComponents() {
        return new ContainerExtractor[]{new FrameExtractor()};
    }

    @Override
    public final void onAdRevenuePaid(MaxAd maxAd) {
        // Follows the same path as AppInfoHandler.onAdRevenuePaid: the null check comes first, and
        // the ad is forwarded only if a listener is set.
        NullChecks.checkNotNull(maxAd, "maxAd");
        UnaryFunction listener = AdRevenue.listener;
        if (listener != null) {
            listener.invoke(maxAd);
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        // Every kind parses a frame; there is no item branch as in AppInfoHandler.
        return ReportJsonParser.parseFrame(jsonReader);
    }
}
