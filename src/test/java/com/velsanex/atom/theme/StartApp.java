/*
 * Runs the real start path from the app's launch intent. The intent MasterActivity records both
 * names the next screen and builds it, so that screen gets the same extras.
 */
package com.velsanex.atom.theme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start on Robolectric: taps the icon, then prints the screen MasterActivity asks for. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity master = Robolectric.buildActivity(MasterActivity.class, launch).setup().get();
        Intent next = shadowOf(master).getNextStartedActivity();
        Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println(screen.getName());
        print(Robolectric.buildActivity(screen, next).setup().get().getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also checks every ancestor, so text in hidden views is skipped; every line has
        // the same indent whatever the depth.
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // For a view that is not a ViewGroup the first test ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(((ViewGroup) view).getChildAt(i));
        }
    }
}
