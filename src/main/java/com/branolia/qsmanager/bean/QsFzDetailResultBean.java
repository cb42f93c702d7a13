/*
 * Holds one record with qishiId, name, status, infoStatus, effective and a creation timestamp, and
 * QsFzDetailBean carries a list of them. The int flags are stored as received, and only createTime
 * is turned into text when it is read.
 */
package com.branolia.qsmanager.bean;

import com.branolia.qsmanager.utils.Utils;

public class QsFzDetailResultBean {


    private int infoStatus;
    private int effective;

    public int getInfoStatus() {
        return infoStatus;
    }

    public void setInfoStatus(int infoStatus) {
        this.infoStatus = infoStatus;
    }

    public int getEffective() {
        return effective;
    }

    public void setEffective(int effective) {
        this.effective = effective;
    }

    private String qishiId;
    private String name;
    private int status;
    private long createTime;

    public String getQishiId() {
        return qishiId;
    }

    public void setQishiId(String qishiId) {
        this.qishiId = qishiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Formats the raw long through Utils.formatYearMonthDate with the full yyyy-MM-dd HH:mm:ss
     * pattern, unlike the day-only pattern in NotTradeRewardResultBean.
     */
    public String getCreateTime() {
        return Utils.formatYearMonthDate("yyyy-MM-dd HH:mm:ss", createTime);
    }


    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
