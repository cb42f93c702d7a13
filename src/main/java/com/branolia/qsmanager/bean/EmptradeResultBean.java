/*
 * One finance row with plain accessors, except for the creation time, which is stored as epoch
 * milliseconds but read back as text.
 */
package com.branolia.qsmanager.bean;

import com.branolia.qsmanager.utils.Utils;

/**
 * One finance row. tradeType is "YC" (error), "JL" (reward) or "TX" (withdrawal).
 */
public class EmptradeResultBean {

    private String titleName;
    private long createTime;
    private String amount;
    private String usableAmount;
    private String tradeType;
    private int statusX;

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    /**
     * Returns a string down to the second, not the stored long.
     */
    public String getCreateTime() {
        // Formats in the device's time zone and locale. A createTime of 0 reads as 1970-01-01
        // 00:00:00 in UTC and shifted by the local offset elsewhere, so a row with no time shows
        // that date.
        return Utils.formatYearMonthDate("yyyy-MM-dd HH:mm:ss", createTime);
    }

    /**
     * Takes milliseconds, not seconds, because the getter hands the value to Date unchanged.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public int getStatusX() {
        return statusX;
    }

    public void setStatusX(int statusX) {
        this.statusX = statusX;
    }
}
