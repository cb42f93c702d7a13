/*
 * Fixes BaseBean's type parameter to a List of EmptradeResultBean; adds nothing.
 */
package com.branolia.qsmanager.bean;

import java.util.List;

public class EmptradeBean extends BaseBean<List<EmptradeResultBean>> {
}
