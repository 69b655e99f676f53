/*
 * Full-screen blocked notice whose title and body can be replaced through intent extras. The user
 * cannot dismiss it with back or outside touches. It finishes itself when a later intent carries
 * quit=true. When quitOnStop is set, it also removes its task once it stops.
 */
package com.calveria.android.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import shield.Id;
import shield.Layout;

/**
 * Dialog that is displayed when the user is blocked
 */
public class InternalBlockedDialog extends Activity {

    /**
     * Intent extra keys for the title and body text; an absent or empty value keeps the layout's
     * default text.
     */
    public static String titleExtra = "title";
    public static String bodyExtra = "body";
    /**
     * Starts true, but onCreate overwrites it with the quit_on_stop extra, which defaults to
     * false, so it stays true only when there is no intent.
     */
    boolean quitOnStop = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(Layout.blockedDialog);
        TextView titleTv = findViewById(Id.title);
        TextView bodyTv = findViewById(Id.body);

        // Combined with the ignored back press, the code's own ways of closing the dialog are a
        // quit intent or onStop with quitOnStop set.
        setFinishOnTouchOutside(false);

        if (getIntent() != null) {
            if (getIntent().getStringExtra(titleExtra) != null && getIntent().getStringExtra(titleExtra).length() > 0) {
                titleTv.setText(getIntent().getStringExtra(titleExtra));
            }
            if (getIntent().getStringExtra(bodyExtra) != null && getIntent().getStringExtra(bodyExtra).length() > 0) {
                bodyTv.setText(getIntent().getStringExtra(bodyExtra));
            }
            quitOnStop = getIntent().getBooleanExtra("quit_on_stop", false);
        }
    }

    @Override
    public void onBackPressed() {
        // back presses are ignored
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this running instance closes it only when quit is true; its title
        // or body extras are not applied to the views.
        if (intent.getBooleanExtra("quit", false)) {
            this.finish();
        }
    }

    @Override
    protected void onStop() {
        // finishAndRemoveTask also drops the task from recents, so the dialog does not return once
        // it leaves the screen.
        if (quitOnStop) this.finishAndRemoveTask();
        super.onStop();
    }
}
