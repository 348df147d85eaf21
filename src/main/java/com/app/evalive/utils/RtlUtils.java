package com.app.evalive.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.app.evalive.config.Constant;

public class RtlUtils {

    /**
     * With Constant.ENABLE_RTL on, lays the activity's screen out right-to-left when the language
     * chosen in settings ("lang" in "mypref") is "ar", and left-to-right otherwise. A context that
     * is not an activity is left alone.
     */
    public static void setScreenDirection(Context context) {
        if (Constant.ENABLE_RTL && context instanceof Activity) {
            String lang = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getString("lang", "");
            ((Activity) context).getWindow().getDecorView().setLayoutDirection(
                    lang.equals("ar") ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);
        }
    }
}
