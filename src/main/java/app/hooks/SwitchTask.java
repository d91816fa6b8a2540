/*
 * Serves many small callback roles from one class: each constant fixes a kind, and each
 * implemented interface method either branches on that kind or ignores it. f switches SDK features
 * on or off behind CrashShield guards, and apply maps a cursor, crash report or metric to a
 * Boolean or bytes. accept releases a resource, and createExtractors builds extractor arrays. A
 * constant is meaningful only for the method its kind was made for, because a call with another
 * kind falls into that method's default branch.
 */
package app.hooks;

import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.ComponentRegistrar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import audio.AudioExtractor;
import codeless.CodelessController;
import components.RegistrarProcessor;
import config.FeatureConfig;
import containers.ContainerExtractor;
import crash.BinaryImage;
import crash.CrashReport;
import encoding.DataEncoder;
import app.events2.EventStore;
import extractor.Extractor;
import extractor.ExtractorConstants;
import extractor.ExtractorFactory;
import fetch.FetchResult;
import filtering.DataFilter;
import media.MediaSessions;
import metrics.PerfMetric;
import modeling.ModelFeature;
import monitor.MonitorHandler;
import monitor.MonitorScheduler;
import packets.PacketExtractor;
import parsing.ReportJson;
import perf.PerfTransport;
import playerutil.Consumer;
import proto.ProtoEncoder;
import serialization.ReportSerializer;
import shield.CrashShield;
import streams.StreamExtractor;
import tasks.StartupTasks;
import transport.Encoding;
import transport.Transformer;

public final class SwitchTask implements
        com.facebook.internal.e_2.a_2,
        EventStore.Function,
        Consumer,
        ExtractorFactory,
        RegistrarProcessor,
        ReportJson.ObjectParser,
        Transformer,
        SuccessContinuation {
    /**
     * Shared instances holding nothing but their kind, so one constant can be handed to many
     * callers and threads at once.
     */
    public static final SwitchTask APP_EVENTS_FEATURE = new SwitchTask(0);
    public static final SwitchTask MODEL_FEATURE = new SwitchTask(1);
    public static final SwitchTask DATA_FILTER_FEATURE = new SwitchTask(2);
    public static final SwitchTask CODELESS_FEATURE = new SwitchTask(3);
    public static final SwitchTask MONITOR_FEATURE = new SwitchTask(4);
    public static final SwitchTask HAS_ROWS = new SwitchTask(5);
    public static final SwitchTask RELEASE_CONSUMER = new SwitchTask(6);
    public static final SwitchTask NO_EXTRACTORS = new SwitchTask(9);
    public static final SwitchTask CONTAINER_EXTRACTORS = new SwitchTask(10);
    public static final SwitchTask STREAM_EXTRACTORS = new SwitchTask(11);
    public static final SwitchTask PACKET_EXTRACTORS = new SwitchTask(12);
    public static final SwitchTask AUDIO_EXTRACTORS = new SwitchTask(13);
    public static final SwitchTask COMPONENT_PROCESSOR = new SwitchTask(14);
    public static final SwitchTask BINARY_IMAGE_PARSER = new SwitchTask(15);
    public static final SwitchTask JSON_PARSER = new SwitchTask(16);
    public static final SwitchTask METRIC_ENCODER = new SwitchTask(17);
    public static final SwitchTask REPORT_ENCODER = new SwitchTask(18);
    public static final SwitchTask PAYLOAD_ENCODER = new SwitchTask(19);
    public static final SwitchTask EMPTY_CONTINUATION = new SwitchTask(20);
    /**
     * Chooses the branch in f, apply, accept and createExtractors; the other methods behave the
     * same whatever its value.
     */
    public final int kind;

    public SwitchTask(int kind) {
        this.kind = kind;
    }

    @Override  // com.facebook.internal.e_2.a_2
    public final void f(boolean enabled) {
        // Kinds 0, 1 and 2 act only when enabled is true, kind 3 acts on both values, and kind 4
        // together with every unlisted kind reaches the monitor branch.
        switch (kind) {
            case 0 -> {
                SdkCore sdk = SdkCore.INSTANCE;
                // Every guarded block here is skipped while CrashShield flags the named class, and
                // any Throwable raised inside it is passed to CrashShield.handleThrowable with
                // that same class.
                if (enabled && !CrashShield.isObjectCrashing(com.facebook.appevents.o_2.class)) {
                    try {
                        com.facebook.internal.j_2 settingsManager = com.facebook.internal.j_2.a;
                        com.facebook.appevents.n_2 callback = new com.facebook.appevents.n_2();
                        com.facebook.internal.j_2.e.add(callback);
                        com.facebook.internal.j_2.d();
                    } catch (Throwable e) {
                        CrashShield.handleThrowable(e, com.facebook.appevents.o_2.class);
                    }
                }
            }
            case 1 -> {
                if (enabled) {
                    ModelFeature feature = ModelFeature.INSTANCE;
                    if (!CrashShield.isObjectCrashing(ModelFeature.class)) {
                        try {
                            // An Exception from getting the executor or submitting ENABLE_TASK is
                            // absorbed by the inner catch, so only Throwables that are not
                            // Exceptions, such as Errors, reach the outer handler.
                            try {
                                SdkCore sdk = SdkCore.INSTANCE;
                                SdkCore.getExecutor().execute(StartupTasks.ENABLE_TASK);
                            } catch (Exception e) {
                                SdkCore sdk = SdkCore.INSTANCE;
                                SdkCore sdkInstance = SdkCore.INSTANCE;
                            }
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, ModelFeature.class);
                        }
                    }
                }
            }
            case 2 -> {
                if (enabled) {
                    DataFilter filter = DataFilter.INSTANCE;
                    if (!CrashShield.isObjectCrashing(DataFilter.class)) {
                        try {
                            // The flag is set before initialize() runs, so it already reads true
                            // during initialization and stays true if initialization throws.
                            DataFilter.enabled = true;
                            filter.initialize();
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, DataFilter.class);
                        }
                    }
                }
            }
            case 3 -> {
                FeatureConfig config = FeatureConfig.INSTANCE;
                // Unlike the other feature cases, false also acts here, so while the guard lets
                // calls through the flag ends matching the last value delivered.
                if (enabled) {
                    CodelessController controller = CodelessController.INSTANCE;
                    if (!CrashShield.isObjectCrashing(CodelessController.class)) {
                        try {
                            CodelessController.enabled.set(true);
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, CodelessController.class);
                        }
                    }
                } else {
                    CodelessController controller = CodelessController.INSTANCE;
                    if (!CrashShield.isObjectCrashing(CodelessController.class)) {
                        try {
                            CodelessController.enabled.set(false);
                        } catch (Throwable e) {
                            CrashShield.handleThrowable(e, CodelessController.class);
                        }
                    }
                }
            }
            default -> {
                if (enabled) {
                    MonitorHandler handler = MonitorHandler.INSTANCE;
                    // The class lock makes a concurrent enable wait until the first caller has
                    // finished sending reports and scheduling, rather than returning while setup
                    // is still under way.
                    synchronized (MonitorHandler.class) {
                        if (!CrashShield.isObjectCrashing(MonitorHandler.class)) {
                            try {
                                // Only the first enable call starts the monitor.
                                if (!MonitorHandler.started.getAndSet(true)) {
                                    SdkCore sdk = SdkCore.INSTANCE;
                                    // Reports go out only when auto logging is on, but the
                                    // periodic check below is scheduled either way.
                                    if (SdkCore.isAutoLoggingEnabled()) {
                                        MonitorHandler.sendReports();
                                    }
                                    MonitorScheduler scheduler = MonitorScheduler.INSTANCE;
                                    if (!CrashShield.isObjectCrashing(MonitorScheduler.class)) {
                                        try {
                                            // checkTask runs at once and then again 500
                                            // milliseconds after each run ends, since fixed-delay
                                            // scheduling counts from completion rather than from
                                            // the start of a run.
                                            MonitorScheduler.executor.scheduleWithFixedDelay(
                                                    MonitorScheduler.checkTask, 0L, 500, TimeUnit.MILLISECONDS);
                                        } catch (Throwable e) {
                                            CrashShield.handleThrowable(e, MonitorScheduler.class);
                                        }
                                    }
                                }
                            } catch (Throwable e) {
                                CrashShield.handleThrowable(e, MonitorHandler.class);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Task then(Object result) {
        FetchResult fetchResult = (FetchResult) result;
        return Tasks.forResult(null);
    }

    @Override
    public final Object apply(Object object) {
        // Kind 5 answers whether a cursor has rows, kind 18 serializes a crash report, and every
        // other kind, 17 and 19 included, treats its input as a PerfMetric.
        switch (kind) {
            case 5 -> {
                Cursor cursor = (Cursor) object;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // Yields a Boolean: a count of 3 gives true and an empty cursor with count 0 gives
                // false, with the cursor's position left unchanged.
                return cursor.getCount() > 0;
            }
            case 18 -> {
                CrashReport report = (CrashReport) object;
                // The serializer's string becomes UTF-8 bytes, so a character such as é takes two
                // bytes and the array can be longer than the string.
                return ReportSerializer.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
            }
            default -> {
                PerfMetric metric = (PerfMetric) object;
                ProtoEncoder encoder = PerfTransport.ENCODER;
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // An IOException while encoding is caught, and the bytes already written are
                // returned, which may be an empty array.
                try {
                    encoder.encode(metric, stream);
                } catch (IOException e) {}
                return stream.toByteArray();
            }
        }
    }

    @Override
    public final void accept(Object object) {
        // Kind 8 calls a() on its argument; RELEASE_CONSUMER and every other kind treat the
        // argument as a session entry and release its resource.
        switch (kind) {
            case 8 -> ((com.google.android.exoplayer2.drm.e_2.a_2) object).a();
            default -> ((MediaSessions.Entry) object).resource.release();
        }
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        switch (kind) {
            case 12 -> {
                int flags = ExtractorConstants.DEFAULT_FLAGS;
            }
            default -> {
                int flags = ExtractorConstants.DEFAULT_FLAGS;
            }
        }
        return createExtractors();
    }

    public final Extractor[] createExtractors() {
        // Builds new extractor instances on every call, so no two callers share one; kind 9 gives
        // an empty array, and kind 13 or any unlisted kind gives one audio extractor.
        switch (kind) {
            case 9 -> {
                int flags = ExtractorConstants.DEFAULT_FLAGS;
                return new Extractor[0];
            }
            case 10 -> {
                return new Extractor[]{new ContainerExtractor()};
            }
            case 11 -> {
                return new Extractor[]{new StreamExtractor()};
            }
            case 12 -> {
                return new Extractor[]{new PacketExtractor()};
            }
            default -> {
                return new Extractor[]{new AudioExtractor()};
            }
        }
    }

    @Override
    public final List processRegistrar(ComponentRegistrar componentRegistrar) {
        // Does not depend on kind; the result is whatever the registrar's getComponents returns.
        return componentRegistrar.getComponents();
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        DataEncoder encoder = ReportJson.ENCODER;
        BinaryImage.Builder builder = new BinaryImage.Builder();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            switch (name) {
                case "name" -> {
                    String value = reader.nextString();
                    Objects.requireNonNull(value, "Null name");
                    builder.name = value;
                }
                case "size" -> builder.size = reader.nextLong();
                case "uuid" -> {
                    // uuid arrives as Base64 without line wraps and is stored as the decoded bytes
                    // read with CrashReport.UTF_8, not in its Base64 form; badly padded input
                    // makes Base64.decode throw IllegalArgumentException.
                    byte[] bytes = Base64.decode(reader.nextString(), Base64.NO_WRAP);
                    builder.uuid = new String(bytes, CrashReport.UTF_8);
                }
                case "baseAddress" -> builder.baseAddress = reader.nextLong();
                default -> reader.skipValue();
            }
        }
        reader.endObject();
        return builder.build();
    }
}
