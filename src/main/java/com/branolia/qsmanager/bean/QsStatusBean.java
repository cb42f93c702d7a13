/*
 * Fixes BaseBean's type parameter to a List of QsStatusResultBean; adds nothing.
 */
package com.branolia.qsmanager.bean;

import java.util.List;

public class QsStatusBean extends BaseBean<List<QsStatusResultBean>> {

}
