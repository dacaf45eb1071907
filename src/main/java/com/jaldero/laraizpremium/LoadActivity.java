/*
 * A blocking loading screen that other parts of the app close by broadcasting the "finish_load"
 * action. The screen cannot be dismissed by touching outside it, and the back key is swallowed.
 * Its receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.jaldero.laraizpremium;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import custom_font.MyTextView;

import java.util.Objects;

public class LoadActivity extends AppCompatActivity {

    /**
     * A "finish_load" broadcast without a "message" extra closes the screen. A broadcast with the
     * extra instead replaces the text in tv_message with that string and keeps the screen open.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("finish_load")) {
                    if (!intent.hasExtra("message")) {
                        finish();
                    } else {
                        if (LoadActivity.this.message != null) {
                            if (intent.hasExtra("message")) {
                                LoadActivity.this.message.setText(Objects.requireNonNull(intent.getExtras()).getString("message"));
                            }
                        }
                    }
                }
            }
        }
    };
    private MyTextView bt_Cerrar;
    private TextView message;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the flag is already set when the window is built.
        setFinishOnTouchOutside(false);
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_load);
        ButterKnife.bind(this);
        // RECEIVER_NOT_EXPORTED limits the receiver to this app's own broadcasts. Senders
        // therefore set their package, as LoginAsync does.
        registerReceiver(this.broadcastReceiver, new IntentFilter("finish_load"),Context.RECEIVER_NOT_EXPORTED);
        message = findViewById(R.id.tv_message);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the user cannot leave while work is running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate. Without it, the receiver would keep a reference
        // to this finished activity.
        unregisterReceiver(this.broadcastReceiver);
    }
}
