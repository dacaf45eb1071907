package com.jaldero.laraizpremium.Utils.PDF;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started before each print so the process stays alive while the print job runs.
 */
public class PrintJobMonitorService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
