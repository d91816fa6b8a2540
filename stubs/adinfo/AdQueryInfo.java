// Stand-in for the Unity Ads SDK's SCAR part (not served here): called members only, no network.
package adinfo;

import android.app.Activity;

/** A loaded SCAR ad that can be shown; the stand-in has nothing to show. */
public class AdQueryInfo {
    public void show(Activity activity) {
    }
}
