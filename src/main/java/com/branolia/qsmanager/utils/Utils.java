package com.branolia.qsmanager.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern in the local time zone.
     */
    public static String formatYearMonthDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * The system status bar height in pixels, or 0 when the system does not define it.
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * True when the focused view is an EditText and the touch, in window coordinates, falls outside
     * it, so the keyboard should be hidden.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            float x = event.getX();
            float y = event.getY();
            return !(x > left && x < left + v.getWidth() && y > top && y < top + v.getHeight());
        }
        return false;
    }
}
