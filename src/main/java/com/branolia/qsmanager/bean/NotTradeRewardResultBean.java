/*
 * Holds one entry of amount, applicant user name, recommend time and status, and
 * NotTradeRewardBean carries a list of them. Values are stored as received, and only recommendTime
 * is converted when it is read.
 */
package com.branolia.qsmanager.bean;

import com.branolia.qsmanager.utils.Utils;

public class NotTradeRewardResultBean {

    private String amount;
    private String applicantUserName;
    private long recommendTime;
    private int status;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getApplicantUserName() {
        return applicantUserName;
    }

    public void setApplicantUserName(String applicantUserName) {
        this.applicantUserName = applicantUserName;
    }

    /**
     * Returns text rather than the stored long: the raw recommendTime goes to
     * Utils.formatYearMonthDate with the day-only yyyy-MM-dd pattern, so this getter and its
     * setter use different types.
     */
    public String getRecommendTime() {
        return Utils.formatYearMonthDate("yyyy-MM-dd", recommendTime);
    }

    public void setRecommendTime(long recommendTime) {
        this.recommendTime = recommendTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
