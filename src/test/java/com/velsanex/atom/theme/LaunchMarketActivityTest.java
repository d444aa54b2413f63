/*
 * Robolectric tests of the market prompt. Each test builds a fresh LaunchMarketActivity, makes
 * chosen store intents resolvable with handle, and taps OK. The market URI wins, the web page is
 * used when only it resolves, and with neither the activity stays open until cancel.
 */
package com.velsanex.atom.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.velsanex.atom.theme.cb.atomservice1899717.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchMarketActivityTest {
    /**
     * The store page as a market: URI; WEB is the same page over https, which is tried when MARKET
     * does not resolve.
     */
    static final String MARKET = "market://details?id=com.velsanex.atom.launcher";
    static final String WEB = "https://play.google.com/store/apps/details?id=com.velsanex.atom.launcher";

    private Activity activity;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity = Robolectric.buildActivity(LaunchMarketActivity.class).setup().get();
    }

    /** Lets an installed app answer the intent; unanswered ones throw ActivityNotFoundException. */
    static void handle(Intent intent) {
        // An empty ResolveInfo is enough, since only whether the intent resolves matters here.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, new ResolveInfo());
    }

    private Intent clickOk() {
        activity.findViewById(R.id.ok_button).performClick();
        // Null when OK started nothing, which the no-store test relies on.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void okOpensMarketPage() {
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(MARKET)));

        assertEquals(MARKET, clickOk().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okFallsBackToWebPage() {
        handle(new Intent(Intent.ACTION_VIEW, Uri.parse(WEB)));

        assertEquals(WEB, clickOk().getDataString());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void okStaysOpenWithoutStoreThenCancelCloses() {
        // Nothing was made resolvable, so every start throws and none is recorded.
        assertNull(clickOk());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.cancel_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
