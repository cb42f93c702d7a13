/*
 * Fixes BaseBean's type parameter to a List of BindBankInfoResultBean; adds nothing.
 */
package com.branolia.qsmanager.bean;

import java.util.List;

public class BindBankInfosBean extends BaseBean<List<BindBankInfoResultBean>> {

}
