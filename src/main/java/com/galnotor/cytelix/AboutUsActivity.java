/*
 * Builds the About screen from its layout and gives each of its four buttons a separate
 * AboutUsClickListener. The listeners share this activity as their context and differ only in the
 * action number, 0 to 3.
 */
package com.galnotor.cytelix;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.AboutUsClickListener;

/**
 * About screen: the privacy page, sharing the app, the developer page and a feedback mail, each
 * handled by AboutUsClickListener under its action value.
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the findViewById calls below, which would otherwise
        // return null and throw on setOnClickListener.
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.open_privacy_policy).setOnClickListener(new AboutUsClickListener(this, 0));
        findViewById(R.id.share_app).setOnClickListener(new AboutUsClickListener(this, 1));
        findViewById(R.id.open_developer_page).setOnClickListener(new AboutUsClickListener(this, 2));
        findViewById(R.id.send_feedback).setOnClickListener(new AboutUsClickListener(this, 3));
    }
}
