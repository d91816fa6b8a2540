// Stand-in for Firebase Crashlytics' core (not served from Maven Central): the controller the app
// reaches through FirebaseCrashlytics.core.
package d6;

public class CrashlyticsCore {
    public final CrashlyticsController controller = new CrashlyticsController();
}
