/*
 * Fires one GET per record through ApiClient and only logs a failure.
 */
package com.tordatix.shoppingguide.core.statistics;

import android.net.Uri;

import com.google.gson.JsonElement;
import com.tordatix.shoppingguide.core.network.ApiClient;
import com.tordatix.shoppingguide.util.common.AppLog;

/**
 * Sends one statistics record to the server; the answer is ignored.
 */
public class StatisticsReporter {
    public static void report(String record) {
        // The record is URL-encoded into the event parameter, and JsonElement accepts whatever
        // data the server returns.
        ApiClient.get("stat?event=" + Uri.encode(record), JsonElement.class, new ApiClient.Callback<JsonElement>() {
            @Override
            public void onSuccess(JsonElement data) {
            }

            @Override
            public void onError(String message) {
                // Failures are logged and never retried.
                AppLog.error("stat-->" + message);
            }
        });
    }
}
