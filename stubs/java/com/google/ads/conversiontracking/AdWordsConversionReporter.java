// Stand-in for the AdWords conversion tracking SDK (not served): a no-op that logs; each report is kept
// in AdWordsConversionReporter.REPORTS ("conversionId/label") so tests can see them.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AdWordsConversionReporter {
    /** Every conversion reported in this process, as "conversionId/label". */
    public static final List<String> REPORTS = new CopyOnWriteArrayList<>();

    private AdWordsConversionReporter() {
    }

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
                                              boolean isRepeatable) {
        Log.d("AdWordsConversion", "report " + conversionId + "/" + label + " value " + value
                + (isRepeatable ? " (repeatable)" : ""));
        REPORTS.add(conversionId + "/" + label);
    }
}
