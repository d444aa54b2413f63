/*
 * Robolectric tests of MasterActivity's routing. It finishes on both paths, and the screen it
 * starts depends on whether LaunchMarketActivity.ATOM_PACKAGE_NAME is installed in the shadow
 * package manager.
 */
package com.velsanex.atom.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MasterActivityTest {
    private Intent start() {
        MasterActivity activity = Robolectric.buildActivity(MasterActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launcherMissingOpensMarketScreen() {
        // A fresh shadow package manager has nothing installed, so getPackageInfo throws
        // NameNotFoundException.
        assertEquals(LaunchMarketActivity.class.getName(), start().getComponent().getClassName());
    }

    @Test
    public void launcherInstalledOpensInfoWithDefaultHome() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo launcher = new PackageInfo();
        launcher.packageName = LaunchMarketActivity.ATOM_PACKAGE_NAME;
        shadowOf(pm).installPackage(launcher);
        ComponentName home = new ComponentName("com.example.home", "com.example.home.Home");
        shadowOf(pm).addActivityIfNotPresent(home);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_HOME);
        // Needed because MasterActivity resolves with MATCH_DEFAULT_ONLY; without it nothing
        // matches and the extra is left out.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addIntentFilterForActivity(home, filter);

        Intent next = start();
        assertEquals(DefaultLauncherInfoActivity.class.getName(), next.getComponent().getClassName());
        // With one home activity it resolves directly, not to the system chooser in the android
        // package.
        assertEquals("com.example.home", next.getStringExtra("preferredHomePackageName"));
    }
}
