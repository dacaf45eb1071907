/*
 * Screen that shows the text passed in the intent's "error" extra and does nothing else.
 */
package com.jaldero.laraizpremium;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldero.laraizpremium.databinding.ActivityErrorBinding;

/**
 * Shows the message handed in the "error" extra.
 */
public class ErrorActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityErrorBinding binding = ActivityErrorBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // When the extra is absent, getStringExtra returns null and the TextView then shows empty
        // text.
        binding.tvMessage.setText(getIntent().getStringExtra("error"));
    }
}
