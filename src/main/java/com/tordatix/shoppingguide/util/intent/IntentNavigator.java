/*
 * Starts other activities from the given context: the system wireless settings screen, or
 * whichever app views the parsed URL. If no app handles the intent, startActivity throws
 * ActivityNotFoundException, and these methods don't catch it.
 */
package com.tordatix.shoppingguide.util.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class IntentNavigator {
    public static void openNetworkSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
