/*
 * Fixes BaseBean's type parameter to one BindBankInfoResultBean; adds no members.
 */
package com.branolia.qsmanager.bean;

public class BindBankInfoBean extends BaseBean<BindBankInfoResultBean> {

}
