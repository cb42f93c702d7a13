/*
 * Base for popup builders; subclasses set context and build windows in createPop.
 */
package com.branolia.qsmanager.dialog;

import android.content.Context;

import com.branolia.widget.MyPopupWindow;

public abstract class PopBuilder {

    public Context context;

    public abstract MyPopupWindow createPop(Object... objects);
}
