package com.branolia.qsmanager.map;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Replays a track point by point at a fixed interval. It runs on a worker thread; the listener is
 * called on the main thread, since it moves a marker. Stopped by stopTrace or an interrupt.
 */
public class TraceRePlay implements Runnable {
    private final List<LatLng> mTraceList;
    private final int mIntervalMillis;
    private final TraceRePlayListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private volatile boolean mStop;

    public interface TraceRePlayListener {
        void onTraceUpdating(LatLng latLng);

        void onTraceUpdateFinish();
    }

    public TraceRePlay(List<LatLng> list, int intervalMillis, TraceRePlayListener listener) {
        mTraceList = list;
        mIntervalMillis = intervalMillis;
        mListener = listener;
    }

    public void stopTrace() {
        mStop = true;
    }

    @Override
    public void run() {
        for (LatLng latLng : mTraceList) {
            if (mStop) {
                return;
            }
            // A stop between posting and running keeps the update from reaching the marker.
            mHandler.post(() -> {
                if (!mStop) mListener.onTraceUpdating(latLng);
            });
            try {
                Thread.sleep(mIntervalMillis);
            } catch (InterruptedException e) {
                return;
            }
        }
        mHandler.post(() -> {
            if (!mStop) mListener.onTraceUpdateFinish();
        });
    }
}
