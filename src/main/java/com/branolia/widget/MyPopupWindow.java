/*
 * A PopupWindow whose only constructor forwards every argument to PopupWindow's own.
 */
package com.branolia.widget;

import android.view.View;
import android.widget.PopupWindow;

public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
