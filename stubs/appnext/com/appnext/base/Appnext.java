// Stands in for Appnext's SDK entry point (com.appnext.base.Appnext): the test network needs no
// setting up.
package com.appnext.base;

import android.content.Context;

public final class Appnext {

    private Appnext() {
    }

    public static void init(Context context) {
    }
}
