/*
 * Pairs a user phone with sendStatus, whose documented values are 1 and 0. An unset sendStatus
 * also reads as 0, the same as resting.
 */
package com.branolia.qsmanager.bean;

public class QsStatusResultBean {

    private String userPhone;
    /**
     * 1 working, 0 resting.
     */
    private int sendStatus;

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }
}
