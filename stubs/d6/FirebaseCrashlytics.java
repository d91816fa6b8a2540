// Stand-in for Firebase Crashlytics (not served from Maven Central): the component type the app
// looks up through FirebaseApp. No crash reports are sent.
package d6;

public class FirebaseCrashlytics {
    public final CrashlyticsCore core = new CrashlyticsCore();
}
