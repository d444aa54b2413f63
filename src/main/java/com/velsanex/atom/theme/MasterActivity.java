package com.velsanex.atom.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

/**
 * The launcher-icon entry: sends the user to the market screen when the launcher is missing,
 * else to the default launcher info screen with the current default home package.
 */
public class MasterActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PackageManager pm = getPackageManager();
        Intent intent;
        try {
            // getPackageInfo throws NameNotFoundException when the launcher is not installed, and
            // that exception is what selects the market screen.
            pm.getPackageInfo(LaunchMarketActivity.ATOM_PACKAGE_NAME, 0);

            intent = new Intent(this, DefaultLauncherInfoActivity.class);
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            // MATCH_DEFAULT_ONLY counts only activities with CATEGORY_DEFAULT, so this resolves to
            // the chosen default home or to the system chooser.
            ResolveInfo ri = pm.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
            // "android" is the system's chooser, answering when no default home is set.
            if (ri != null && !"android".equals(ri.activityInfo.packageName)) {
                intent.putExtra("preferredHomePackageName", ri.activityInfo.packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            intent = new Intent(this, LaunchMarketActivity.class);
        }

        startActivity(intent);
        // Both branches finish, so this screen never stays on the back stack.
        finish();
    }
}
