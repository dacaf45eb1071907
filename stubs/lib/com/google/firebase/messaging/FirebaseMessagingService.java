// Stand-in for Firebase Messaging's FirebaseMessagingService: a plain Service; when started with
// an Intent carrying push extras it builds a RemoteMessage from them and calls
// onMessageReceived. onMessageReceived and onNewToken do nothing in this base class.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.google.firebase.iid.FirebaseInstanceId;

public class FirebaseMessagingService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseInstanceId.setContext(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Bundle extras = intent != null ? intent.getExtras() : null;
        try {
            if (extras != null && !extras.isEmpty()) {
                onMessageReceived(new RemoteMessage(extras));
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }
}
