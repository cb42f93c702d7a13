/*
 * Holds one PopBuilder and passes any arguments straight through to its createPop, returning the
 * popup it builds.
 */
package com.branolia.qsmanager.dialog;

import com.branolia.widget.MyPopupWindow;

public class PopDirecter {

    private PopBuilder popBuilder;

    public PopDirecter(PopBuilder popBuilder) {
        this.popBuilder = popBuilder;
    }

    public MyPopupWindow getMyPopupWindow(Object... objects) {
        return popBuilder.createPop(objects);
    }
}
