package com.branolia.qsmanager.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Keeps the last Toast, so a new message replaces the one showing instead of queueing behind it.
 */
public class ToastUtil {

    private static ToastUtil instance;
    private Toast toast;

    private ToastUtil() {
    }

    public static synchronized ToastUtil getIstance() {
        if (instance == null) {
            instance = new ToastUtil();
        }
        return instance;
    }

    public void showToastShort(Context context, String msg) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
