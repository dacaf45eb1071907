// Stand-in for Firebase Messaging's RemoteMessage: wraps a push message Bundle; "from" is the
// sender, "gcm.notification.*" keys form the notification, other string keys are the data.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle == null ? new Bundle() : new Bundle(bundle);
    }

    public String getFrom() {
        Object from = bundle.get("from");
        return from instanceof String ? (String) from : null;
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Unlike Firebase, which also leaves other gcm. keys, message_type and collapse_key
            // out of the data, this stub keeps them.
            if (!(value instanceof String) || key.equals("from")
                    || key.startsWith(NOTIFICATION_PREFIX) || key.startsWith("google.")) {
                continue;
            }
            data.put(key, (String) value);
        }
        return data;
    }

    public Notification getNotification() {
        String title = string(NOTIFICATION_PREFIX + "title");
        String body = string(NOTIFICATION_PREFIX + "body");
        if (title == null && body == null) return null;
        return new Notification(title, body);
    }

    private String string(String key) {
        Object value = bundle.get(key);
        return value instanceof String ? (String) value : null;
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
