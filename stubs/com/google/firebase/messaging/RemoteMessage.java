// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served from Maven Central): the
// message the system hands to the messaging service, read from the intent's extras.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** The message's own key/value pairs, without the reserved google./gcm. keys. */
    public Map<String, String> getData() {
        if (data == null) {
            data = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isReserved(key)) {
                    data.put(key, (String) value);
                }
            }
        }
        return data;
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    /** The notification part, or null for a data-only message. */
    public Notification getNotification() {
        // Builds a new Notification object on every call, whereas the Firebase class creates it on
        // the first call and returns that same object afterwards.
        return isNotification(bundle) ? new Notification(bundle) : null;
    }

    static boolean isReserved(String key) {
        return key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                || key.equals("message_type") || key.equals("collapse_key");
    }

    static boolean isNotification(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.notification.e"));
    }

    static String param(Bundle bundle, String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;
        private final String tag;

        Notification(Bundle bundle) {
            title = param(bundle, "title");
            body = param(bundle, "body");
            channelId = param(bundle, "android_channel_id");
            tag = param(bundle, "tag");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getTag() {
            return tag;
        }
    }
}
