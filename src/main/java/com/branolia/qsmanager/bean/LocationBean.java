/*
 * Fixes BaseBean's type parameter to a List of LocationResultBean; adds nothing.
 */
package com.branolia.qsmanager.bean;

import java.util.List;

public class LocationBean extends BaseBean<List<LocationResultBean>> {
}
