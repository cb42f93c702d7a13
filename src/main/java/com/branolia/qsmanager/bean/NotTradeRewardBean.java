/*
 * Fixes BaseBean's type parameter to a List of NotTradeRewardResultBean; adds nothing.
 */
package com.branolia.qsmanager.bean;

import java.util.List;

public class NotTradeRewardBean extends BaseBean<List<NotTradeRewardResultBean>> {

}
