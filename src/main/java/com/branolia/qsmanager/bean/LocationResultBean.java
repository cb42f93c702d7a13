/*
 * Plain holder pairing a globalOrderNum string with a list of LocationInfoBean entries, reachable
 * only through its getters and setters; LocationBean carries a list of these.
 */
package com.branolia.qsmanager.bean;

import java.util.List;

public class LocationResultBean {

    private String globalOrderNum;
    private List<LocationInfoBean> locationInfo;


    public String getGlobalOrderNum() {
        return globalOrderNum;
    }

    public void setGlobalOrderNum(String globalOrderNum) {
        this.globalOrderNum = globalOrderNum;
    }

    public List<LocationInfoBean> getLocationInfo() {
        return locationInfo;
    }

    public void setLocationInfo(List<LocationInfoBean> locationInfo) {
        this.locationInfo = locationInfo;
    }

}
