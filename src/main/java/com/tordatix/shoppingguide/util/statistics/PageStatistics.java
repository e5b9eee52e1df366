/*
 * Builds one report string from the context's simple class name and hands it to
 * StatisticsReporter, prefixed page: or event:. Event values are joined by |, so IndexActivity
 * with values a and b gives event:IndexActivity/a|b.
 */
package com.tordatix.shoppingguide.util.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.tordatix.shoppingguide.core.statistics.StatisticsReporter;

public class PageStatistics {
    public static void recordPage(Context context, String page) {
        StatisticsReporter.report("page:" + context.getClass().getSimpleName() + "/" + page);
    }

    public static void recordEvent(Context context, String... values) {
        StatisticsReporter.report("event:" + context.getClass().getSimpleName() + "/" + TextUtils.join("|", values));
    }
}
