/*
 * One bound bank card, as a name and a card number. It is Serializable because
 * WithdrawalsInfoResultBean, which is serialized, holds a list of them.
 */
package com.branolia.qsmanager.bean;

import java.io.Serializable;

public class BankInfoBean implements Serializable {

    private String bankName;
    private String bankCardNum;

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankCardNum() {
        return bankCardNum;
    }

    public void setBankCardNum(String bankCardNum) {
        this.bankCardNum = bankCardNum;
    }
}
