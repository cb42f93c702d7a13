package com.branolia.qsmanager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable because it travels to DialogTixianFragment as a fragment argument.
 */
public class WithdrawalsInfoResultBean implements Serializable {

    private String usableAmount;
    private String empName;
    /**
     * Null or empty when no bank card is bound yet.
     */
    private List<BankInfoBean> bankInfo;

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public List<BankInfoBean> getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(List<BankInfoBean> bankInfo) {
        this.bankInfo = bankInfo;
    }
}
