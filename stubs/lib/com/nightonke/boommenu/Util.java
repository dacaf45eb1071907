// Stand-in for the BoomMenu library's Util: converts dp to pixels with the system display density.
package com.nightonke.boommenu;

import android.content.res.Resources;

public class Util {
    private Util() {
    }

    public static int dp2px(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
