// Stand-in for Firebase Instance ID (no push service is reachable): getInstanceId() returns a
// completed Task with a token made once per install (a random UUID kept in SharedPreferences;
// in memory only if no Context is known yet).
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final String PREFS = "firebase_iid_standin";
    private static final String KEY_TOKEN = "token";
    private static FirebaseInstanceId instance;
    private static Context appContext;
    private static String memoryToken;

    private FirebaseInstanceId() {
    }

    /** Internal: set by the FirebaseAnalytics / FirebaseMessagingService stand-ins. */
    public static synchronized void setContext(Context context) {
        if (context != null && appContext == null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) instance = new FirebaseInstanceId();
        return instance;
    }

    public Task<InstanceIdResult> getInstanceId() {
        return Tasks.forResult(new InstanceIdResult(token()));
    }

    private static synchronized String token() {
        if (appContext == null) {
            if (memoryToken == null) memoryToken = UUID.randomUUID().toString();
            return memoryToken;
        }
        SharedPreferences prefs = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String token = prefs.getString(KEY_TOKEN, null);
        if (token == null) {
            token = memoryToken != null ? memoryToken : UUID.randomUUID().toString();
            prefs.edit().putString(KEY_TOKEN, token).commit();
        }
        memoryToken = token;
        return token;
    }
}
