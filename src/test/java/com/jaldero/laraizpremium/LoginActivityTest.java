package com.jaldero.laraizpremium;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

    @Test
    public void loginScreenShowsUserPasswordAndEnter() {
        LoginActivity login = abrir(LoginActivity.class, new Intent(Intent.ACTION_MAIN)).get();
        assertNotNull((EditText) login.findViewById(R.id.et_UserName));
        assertNotNull((EditText) login.findViewById(R.id.et_Password));
        assertNotNull((Button) login.findViewById(R.id.bt_ingresar));
        png(login, "login");
    }
}
