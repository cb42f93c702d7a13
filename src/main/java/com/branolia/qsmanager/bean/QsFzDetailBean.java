/*
 * Fixes BaseBean's type parameter to a List of QsFzDetailResultBean; adds nothing.
 */
package com.branolia.qsmanager.bean;

import java.util.List;

public class QsFzDetailBean extends BaseBean<List<QsFzDetailResultBean>> {


}
