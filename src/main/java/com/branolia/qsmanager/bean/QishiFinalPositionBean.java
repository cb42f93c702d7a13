/*
 * Fixes BaseBean's type parameter to a List of QishiFinalPositionResultBean; adds nothing.
 */
package com.branolia.qsmanager.bean;

import java.util.List;

public class QishiFinalPositionBean extends BaseBean<List<QishiFinalPositionResultBean>> {
}
