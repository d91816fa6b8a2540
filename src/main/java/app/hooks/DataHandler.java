/*
 * Groups single-method callbacks for event-store cursors, ProtoMessage serialization, crash-report
 * JSON parsing, media extractor creation, player listener dispatch and task continuations. The
 * kind field chooses the branch where a method has more than one. apply turns a cursor into an
 * optional long or a boolean, or serializes a message into a byte array of exactly the right size.
 * onCompleted reacts to feature checks by submitting model setup or by loading parameter-filter
 * rules. Any throwable in those branches goes to CrashReporter.
 */
package app.hooks;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.facebook.internal.FeatureManager;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseCommonRegistrar;

import app.configfetch.FetchStatus;
import fensatix.CrashReporter;
import app.crashmodel.FileEntry;
import app.encoders.ReportEncoder;
import app.events2.EventStore;
import app.extractors.ContainerExtractor;
import app.extractors.ExtractorConstants;
import app.extractors.ExtractorFactory;
import app.features.ParameterFilter;
import app.fragmentformats.FragmentExtractor;
import app.listeners.EventConsumer;
import app.listeners.ListenerList;
import app.models.ModelSetup;
import app.models.ModelSetupTask;
import app.playback.PlaybackPlayer;
import app.proto.ProtoMessage;
import app.protoio.CodedOutput;
import app.reportjson.ReportJsonParser;
import app.signals.SignalListener;
import app.streamformats.SimpleStreamExtractor;
import app.transport.Encoding;
import app.transport.PayloadTransformer;
import app.versions.VersionInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.logging.Logger;

public final class DataHandler
implements FeatureManager.Callback,
EventStore.Function,
ListenerList.Event,
EventConsumer,
ExtractorFactory,
VersionInfo.Extractor,
ReportJsonParser.ObjectParser,
Continuation,
PayloadTransformer,
SuccessContinuation,
SignalListener {
    /**
     * Preset instances for the kinds used here. None has kind 9, so the FragmentExtractor path in
     * getComponents needs an instance built through the constructor.
     */
    public static final DataHandler kindZero = new DataHandler(0);
    public static final DataHandler kindOne = new DataHandler(1);
    public static final DataHandler kindTwo = new DataHandler(2);
    public static final DataHandler kindThree = new DataHandler(3);
    public static final DataHandler kindFour = new DataHandler(4);
    public static final DataHandler kindFive = new DataHandler(5);
    public static final DataHandler kindSix = new DataHandler(6);
    public static final DataHandler kindTen = new DataHandler(10);
    public static final DataHandler kindEleven = new DataHandler(11);
    public static final DataHandler kindThirteen = new DataHandler(13);
    public static final DataHandler kindFourteen = new DataHandler(14);
    public static final DataHandler kindFifteen = new DataHandler(15);
    public static final DataHandler kindSixteen = new DataHandler(16);
    public static final DataHandler kindSeventeen = new DataHandler(17);
    public static final DataHandler kindEighteen = new DataHandler(18);
    public final int kind;

    public DataHandler(int n2) {
        this.kind = n2;
    }

    @Override
    public final String extract(Object object) {
        return FirebaseCommonRegistrar.a((Context)object);
    }

    @Override
    public final ContainerExtractor[] createExtractors(Uri uri, Map map) {
        switch (this.kind) {
            default: {
                int flags = ExtractorConstants.DEFAULT_FLAGS;
                break;
            }
            case 9: {
                int flags = ExtractorConstants.DEFAULT_FLAGS;
                break;
            }
        }
        // The extractor type is decided in getComponents, not here. The Uri and map are not used.
        return this.getComponents();
    }

    @Override
    public final void accept(Object object) {
        ((com.google.android.exoplayer2.drm.e_2.a_2)object).c();
    }

    @Override
    public final Object apply(Object object) {
        // Kind 3 returns null for an empty cursor, unlike the 0 that AppInfoHandler.apply returns,
        // so a caller can tell "no row" from a stored zero.
        switch (this.kind) {
            case 3: {
                Cursor cursor = (Cursor)object;
                Encoding encoding = EventStore.ENCODING;
                return !cursor.moveToNext() ? null : Long.valueOf(cursor.getLong(0));
            }
            case 4: {
                // Kind 4 reports only whether a row exists, and advances the cursor by one as a
                // side effect.
                return ((Cursor)object).moveToNext();
            }
            default: {
                ProtoMessage message = (ProtoMessage)object;
                try {
                    // The buffer is sized from the message's own reported size. For example, a
                    // size of 42 gives a 42-byte array, and the writer is limited to those 42
                    // bytes.
                    int n2 = message.getSerializedSize();
                    byte[] bytes = new byte[n2];
                    Logger logger = CodedOutput.LOGGER;
                    CodedOutput.ArrayOutput output = new CodedOutput.ArrayOutput(bytes, n2);
                    message.writeTo(output);
                    // Any space left after writing means the reported size and writeTo disagree.
                    // The method throws rather than return a partly filled array.
                    if (output.limit - output.position != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bytes;
                }
                catch (IOException iOException) {
                    // The IOException is wrapped in an unchecked exception because apply declares
                    // no checked exceptions. The message supplies error text that names the
                    // byte-array target.
                    throw new RuntimeException(message.serializingErrorMessage("byte array"), iOException);
                }
            }
        }
    }

    @Override
    public final Object parse(JsonReader jsonReader) throws IOException {
        // Reads one JSON object into a FileEntry: filename as text and contents as Base64. Unknown
        // keys are skipped, so extra fields do not break parsing.
        ReportEncoder encoder = ReportJsonParser.ENCODER;
        FileEntry.Builder builder = new FileEntry.Builder();
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            String string = jsonReader.nextName();
            if (string.equals("filename")) {
                builder.setFilename(jsonReader.nextString());
                continue;
            }
            if (string.equals("contents")) {
                // Flag 2 is Base64.NO_WRAP.
                builder.setContents(Base64.decode(jsonReader.nextString(), 2));
                continue;
            }
            jsonReader.skipValue();
        }
        jsonReader.endObject();
        return builder.build();
    }

    @Override
    public final void onCompleted(boolean bl2) {
        // Kind 1 submits the model setup task. Kind 0 reaches the SettingsProvider read after the
        // switch. Every other kind loads parameter-filter rules. Kind 1 and the default branch do
        // nothing when bl2 is false.
        switch (this.kind) {
            case 1: {
                if (!bl2) return;
                ModelSetup modelSetup = ModelSetup.INSTANCE;
                if (CrashReporter.isCrashing(ModelSetup.class)) return;
                try {
                    com.facebook.internal.u_2.E(ModelSetupTask.TASK);
                    return;
                }
                catch (Throwable throwable) {
                    CrashReporter.handleThrowable(throwable, ModelSetup.class);
                    return;
                }
            }
            default: {
                if (!bl2) return;
                ParameterFilter parameterFilter = ParameterFilter.INSTANCE;
                if (CrashReporter.isCrashing(ParameterFilter.class)) return;
                try {
                    // Rules are loaded first, and the flag is set only when at least one rule
                    // exists. If load throws, the flag is left unchanged and the throwable is
                    // reported.
                    parameterFilter.load();
                    if (!ParameterFilter.rules.isEmpty()) {
                        ParameterFilter.enabled = true;
                    }
                    return;
                }
                catch (Throwable throwable) {
                    CrashReporter.handleThrowable(throwable, ParameterFilter.class);
                    return;
                }
            }
            // Kind 0 leaves the switch here and reaches the line after it. No other kind reaches
            // that line, because every other branch returns.
            case 0: 
        }
        SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
    }

    /**
     * Passes a seek-processed notification to the given listener, which must be a
     * PlaybackPlayer.Listener.
     */
    @Override
    public final void invoke(Object object) {
        ((PlaybackPlayer.Listener)object).onSeekProcessed();
    }

    public final ContainerExtractor[] getComponents() {
        // Kind 9 builds a FragmentExtractor from 0, two nulls and an empty list; every other kind
        // gets a SimpleStreamExtractor. Each call creates a new instance.
        switch (this.kind) {
            default: {
                return new ContainerExtractor[]{new SimpleStreamExtractor()};
            }
            case 9: 
        }
        return new ContainerExtractor[]{new FragmentExtractor(0, null, null, Collections.emptyList())};
    }

    @Override
    public final Object then(Task task) {
        // Ignores the task's outcome and always returns the integer 403.
        Object status = FetchStatus.DEFAULT;
        return 403;
    }

    @Override
    public final Task then(Object object) {
        // Returns a task that is already complete with a null result, so the next step in the
        // chain does not wait.
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3)object;
        return Tasks.forResult(null);
    }
}
