/*
 * Robolectric tests of DefaultLauncherInfoActivity, each started through start with a chosen
 * preferred home package name. The row tests install a fake package with a label and icon before
 * the start, so they exist when the activity is set up. The button tests choose whether the theme
 * settings action resolves, and that choice decides between opening it, disabling the
 * MasterActivity icon and finishing, or staying open.
 */
package com.velsanex.atom.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.velsanex.atom.theme.cb.atomservice1899717.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DefaultLauncherInfoActivityTest {
    /**
     * The launcher's theme settings action, which OK can start only once the shadow package
     * manager resolves it.
     */
    static final String THEME_SETTINGS = "com.velsanex.atom.launcher.intent.action.ACTION_VIEW_THEME_SETTINGS";

    private final Application app = RuntimeEnvironment.getApplication();
    private final PackageManager pm = app.getPackageManager();
    /**
     * The icon entry; its enabled setting shows whether OK hid the launcher icon.
     */
    private final ComponentName master = new ComponentName(app, MasterActivity.class);

    private Activity start(String preferredHome) {
        // With this on, starting an intent that no app answers throws, as on a device, instead of
        // just being recorded.
        shadowOf(app).checkActivities(true);
        Intent intent = new Intent(app, DefaultLauncherInfoActivity.class).putExtra("preferredHomePackageName", preferredHome);
        return Robolectric.buildActivity(DefaultLauncherInfoActivity.class, intent).setup().get();
    }

    @Test
    public void rowShowsInstalledHome() {
        PackageInfo home = new PackageInfo();
        home.packageName = "com.example.home";
        home.applicationInfo = new ApplicationInfo();
        home.applicationInfo.nonLocalizedLabel = "Example Home";
        shadowOf(pm).installPackage(home);
        ColorDrawable icon = new ColorDrawable();
        shadowOf(pm).setApplicationIcon(home.packageName, icon);

        TextView row = start(home.packageName).findViewById(R.id.defaultLauncher);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("Example Home", row.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, and assertSame proves that the
        // very icon set for the package is the one shown.
        assertSame(icon, row.getCompoundDrawables()[0]);
    }

    @Test
    public void rowGoneForUnknownHome() {
        // No package by this name is installed, so the row is GONE rather than shown empty.
        assertEquals(View.GONE, start("com.example.unknown").findViewById(R.id.defaultLauncher).getVisibility());
    }

    @Test
    public void okOpensThemeSettingsAndHidesIcon() {
        // Without this the start would throw, and the activity would stay open as in the next
        // test.
        LaunchMarketActivityTest.handle(new Intent(THEME_SETTINGS));
        Activity activity = start(null);
        activity.findViewById(R.id.ok_button).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(THEME_SETTINGS, started.getAction());
        assertEquals(app.getPackageName(), started.getStringExtra("packageName"));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(master));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okStaysOpenWithoutThemeSettingsThenCancelCloses() {
        Activity activity = start(null);
        activity.findViewById(R.id.ok_button).performClick();
        assertFalse(activity.isFinishing());
        // The icon is disabled only after theme settings actually opens.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DEFAULT, pm.getComponentEnabledSetting(master));

        activity.findViewById(R.id.cancel_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
