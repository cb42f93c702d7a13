/*
 * Fixes BaseBean's type parameter to one PerformanceAccountResultBean; adds no members.
 */
package com.branolia.qsmanager.bean;

public class PerformanceAccountBean extends BaseBean<PerformanceAccountResultBean>{

}
