/*
 * The launch splash screen shown while StartupSyncService runs. It shows the service's progress as
 * status text and moves on to MainActivity when the service reports completion. onStart registers
 * a "PROGRESS" receiver and then starts the service. The receiver keeps only broadcasts sent by
 * "StartupSyncService" and hands the code and percent to handleProgress, which updates the text,
 * shows a deprecation dialog, or opens the main screen.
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
import eu.zalvania.almedalenjustnu.Services.StartupSyncService;
import eu.zalvania.almedalenjustnu.databinding.ActivitySplashScreenBinding;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * The binding is set in onCreate and gives handleProgress access to the status text.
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

        // The receiver is registered before the service starts, so no progress broadcast arrives
        // unheard. onStop unregisters it, and the service runs again here, so a completion
        // missed while stopped comes again.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("PROGRESS"));

        startService(new Intent(this, StartupSyncService.class));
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

            // Other senders on the same "PROGRESS" action are ignored here.
            if(senderName.equals("StartupSyncService")) {
                int progressCode = intent.getIntExtra("PROGRESS", 0);
                int progressPercent = intent.getIntExtra("PERCENT", 0);

                handleProgress(progressCode, progressPercent);
            }
        }
    };

    // Progress codes: 3 = preparing, 2 = downloading, -7 = app version deprecated, 4 = completed
    private void handleProgress(int progressCode, int progressPercent) {
        if(progressCode == 3) {
            binding.splashStatus.setText("Förbereder...");
        } else if(progressCode == 2) {
            // For example, a percent of 42 shows "42%" after the text. A percent of 0 or less
            // appends nothing.
            String progress = progressPercent > 0 ? progressPercent + "%" : "";
            binding.splashStatus.setText("Hämtar senaste program..." + progress);
        } else if (progressCode == 3) {
            binding.splashStatus.setText("Värmer upp...");
        } else if (progressCode == -7) {
            new DeprecatedDialog(this).showDialog();
        } else if(progressCode == 4) {
            // The main screen is started and the splash is then finished, so pressing back from
            // MainActivity does not return here.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

}
