/*
 * Keeps only a weak reference to one activity, so tracking never keeps it from being collected;
 * activityRef.get() returns null once it has been.
 */
package codeless;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Watches one activity's views for clickable text; holds the activity weakly.
 */
public final class ClickTracker {
    public final WeakReference<Activity> activityRef;

    public ClickTracker(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
