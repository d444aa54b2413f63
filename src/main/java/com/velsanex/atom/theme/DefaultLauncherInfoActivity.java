/*
 * Shows which app is the current home screen and asks the user to confirm leaving for the theme
 * settings screen. The home app's package name arrives in the "preferredHomePackageName" extra;
 * when that package is installed, the defaultLauncher row shows its icon and label, and otherwise
 * the row is hidden. Cancel only closes the screen. OK starts the theme-settings action with this
 * app's package name, then disables MasterActivity and closes, but only if that start succeeded.
 */
package com.velsanex.atom.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.velsanex.atom.theme.cb.atomservice1899717.R;

public class DefaultLauncherInfoActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.default_launcher_info);

        String curPreferredHome = getIntent().getStringExtra("preferredHomePackageName");

        TextView txtDefault = findViewById(R.id.defaultLauncher);
        // The row is filled only when the layout has it and it starts out visible; otherwise the
        // lookup is skipped entirely.
        if (txtDefault != null && txtDefault.getVisibility() == View.VISIBLE) {
            PackageManager pm = getPackageManager();
            ApplicationInfo ai = null;
            if (curPreferredHome != null && curPreferredHome != "") {
                try {
                    // A missing package throws NameNotFoundException, which is swallowed so that
                    // ai stays null and the row is hidden below.
                    ai = pm.getApplicationInfo(curPreferredHome, 0);
                } catch (PackageManager.NameNotFoundException e1) {
                }
            }

            if (ai != null) {
                try {
                    // The icon lookup goes by package name again and can throw on its own;
                    // resetting ai then hides the row instead of leaving it half filled.
                    txtDefault.setCompoundDrawablesWithIntrinsicBounds(pm.getApplicationIcon(curPreferredHome), null, null, null);
                    txtDefault.setText(pm.getApplicationLabel(ai));
                } catch (PackageManager.NameNotFoundException e1) {
                    ai = null;
                }
            }

            // there's no default launcher
            if (ai == null) {
                txtDefault.setVisibility(View.GONE);
            }
        }

        View cancelBtn = findViewById(R.id.cancel_button);
        if (cancelBtn != null) {
            // Cancel closes the screen and leaves MasterActivity enabled.
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    finish();
                }
            });
        }

        View okBtn = findViewById(R.id.ok_button);
        if (okBtn != null) {
            okBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v)
                {
                    try {
                        Intent intent = new Intent("com.velsanex.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("packageName", getApplicationInfo().packageName);
                        // If no activity handles this action, the exception jumps past the disable
                        // and finish(), so the screen stays open and MasterActivity stays enabled.
                        startActivity(intent);

                        Log.d("DefaultLauncherInfoActivity", "disabling master");
                        ComponentName cn = new ComponentName(DefaultLauncherInfoActivity.this, MasterActivity.class);
                        // DONT_KILL_APP keeps this process alive when the component state changes,
                        // so the finish() that follows still runs.
                        getPackageManager().setComponentEnabledSetting(cn, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP);

                        finish();
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
