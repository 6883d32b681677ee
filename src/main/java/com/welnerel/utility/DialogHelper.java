/*
 * Shows a dialog with a title, a message and an OK button whose null listener just closes it.
 * Building it inside runOnUiThread lets callers on background threads use it; on the UI thread it
 * runs at once.
 */
package com.welnerel.utility;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogHelper {

    /**
     * 在UI线程显示提示框
     */
    public static void showTip(final Activity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        });
    }
}
