/*
 * A base activity that replaces the action bar's title area with a custom bar holding a favourites
 * button and a menu button. onCreate wires both buttons to this activity, and onClick turns the
 * clicked view's id into BUTTON_FAVORITE or BUTTON_MENU before calling the actionBarClicked hook
 * for subclasses. attachBaseContext wraps the context with ViewPump, so view inflation runs
 * through its interceptors.
 */
package eu.zalvania.almedalenjustnu.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import eu.zalvania.almedalenjustnu.R;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class ActivityBase extends AppCompatActivity implements View.OnClickListener {

    /**
     * These codes are passed to actionBarClicked so a subclass knows which bar button was pressed.
     */
    public static final int BUTTON_MENU = 1;
    public static final int BUTTON_FAVORITE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must supply an action bar, because the result is used here without a null
        // check.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setElevation(0);

        @SuppressLint("InflateParams") View v = getLayoutInflater().inflate(R.layout.actionbar, null);
        v.findViewById(R.id.btn_favo).setOnClickListener(this);
        v.findViewById(R.id.btn_menu).setOnClickListener(this);
        actionBar.setCustomView(v);
        // The Toolbar is the custom view's parent only after setCustomView. Zeroing its insets
        // lets the custom bar span the full width.
        Toolbar parent =(Toolbar) v.getParent();
        parent.setContentInsetsAbsolute(0,0);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_favo ) {
            actionBarClicked(BUTTON_FAVORITE);
        } else if(v.getId() == R.id.btn_menu) {
            actionBarClicked(BUTTON_MENU);
        }
    }

    /**
     * This does nothing by default, so bar clicks have no effect unless a subclass overrides it.
     */
    protected void actionBarClicked(int button) {}
}
