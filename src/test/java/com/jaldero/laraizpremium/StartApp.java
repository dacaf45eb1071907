package com.jaldero.laraizpremium;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app as the launcher does, against the stand-in server, and saves the first screen as
 * target/screens/start.png. Run it with: mvn test -Dtest=StartApp
 */
public class StartApp extends AppTest {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        Class<? extends Activity> clase = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        png(Robolectric.buildActivity(clase, launcher).setup().get(), "start");
    }
}
