// Stand-in for Firebase Crashlytics' controller (not served from Maven Central): the context, the
// custom key store and the background worker the app uses. Nothing is sent.
package d6;

import android.content.Context;

public class CrashlyticsController {
    /** The application context; null until one is set. */
    public Context context;
    public final UserMetadata userMetadata = new UserMetadata();
    public final BackgroundWorker backgroundWorker = new BackgroundWorker();
}
