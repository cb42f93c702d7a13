/*
 * Carries the usable amount, total amount, recommend count and query type as strings through plain
 * getters and setters, and PerformanceAccountBean wraps a single instance of it.
 */
package com.branolia.qsmanager.bean;

public class PerformanceAccountResultBean {

    /**
     * 可用金额
     */
    private String usableAmount;
    private String totalAmount;
    /**
     * Held as a String like the amounts, so a caller that needs a number must parse it.
     */
    private String recommendCount;
    /**
     * Kept next to the totals, but no method in this class checks or uses it.
     */
    private String queryType;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(String recommendCount) {
        this.recommendCount = recommendCount;
    }
}
