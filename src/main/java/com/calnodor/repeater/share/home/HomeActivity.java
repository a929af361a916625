package com.calnodor.repeater.share.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calnodor.repeater.share.R;

/** The home screen the splash opens: it shows the home native ad. */
public class HomeActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here. No ad code runs in this class.
        setContentView(R.layout.activity_home);
    }
}
