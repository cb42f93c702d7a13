/*
 * Single-method listener that receives any number of untyped values.
 */
package com.branolia.qsmanager;

public interface CallBack {
    void callBack(Object... vs);
}
