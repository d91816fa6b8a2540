/*
 * Groups callbacks for installer lookup, a transport-context query, codec scoring, extractor
 * creation, web-bridge invocation, SDK initialization, thread parsing for crash reports and
 * feature-check reactions, with kind choosing the onCompleted branch. apply runs a join over
 * transport_contexts and events and hands the cursor to EventHandler.kindFour, which builds the
 * targets. onCompleted can register crash, error and ANR feature checks, enable ReflectionHelper,
 * or gather error-report files, sort them, cap them at 1000 and send them. Error-report sending
 * stops early when settings are disabled or when another static guard returns true.
 */
package app.hooks;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.JsonReader;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.internal.FeatureManager;
import com.google.firebase.FirebaseCommonRegistrar;
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker;
import com.unity3d.services.core.webview.bridge.Invocation;
import com.unity3d.services.core.webview.bridge.SharedInstances;

import app.ads.AdState;
import app.checks.NullChecks;
import app.codecs.CodecInfo;
import app.codecs.CodecSelector;
import app.collections.ListSorting;
import fensatix.CrashReporter;
import app.crashmodel.ReportList;
import app.crashmodel.ThreadInfo;
import app.encoders.ReportEncoder;
import app.errorreports.ErrorReport;
import app.errorreports.ErrorReportCallback;
import app.errorreports.ErrorReportComparator;
import app.errorreports.ReportFileFilter;
import app.events2.EventStore;
import app.extractors.ContainerExtractor;
import app.extractors.ExtractorConstants;
import app.extractors.ExtractorFactory;
import app.instrument.InstrumentFiles;
import app.listeners.EventConsumer;
import app.reflection.ReflectionHelper;
import app.reportjson.ReportJsonParser;
import app.signals.SignalHandler;
import app.streamformats.StreamExtractor;
import app.transport.Encoding;
import app.versions.VersionInfo;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.regex.Pattern;

import org.json.JSONArray;

public final class MultiHandler
implements FeatureManager.Callback,
EventStore.Function,
EventConsumer,
ExtractorFactory,
CodecSelector.Scorer,
VersionInfo.Extractor,
ReportJsonParser.ObjectParser,
IInvocationCallbackInvoker,
AppLovinSdk.SdkInitializationListener,
SignalHandler {
    /**
     * Preset instances; none has kind 4. kindThree is the ErrorReport callback registered in
     * onCompleted.
     */
    public static final MultiHandler kindZero = new MultiHandler(0);
    public static final MultiHandler kindOne = new MultiHandler(1);
    public static final MultiHandler kindTwo = new MultiHandler(2);
    public static final MultiHandler kindThree = new MultiHandler(3);
    public static final MultiHandler kindFive = new MultiHandler(5);
    public static final MultiHandler kindSix = new MultiHandler(6);
    public static final MultiHandler kindSeven = new MultiHandler(7);
    public static final MultiHandler kindEight = new MultiHandler(8);
    public static final MultiHandler kindNine = new MultiHandler(9);
    public static final MultiHandler kindTen = new MultiHandler(10);
    public static final MultiHandler kindEleven = new MultiHandler(11);
    public static final MultiHandler kindTwelve = new MultiHandler(12);
    public static final MultiHandler kindThirteen = new MultiHandler(13);
    public static final MultiHandler kindFourteen = new MultiHandler(14);
    public final int kind;

    public MultiHandler(int n2) {
        this.kind = n2;
    }

    @Override
    public final String extract(Object object) {
        Context context = (Context)object;
        // Asks the package manager which package installed this app. When no installer is recorded
        // and the answer is null, an empty string is returned without calling the registrar
        // helper.
        object = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (object != null) {
            return FirebaseCommonRegistrar.b((String)object);
        }
        return "";
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        int flags = ExtractorConstants.DEFAULT_FLAGS;
        return this.getComponents();
    }

    @Override
    public final void accept(Object object) {
        ((com.google.android.exoplayer2.drm.e_2.a_2)object).b();
    }

    @Override
    public final Object apply(Object object) {
        SQLiteDatabase database = (SQLiteDatabase)object;
        Encoding encoding = EventStore.ENCODING;
        // Selects each transport context that has at least one event; distinct removes the
        // duplicates the join produces for contexts with many events. The column order matches
        // what EventHandler's default apply branch reads, and tryWithCursor pairs the cursor with
        // that function.
        return (List)EventStore.tryWithCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), EventHandler.kindFour);
    }

    @Override
    public final int score(Object object) {
        CodecInfo codecInfo = (CodecInfo)object;
        Pattern pattern = CodecSelector.NAME_PATTERN;
        // Scores 1 for names that start with OMX.google and 0 otherwise.
        return codecInfo.name.startsWith("OMX.google") ? 1 : 0;
    }

    public final ContainerExtractor[] getComponents() {
        // Each call creates a new StreamExtractor with argument 0.
        return new ContainerExtractor[]{new StreamExtractor(0)};
    }

    @Override
    public final void invokeCallback(Invocation invocation) {
        SharedInstances.a(invocation);
    }

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfiguration) {
        // Marks mediation as ready, but emits TRUE only if isAllReady also holds. Otherwise
        // nothing is emitted here.
        AdState.mediationReady = true;
        if (AdState.isAllReady()) {
            AdState.dispatcher.emit(Boolean.TRUE);
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        ReportEncoder encoder = ReportJsonParser.ENCODER;
        // Builds a ThreadInfo from one JSON object. Unknown keys are skipped.
        ThreadInfo.Builder builder = new ThreadInfo.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String string = jsonReader.nextName();
            switch (string) {
                case "frames": {
                    // Each element of the array is parsed as a frame, in order, and the result is
                    // wrapped in a ReportList. An empty array gives an empty list.
                    ArrayList list = new ArrayList();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        list.add(ReportJsonParser.parseFrame(jsonReader));
                    }
                    jsonReader.endArray();
                    builder.frames = new ReportList<>(list);
                    break;
                }
                case "name": {
                    String name = jsonReader.nextString();
                    Objects.requireNonNull(name, "Null name");
                    builder.name = name;
                    break;
                }
                case "importance": {
                    // Importance is read as an int, so a non-numeric value makes JsonReader throw.
                    builder.importance = jsonReader.nextInt();
                    break;
                }
                default: {
                    jsonReader.skipValue();
                    break;
                }
            }
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final void onCompleted(boolean bl2) {
        switch (this.kind) {
            case 0: {
                SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                // The three checks are registered only when bl2 is true and settings are enabled,
                // each with its own callback. ErrorReport uses this class's kindThree, whose kind
                // falls to the default branch below and sends the error reports.
                if (bl2 && SettingsProvider.isEnabled()) {
                    FeatureManager featureManager = FeatureManager.INSTANCE;
                    FeatureManager.checkFeature(FeatureManager.Feature.CrashReport, com.facebook.appevents.m_2.d);
                    FeatureManager.checkFeature(FeatureManager.Feature.ErrorReport, kindThree);
                    FeatureManager.checkFeature(FeatureManager.Feature.AnrReport, ReportHandler.anrReportCallback);
                }
                return;
            }
            case 2: {
                if (!bl2) return;
                ReflectionHelper reflectionHelper = ReflectionHelper.INSTANCE;
                if (CrashReporter.isCrashing(ReflectionHelper.class)) return;
                try {
                    // The flag is set before initialize, so it stays true even if initialize
                    // throws.
                    ReflectionHelper.enabled.set(true);
                    ReflectionHelper.initialize();
                    return;
                }
                catch (Throwable throwable) {
                    CrashReporter.handleThrowable(throwable, ReflectionHelper.class);
                    return;
                }
            }
            default: {
                if (!bl2) return;
                SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                if (!SettingsProvider.isEnabled()) return;
                if (com.facebook.internal.u_2.x()) return;
                File reportDir = InstrumentFiles.getReportDir();
                File[] files;
                if (reportDir == null) {
                    // With no report directory the array is empty, so no reports are gathered and
                    // sendReports still runs with an empty array.
                    files = new File[0];
                } else {
                    files = reportDir.listFiles(ReportFileFilter.INSTANCE);
                    NullChecks.checkNotNull(files, "reportDir.listFiles { dir, name ->\n      name.matches(Regex(String.format(\"^%s[0-9]+.json$\", InstrumentUtility.ERROR_REPORT_PREFIX)))\n    }");
                }
                ArrayList list = new ArrayList();
                for (File file : files) {
                    ErrorReport report = new ErrorReport(file);
                    // only reports with both a message and a timestamp are sent
                    if (report.errorMessage != null && report.timestamp != null) {
                        list.add(report);
                    }
                }
                // Sorting happens before the cap, so the order ErrorReportComparator defines
                // decides which reports fall within the limit.
                ListSorting.sortWith(list, ErrorReportComparator.INSTANCE);
                JSONArray array = new JSONArray();
                int n2 = 0;
                // At most 1000 reports are put in the array. For example, 1500 valid files send
                // the first 1000 after sorting.
                while (n2 < list.size() && n2 < 1000) {
                    array.put(list.get(n2));
                    ++n2;
                }
                // The callback receives the full filtered list, not just the subset placed in the
                // array.
                InstrumentFiles.sendReports("error_reports", array, new ErrorReportCallback(list));
                return;
            }
        }
    }
}
