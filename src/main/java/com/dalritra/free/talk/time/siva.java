/*
 * Shows the R.layout.siva screen and keeps no logic or state of its own.
 */
package com.dalritra.free.talk.time;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The redeem screen, which MainActivity opens once 50 points are stored.
 */
public class siva extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.siva);
    }
}
