/*
 * Converts AMap location fixes into TraceLocation points for trace correction, copying latitude,
 * longitude, speed, bearing and time field by field.
 */
package com.branolia.qsmanager.map;

import com.amap.api.location.AMapLocation;
import com.amap.api.trace.TraceLocation;

import java.util.ArrayList;
import java.util.List;

public class Util {

    /**
     * Turns recorded locations into the points that trace correction takes.
     */
    public static List<TraceLocation> parseTraceLocationList(List<AMapLocation> list) {
        // The result keeps the input's order. An empty input gives an empty list, and a null input
        // throws in the loop below.
        List<TraceLocation> traceList = new ArrayList<>();
        for (AMapLocation location : list) {
            TraceLocation traceLocation = new TraceLocation();
            traceLocation.setLatitude(location.getLatitude());
            traceLocation.setLongitude(location.getLongitude());
            traceLocation.setSpeed(location.getSpeed());
            traceLocation.setBearing(location.getBearing());
            traceLocation.setTime(location.getTime());
            traceList.add(traceLocation);
        }
        return traceList;
    }
}
