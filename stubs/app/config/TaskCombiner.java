// Stand-in for an internal class of Firebase Remote Config (not served from Maven Central), which
// the app's merged dispatchers call: called members only, no SDK behaviour behind them.
package app.config;

import app.config.store.ConfigCache;
import experiments.AbTesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** One remote config instance: its fetched values and the A/B client told of experiments. */
public class TaskCombiner {
    public ConfigCache fetchedCache;
    public AbTesting abTesting;

    /** Each experiment object of the array as a map of its string values. */
    public static List<Map<String, String>> toExperimentMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            Iterator<String> keys = experiment.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
