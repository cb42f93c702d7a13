/*
 * Fixes BaseBean's type parameter to one UserResultBean; adds no members.
 */
package com.branolia.qsmanager.bean;

public class UserBean extends BaseBean<UserResultBean> {

}
