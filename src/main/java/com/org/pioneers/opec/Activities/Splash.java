/*
 * Shows the logo for SPLASH_DISPLAY_LENGTH milliseconds, then opens Home and closes itself.
 */
package com.org.pioneers.opec.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.org.pioneers.opec.R;

/**
 * Launcher screen: shows the logo, then opens Home and leaves the back stack.
 */
public class Splash extends AppCompatActivity {
    /**
     * How long the logo stays, in milliseconds.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The Handler is created on the main thread, so the delayed task also runs there, 2000 ms
        // after onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(Splash.this, Home.class);
                startActivity(i);
                // Finishing removes the splash, so Back from Home does not show the logo again.
                finish();
            }
        }, SPLASH_DISPLAY_LENGTH);
    }
}
