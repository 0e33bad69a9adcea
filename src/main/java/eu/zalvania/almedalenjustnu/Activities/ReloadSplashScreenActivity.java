/*
 * A splash screen shown while ReloadSyncService runs. It displays status text from the service's
 * local broadcasts and closes when the service reports completion. onStart registers a "PROGRESS"
 * receiver and starts the service. The receiver keeps only broadcasts sent by "ReloadSyncService"
 * and passes the code and percent to handleProgress, which updates the text, shows a deprecation
 * dialog or finishes. Finishing only closes this screen; it launches no other activity.
 */
package eu.zalvania.almedalenjustnu.Activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import eu.zalvania.almedalenjustnu.Helpers.DeprecatedDialog;
import eu.zalvania.almedalenjustnu.Services.ReloadSyncService;
import eu.zalvania.almedalenjustnu.databinding.ActivitySplashScreenBinding;

import timber.log.Timber;

public class ReloadSplashScreenActivity extends AppCompatActivity {

    /**
     * The binding is set in onCreate, and handleProgress writes the status text through it.
     */
    private ActivitySplashScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The receiver is registered before the service starts, so early progress broadcasts are
        // not lost. onStop unregisters it, and the service runs again here, so a completion
        // missed while stopped comes again.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PROGRESS"));

        startService(new Intent(this, ReloadSyncService.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String senderName = intent.getStringExtra("SENDER");

            if(senderName.equals("ReloadSyncService")) {
                // A missing extra becomes 0. Code 0 matches no branch, so the screen stays
                // unchanged.
                int progressCode = intent.getIntExtra("PROGRESS", 0);
                int progressPercent = intent.getIntExtra("PERCENT", 0);

                Timber.i("Received progress code %d / %d", progressCode, progressPercent);
                handleProgress(progressCode, progressPercent);
            }
        }
    };

    // Progress codes: 3 = preparing, 2 = downloading, -7 = app version deprecated, 4 = completed
    private void handleProgress(int progressCode, int progressPercent) {
        if(progressCode == 3) {
            binding.splashStatus.setText("Förbereder...");
        } else if(progressCode == 2) {
            // For example, a percent of 42 appends "42%". A percent of 0 or less appends nothing.
            String progress = progressPercent > 0 ? progressPercent + "%" : "";
            binding.splashStatus.setText("Hämtar senaste program..." + progress);
        } else if (progressCode == 3) {
            binding.splashStatus.setText("Värmer upp...");
        } else if (progressCode == -7) {
            new DeprecatedDialog(this).showDialog();
        } else if(progressCode == 4) {
            // Completion just closes this screen, so the user returns to the screen below it.
            finish();
        }
    }

}
