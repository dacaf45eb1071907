// Stand-in for Firebase Analytics: getInstance(Context) returns a do-nothing instance; it also
// hands the application context to the instance-id stand-in so the token can be persisted.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        FirebaseInstanceId.setContext(context);
        if (instance == null) instance = new FirebaseAnalytics();
        return instance;
    }
}
