/*
 * Holds a card number and a bank name with plain getters and setters. Both stay null until set,
 * for example when the JSON lacks them.
 */
package com.branolia.qsmanager.bean;

import java.io.Serializable;

/**
 * Serializable because it travels to BindBank1Activity as an intent extra.
 */
public class BindBankInfoResultBean implements Serializable {

    private String cardNum;
    private String bankName;

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
