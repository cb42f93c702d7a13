/*
 * Shows positions and delivery tracks on an AMap map inside a fragment. Once the map reports it
 * has loaded, a fixed thread pool is built and a handler message triggers the position request.
 * The success handler then either drops a marker per returned position or, for track results,
 * sends each track of at least three points to trace correction, keyed by its index. Corrected
 * tracks come back through onFinished and are drawn with an order-number marker, and the last
 * corrected track is the one replay moves a marker along on the thread pool. The fragment forwards
 * its own lifecycle calls to the MapView.
 */
package com.branolia.qsmanager.fragment;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.trace.LBSTraceClient;
import com.amap.api.trace.TraceListener;
import com.amap.api.trace.TraceLocation;
import com.branolia.qsmanager.Constant;
import com.branolia.qsmanager.R;
import com.branolia.qsmanager.api.AskService;
import com.branolia.qsmanager.base.BaseFragment;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.LocationBean;
import com.branolia.qsmanager.bean.LocationInfoBean;
import com.branolia.qsmanager.bean.LocationResultBean;
import com.branolia.qsmanager.bean.QishiFinalPositionBean;
import com.branolia.qsmanager.bean.QishiFinalPositionResultBean;
import com.branolia.qsmanager.map.PathRecord;
import com.branolia.qsmanager.map.TraceRePlay;
import com.branolia.qsmanager.map.Util;
import com.branolia.qsmanager.utils.DensityUtil;
import com.branolia.qsmanager.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MapFragment extends BaseFragment implements AMap.OnMapLoadedListener, TraceListener {



    /**
     * Message code for the map-loaded event; the handler reacts to no other code.
     */
    private static final int AMAP_LOADED = 2;

    /**
     * Track results from the latest LocationBean response; index i here matches the lineID given
     * to trace correction, so addGraspTrace can look up the order number for each corrected track.
     */
    List<LocationResultBean> locationResultBeen;
    @BindView(R.id.map)
    MapView mMapView;

    private AMap mAMap;
    private boolean isLoadMap;

    /**
     * Created only in onMapLoaded; rePlayTrace submits to it, so replay must not start before the
     * map has loaded.
     */
    private ExecutorService mThreadPool;

    //origin
    private List<LatLng> mOriginLatLngList;
    private Polyline mOriginPolyline;
    private Marker mOriginStartMarker; // 原始轨迹起点
    private Marker mOriginEndMarker; // 原始轨迹终点
    private Marker mOriginRoleMarker; // 原始轨迹动态小人
    //play
    private TraceRePlay mRePlay;
    //grasp
    private List<LatLng> mGraspLatLngList;
    private Polyline mGraspPolyline;
    private Marker mGraspStartMarker; // 纠偏轨迹起点
    private Marker mGraspEndMarker; // 纠偏轨迹终点
    private Marker mGraspRoleMarker;

    /**
     * First and last point of every track with two or more points, used only to compute the camera
     * bounds.
     */
    private List<LatLng> mStartEndLatLngList;


    /**
     * Built with the no-argument Handler constructor, so messages are handled on the looper of the
     * thread that creates the fragment, and routing the map-loaded event through it starts the
     * request on that thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case AMAP_LOADED:
                    // netType selects the request branch in askNetData and must be set before the
                    // call.
                    netType = 3;
                    askNetData();
                    break;
            }
        }
    };


    @Override
    public void initOnCreate(@Nullable Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        // MapView needs each fragment lifecycle call forwarded to it, starting with onCreate here;
        // onResume, onPause, onSaveInstanceState and onDestroy below do the same.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        initMap();
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        // The load listener is registered only on first access to the map; later calls only
        // reapply the UI settings.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnMapLoadedListener(this);
        }
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setCompassEnabled(true);
        mAMap.getUiSettings().setScaleControlsEnabled(true);
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_map;
    }

    @Override
    public boolean isNeedUser() {
        return true;
    }

    @Override
    protected void askNetData(Object... objects) {
        super.askNetData(objects);
        switch (netType) {
            case 3:
                // Asks for final positions with the user's token and an empty second argument;
                // results go to the base class success handler and errors to the empty override
                // below.
                subscribe = AskService.createService(activity,Constant.BASE_URL_1)
                        .qishiFinalPosition(getUser().getToken(),"")
                        .subscribe(this::handlerSuccessDialog,this::handlerFailureDialog);
                break;
        }
    }





    /**
     * Empty override: a failed request leaves the map blank without a message.
     */
    @Override
    public void handlerFailureDialog(Throwable e) {
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> obj) {
        super.handlerSuccessDialogData(obj);
        if (obj instanceof QishiFinalPositionBean){
            List<QishiFinalPositionResultBean> result  = ((QishiFinalPositionBean) obj).getResult();
            if (result != null && result.size() > 0){
                // Each marker's point is added to the bounds so the camera fits all positions,
                // padded by 100 dp converted to pixels.
                LatLngBounds.Builder b = LatLngBounds.builder();
                for (int i = 0 ;i < result.size() ;i++){
                    // 添加位置的 Marker
                    LatLng latLngStart = new LatLng(result.get(i).getLatitude(), result.get(i).getLongitude());
                    mAMap.addMarker(new MarkerOptions().position(latLngStart)
                            .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                                    R.drawable.walk))));
                    b.include(latLngStart);
                }
                mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(b.build(), DensityUtil.dip2px(activity, 100)));

            }
        } else if (obj instanceof LocationBean) {
            locationResultBeen = ((LocationBean) obj).getResult();
            //订单位置
            if(locationResultBeen != null && locationResultBeen.size() > 0){
                try {
                    // One PathRecord is reused across tracks; setPathline swaps in each track's
                    // points before setupRecord hands them to correction.
                    PathRecord mRecord = new PathRecord();
                    mStartEndLatLngList = new ArrayList<>();
                    for (int i = 0; i < locationResultBeen.size(); i++) {

                        List<LocationInfoBean> locationInfo = locationResultBeen.get(i).getLocationInfo();
                        List<AMapLocation> pathLine = new ArrayList<>();

                        // Example: a track with 2 points adds its start and end to the bounds but
                        // is later skipped by setupRecord, which needs 3; a track with 1 point
                        // adds neither.
                        if (locationInfo != null && locationInfo.size() > 1) {
                            // 记录起点，用于计算地图显示范围
                            LatLng latLngStart = new LatLng(locationInfo.get(0).getLatitude(), locationInfo.get(0).getLongitude());
                            mStartEndLatLngList.add(latLngStart);

                            // 记录终点，用于计算地图显示范围
                            LatLng latLngEnd = new LatLng(locationInfo.get(locationInfo.size() - 1).getLatitude(), locationInfo.get(locationInfo.size() - 1).getLongitude());
                            mStartEndLatLngList.add(latLngEnd);

                        }
                        for (int j = 0; locationInfo != null && j < locationInfo.size(); j++) {
                            // Only latitude and longitude are copied into each AMapLocation, which
                            // serves as input for Util.parseTraceLocationList.
                            AMapLocation point = new AMapLocation("");
                            point.setLongitude(locationInfo.get(j).getLongitude());
                            point.setLatitude(locationInfo.get(j).getLatitude());
                            pathLine.add(point);
                        }
                        mRecord.setPathline(pathLine);
                        setupRecord(mRecord, i);
                    }
                    // Runs inside the try, so an exception from building the bounds or moving the
                    // camera is printed rather than thrown.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), DensityUtil.dip2px(activity, 100)));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                // A null or empty track list shows the server's message instead.
                ToastUtil.getIstance().showToastShort(activity, obj.getMessage());
            }

        }
    }


    @Override
    public void onDestroy() {
        if (mThreadPool != null) {
            // shutdownNow interrupts replay tasks still running before the map view whose markers
            // they move is destroyed.
            mThreadPool.shutdownNow();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        // 创建一个线程池
        int threadPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 3;
        mThreadPool = Executors.newFixedThreadPool(threadPoolSize);
        Message msg = handler.obtainMessage();
        msg.what = AMAP_LOADED;
        isLoadMap = true;
        handler.sendMessage(msg);
    }

    /**
     * 设置录制好的轨迹
     *
     * @param mRecord PathRecord类型数据，录制的轨迹
     * @param i 轨迹编号
     */
    private void setupRecord(PathRecord mRecord, int i) {
        // The lineID i passed to queryProcessedTrace comes back in onFinished and onRequestFailed,
        // tying each result to entry i of locationResultBeen.
        LBSTraceClient mTraceClient = LBSTraceClient.getInstance(activity);
        if (mRecord != null) {
            List<AMapLocation> recordList = mRecord.getPathline();
            // Tracks with fewer than 3 points are not sent, so they get no corrected line.
            if (recordList != null && recordList.size() >= 3) {
                // 把录制好的轨迹转换为mGraspTraceLocationList，再进行轨迹纠偏
                List<TraceLocation> mGraspTraceLocationList = Util.parseTraceLocationList(recordList);
                // 设置轨迹纠偏参数
                mTraceClient.queryProcessedTrace(i, mGraspTraceLocationList, LBSTraceClient.TYPE_AMAP, this);
            }
        }
    }


    /**
     * 添加第一段显示的轨迹
     *
     * @param list LatLng的list
     */
    private void addOriginTrace(List<LatLng> list) {
        // Needs at least 3 points and loaded track results, matching the checks in addGraspTrace.
        if (list == null || list.size() < 3 || locationResultBeen == null) {
            return;
        }
        // Shows the previous original trace objects, if all four exist, before these fields are
        // replaced by new ones.
        setOriginEnable(true);
        LatLng startPoint = list.get(0);
        LatLng endPoint = list.get(list.size() - 1);
        mOriginPolyline = mAMap.addPolyline(new PolylineOptions().
                color(Color.BLUE).addAll(list));
        mOriginStartMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
        mOriginEndMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        mOriginRoleMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.walk))));
    }


    /**
     * When mStartEndLatLngList is null the builder is built with no points.
     */
    private LatLngBounds getBounds() {
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mStartEndLatLngList == null) {
            return b.build();
        }
        for (int i = 0; i < mStartEndLatLngList.size(); i++) {
            b.include(mStartEndLatLngList.get(i));
        }
        return b.build();
    }

    /**
     * 添加第二段轨迹（纠偏后）
     * @param list  LatLng 的list
     */
    private void addGraspTrace(List<LatLng> list, boolean mGraspChecked, int i) {

        // i must be a valid index into locationResultBeen because it supplies the marker's order
        // number; onFinished passes the correction lineID, which setupRecord took from the loop
        // index.
        if (list == null || list.size() < 3 || locationResultBeen == null) {
            return;
        }
        LatLng startPoint = list.get(0);
        LatLng endPoint = list.get(list.size() - 1);

        // The corrected line is drawn with a texture at width 20 and gets an end marker and a
        // moving role marker but no start marker.
        mGraspPolyline = mAMap.addPolyline(new PolylineOptions()
                .setCustomTexture(
                        BitmapDescriptorFactory
                                .fromResource(R.drawable.grasp_trace_line))
                .width(20).addAll(list));
        mGraspEndMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
        mGraspRoleMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
                        R.drawable.walk))).title("订单号")
        .snippet(locationResultBeen.get(i).getGlobalOrderNum()));
        // Both listeners are set on the whole map, so each corrected track replaces the previous
        // listeners with identical ones; tapping an info window toasts that marker's order number.
        mAMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                ToastUtil.getIstance().showToastShort(activity,"点击订单"+marker.getOptions().getSnippet());
            }
        });
        // Returning true consumes the tap, so this show/hide toggle replaces the map's default
        // marker-click handling.
        mAMap.setOnMarkerClickListener(marker -> {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            } else {
                marker.showInfoWindow();
            }
            return true;
        });
        // onFinished, the caller here, passes true, so this block is skipped on that path.
        if (!mGraspChecked) {
            mGraspPolyline.setVisible(false);
            mGraspStartMarker.setVisible(false);
            mGraspEndMarker.setVisible(false);
            mGraspRoleMarker.setVisible(false);
        }
    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        // The toast shows only the error text, not which lineID failed.
        ToastUtil.getIstance().showToastShort(activity,"轨迹纠偏失败:"+ errorInfo);
    }

    /**
     * Intermediate segments are ignored; only the finished result passed to onFinished is drawn.
     */
    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> segments) {

    }

    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitingtime) {
        addGraspTrace(linepoints, true, lineID);
        // Each finished track overwrites mGraspLatLngList and addGraspTrace overwrites
        // mGraspRoleMarker, so replay follows whichever track finished last.
        mGraspLatLngList = linepoints;
    }

    private void resetGraspRole() {
        if (mGraspLatLngList != null) {
            // Moves the role marker back to the first point of the last corrected track.
            LatLng startLatLng = mGraspLatLngList.get(0);
            if (mGraspRoleMarker != null) {
                mGraspRoleMarker.setPosition(startLatLng);
            }
        }
    }

    private void setOriginEnable(boolean enable) {
        // No-op unless all four original trace objects exist.
        if (mOriginPolyline == null || mOriginStartMarker == null
                || mOriginEndMarker == null || mOriginRoleMarker == null) {
            return;
        }
        if (enable) {
            mOriginPolyline.setVisible(true);
            mOriginStartMarker.setVisible(true);
            mOriginEndMarker.setVisible(true);
            mOriginRoleMarker.setVisible(true);
        } else {
            mOriginPolyline.setVisible(false);
            mOriginStartMarker.setVisible(false);
            mOriginEndMarker.setVisible(false);
            mOriginRoleMarker.setVisible(false);
        }
    }

    private void setGraspEnable(boolean enable) {
        // No-op unless all four corrected trace objects exist.
        if (mGraspPolyline == null || mGraspStartMarker == null
                || mGraspEndMarker == null || mGraspRoleMarker == null) {
            return;
        }
        if (enable) {
            mGraspPolyline.setVisible(true);
            mGraspStartMarker.setVisible(true);
            mGraspEndMarker.setVisible(true);
            mGraspRoleMarker.setVisible(true);
        } else {
            mGraspPolyline.setVisible(false);
            mGraspStartMarker.setVisible(false);
            mGraspEndMarker.setVisible(false);
            mGraspRoleMarker.setVisible(false);
        }
    }

    private void startMove() {
        // Stops the running replay first so the old and new replay do not both move the marker.
        if (mRePlay != null) {
            mRePlay.stopTrace();
        }
        mRePlay = rePlayTrace(mGraspLatLngList, mGraspRoleMarker);
    }

    /**
     * 动态绘制并记录
     *
     * @param list 轨迹点
     * @param updateMarker 随轨迹移动的Marker
     * @return 已提交到线程池的回放任务
     */
    private TraceRePlay rePlayTrace(List<LatLng> list, final Marker updateMarker) {
        // The replay runs on mThreadPool and calls this listener from there; the returned object
        // is kept so startMove can stop it.
        TraceRePlay replay = new TraceRePlay(list, 100,
                new TraceRePlay.TraceRePlayListener() {
                    @Override
                    public void onTraceUpdating(LatLng latLng) {
                        if (updateMarker != null) {
                            updateMarker.setPosition(latLng);
                        }

                    }

                    @Override
                    public void onTraceUpdateFinish() {
                        // 人Marker回到起点
                        resetGraspRole();
                    }
                });
        mThreadPool.execute(replay);
        return replay;
    }
}
