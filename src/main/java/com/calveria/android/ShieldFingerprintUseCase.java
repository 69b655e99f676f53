/*
 * Handles a captcha result broadcast. The nested receiver reads the boolean outcome and reports it
 * through onCaptchaResult. When the outcome is a failure, it calls notifyBlocked and then launches
 * the blocked-dialog activity.
 */
package com.calveria.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calveria.android.view.InternalBlockedDialog;

import shield.BlockHandler;

public abstract class ShieldFingerprintUseCase {

    private void onCaptchaResult(boolean success) {
        throw null;
    }

    private BlockHandler notifyBlocked() {
        throw null;
    }

    /** Receives the captcha result and shows the blocked dialog when it failed **/
    protected class CaptchaReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra defaults to false, so an intent carrying no result is treated as a
            // failed captcha.
            boolean result = intent.getBooleanExtra("RESULT_OK", false);
            onCaptchaResult(result);
            if (!result) {
                Intent blockedIntent = new Intent(context.getApplicationContext(), InternalBlockedDialog.class);
                // The activity is started from the application context rather than from an
                // activity, so Android requires the new-task flag.
                blockedIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    notifyBlocked();
                } catch (Exception e) {
                    // errors are ignored, the dialog is shown anyway
                }
                context.getApplicationContext().startActivity(blockedIntent);
            }
        }

    }
}
