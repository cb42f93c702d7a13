package com.branolia.qsmanager.bean;

/**
 * Response wrapper whose payload is a single WithdrawalsInfoResultBean.
 */
public class WithdrawalsInfoBean extends BaseBean<WithdrawalsInfoResultBean> {

}
