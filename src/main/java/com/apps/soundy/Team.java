package com.apps.soundy;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Shows a short line about the app's team; MainScreen's options menu opens it.
 */
public class Team extends AppCompatActivity {

    /**
     * Called on every open from MainScreen's options menu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout's first child must show team_text, which the menu test reads.
        setContentView(R.layout.activity_team);
    }
}
