/*
 * A confirmation screen whose OK button opens the store listing for the Atom launcher package.
 * STORE_NAME picks the store: "sa" selects Samsung Apps, and any other value selects Google Play.
 * The screen closes only when a store page was actually started, so after a failure the user can
 * still press cancel.
 */
package com.velsanex.atom.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.velsanex.atom.theme.cb.atomservice1899717.R;

public class LaunchMarketActivity extends Activity {
    static final String ATOM_PACKAGE_NAME = "com.velsanex.atom.launcher";
    /**
     * With "gp" here, launchMarket always takes the Google Play branch.
     */
    static final String STORE_NAME = "gp";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.launch_market_confirm);

        View cancelBtn = findViewById(R.id.cancel_button);
        if (cancelBtn != null) {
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
                    // A false result leaves the screen open rather than closing it silently.
                    if (launchMarket()) {
                        finish();
                    }
                }
            });
        }

        if (getActionBar() != null) {
            // Hides the app icon in the action bar, if this theme has an action bar at all.
            getActionBar().setDisplayShowHomeEnabled(false);
        }
    }

    private boolean launchMarket()
    {
        boolean result = false;

        if (STORE_NAME.equals("sa")) {
            result = launchSamsungAppsStore();
        } else {
            result = launchGooglePlayStore();
        }

        return result;
    }

    private boolean launchGooglePlayStore()
    {
        // The result starts as true and turns false only when both the market: link and the web
        // link fail to start.
        boolean result = true;

        try {
            Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
            String url = "market://details?id=" + ATOM_PACKAGE_NAME;
            marketLaunch.setData(Uri.parse(url));
            marketLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(marketLaunch);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();

            try {
                // The fallback uses an https link, which a browser can open on devices that have
                // no Play Store app.
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW);
                String url = "https://play.google.com/store/apps/details?id=" + ATOM_PACKAGE_NAME;
                marketLaunch.setData(Uri.parse(url));
                marketLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(marketLaunch);
            } catch (ActivityNotFoundException e1) {
                e1.printStackTrace();
                result = false;
            }
        }

        return result;
    }

    private boolean launchSamsungAppsStore() {
        boolean result = false;
        
        try {
            // This intent has only data and no action, and any exception, not just
            // ActivityNotFoundException, ends with false and no fallback link.
            Intent marketLaunch = new Intent();
            String url = "samsungapps://ProductDetail/" + ATOM_PACKAGE_NAME;
            marketLaunch.setData(Uri.parse(url));
            // CLEAR_TOP, together with NEW_TASK, reuses an existing store task instead of stacking
            // a new page on it.
            marketLaunch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(marketLaunch);
            result = true;
        } catch (Exception e) {
        }

        return result;
    }

}
