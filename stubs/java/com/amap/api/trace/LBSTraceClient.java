// Stand-in for the AMap trace SDK's LBSTraceClient: hands the points back unchanged, without network.
package com.amap.api.trace;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class LBSTraceClient {
    public static final int TYPE_AMAP = 1;
    private static LBSTraceClient instance;

    private LBSTraceClient() {
    }

    public static synchronized LBSTraceClient getInstance(Context context) {
        if (instance == null) instance = new LBSTraceClient();
        return instance;
    }

    // The result arrives later on the main thread, as the service's answer would; distance in metres, no waiting time.
    public void queryProcessedTrace(int lineID, List<TraceLocation> locations, int type, TraceListener listener) {
        List<LatLng> points = new ArrayList<>();
        float distance = 0;
        float[] result = new float[1];
        for (TraceLocation location : locations) {
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            if (!points.isEmpty()) {
                LatLng last = points.get(points.size() - 1);
                Location.distanceBetween(last.latitude, last.longitude, point.latitude, point.longitude, result);
                distance += result[0];
            }
            points.add(point);
        }
        int metres = Math.round(distance);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onTraceProcessing(lineID, 0, points);
            listener.onFinished(lineID, points, metres, 0);
        });
    }
}
