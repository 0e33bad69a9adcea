package eu.zalvania.almedalenjustnu.Helpers;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Tells the user that this version of the app is no longer served by the API. Closing the dialog
 * closes the activity that showed it.
 */
public class DeprecatedDialog {
    private final Activity activity;

    public DeprecatedDialog(Activity activity) {
        this.activity = activity;
    }

    public void showDialog() {
        if (activity.isFinishing()) {
            return;
        }

        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("Ny version finns")
                .setMessage("Den här versionen av appen stöds inte längre. Uppdatera appen för att hämta det senaste programmet.")
                .setPositiveButton("OK", (dialog, which) -> activity.finish())
                .show();
    }
}
