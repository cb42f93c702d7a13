/*
 * Holds one track's locations in order. The getter returns the held list itself, and setPathline
 * replaces it, so passing null makes later reads null.
 */
package com.branolia.qsmanager.map;

import com.amap.api.location.AMapLocation;

import java.util.ArrayList;
import java.util.List;

/**
 * One recorded track: its points in order.
 */
public class PathRecord {
    private List<AMapLocation> mPathline = new ArrayList<>();

    public List<AMapLocation> getPathline() {
        return mPathline;
    }

    public void setPathline(List<AMapLocation> pathline) {
        this.mPathline = pathline;
    }
}
