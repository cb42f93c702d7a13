/*
 * Shows a rider's delivery trajectories on an AMap map view. When the map finishes loading, a
 * message to the activity's handler sets request type 3 and asks the server for the transit bills
 * of the phone number passed in the intent, authenticated with the token of the logged-in user
 * stored in the local database. Each returned result becomes a path record that is sent to the
 * trace client for correction, with its list index as the line ID. Corrected points arrive in
 * onFinished and are drawn as textured lines with markers that show the order number at the same
 * index. The camera is fitted to the raw start and end points, and replay animates a marker on the
 * thread pool created at map load.
 */
package com.branolia.qsmanager.activity;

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
import com.branolia.qsmanager.base.BaseActivity;
import com.branolia.qsmanager.bean.BaseBean;
import com.branolia.qsmanager.bean.LocationBean;
import com.branolia.qsmanager.bean.LocationInfoBean;
import com.branolia.qsmanager.bean.LocationResultBean;
import com.branolia.qsmanager.bean.UserResultBean;
import com.branolia.qsmanager.bean.UserResultBean_Table;
import com.branolia.qsmanager.map.PathRecord;
import com.branolia.qsmanager.map.TraceRePlay;
import com.branolia.qsmanager.map.Util;
import com.branolia.qsmanager.utils.DensityUtil;
import com.branolia.qsmanager.utils.ToastUtil;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity is both the map-loaded listener and the trace-correction listener, so the map and
 * the trace client both call back into it.
 */
public class MapActivity extends BaseActivity implements AMap.OnMapLoadedListener, TraceListener {
    /**
     * Message code that carries control from the map-loaded callback to the handler, which then
     * starts the network request.
     */
    private final static int AMAP_LOADED = 2;

    @BindView(R.id.map)
    MapView mMapView;

    private AMap mAMap;
    /**
     * Created in onMapLoaded with available processors times two plus three threads, so 4 cores
     * gives 11 threads; it runs replay tasks and is shut down in onDestroy.
     */
    private ExecutorService mThreadPool;
    /**
     * Raw-trace overlays, set only in addOriginTrace and read by setOriginEnable.
     */
    private Polyline mOriginPolyline;
    private Marker mOriginStartMarker, mOriginEndMarker, mOriginRoleMarker;
    /**
     * Corrected-trace overlays; each onFinished call overwrites them with the newest line's
     * objects, so visibility toggles and replay act only on the most recently finished line.
     */
    private Polyline mGraspPolyline;
    private Marker mGraspStartMarker, mGraspEndMarker, mGraspRoleMarker;
    private List<LatLng> mOriginLatLngList;
    private List<LatLng> mGraspLatLngList;
    /**
     * Holds two entries for each result with at least two points (its first and last raw point);
     * getBounds uses them to frame the camera.
     */
    private List<LatLng> mStartEndLatLngList;
    private TraceRePlay mRePlay;
    String userPhone;
    /**
     * Server results, indexed the same way as the trace line IDs, so addGraspTrace can look up the
     * order number by lineID.
     */
    List<LocationResultBean> locationResultBeen;

    @Override
    public void initOnCreate(@Nullable Bundle savedInstanceState) {
        super.initOnCreate(savedInstanceState);
        // The map view must receive the creation state before its map is fetched, and initMap in
        // init relies on that.
        mMapView.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        setSwipeBackEnable(false);
        // Selects which rider's bills are requested.
        userPhone = getIntent().getStringExtra("userPhone");
        initMap();
    }

    private void initMap() {
        // The map is fetched once and the load listener registered; nothing is requested from the
        // server until onMapLoaded fires.
        if (mAMap == null) {
            mAMap = mMapView.getMap();
            mAMap.setOnMapLoadedListener(this);
        }
        mAMap.getUiSettings().setRotateGesturesEnabled(false);
        mAMap.getUiSettings().setCompassEnabled(true);
        mAMap.getUiSettings().setScaleControlsEnabled(true);
    }

    @Override
    protected String setTitle() {
        return "骑手轨迹";
    }

    @Override
    protected int getResourceId() {
        return R.layout.activity_map;
    }

    @Override
    protected void askNetData(Object... params) {
        super.askNetData(params);
        // Only request type 3 is handled; the handler sets it just before calling this method.
        switch (netType) {
            case 3:
                // Reads the single user row flagged as logged in; if there is none, no request is
                // sent.
                UserResultBean userResultBean = SQLite.select().from(UserResultBean.class)
                        .where(UserResultBean_Table.isLogin.eq(true)).querySingle();
                if (userResultBean != null)
                    AskService.createService(this, Constant.BASE_URL_1).getQishiTransitBill(userResultBean.getToken(), userPhone)
                        .subscribe(o -> {
                            handlerSuccessDialog(o);

                        }, throwable -> handlerFailureDialog(throwable));
                break;
        }
    }

    @Override
    public void handlerSuccessDialogData(BaseBean<?> baseBean) {
        super.handlerSuccessDialogData(baseBean);
        // Only LocationBean responses are drawn; other bean types get the base handling only.
        if (baseBean instanceof LocationBean) {
            locationResultBeen = ((LocationBean) baseBean).getResult();
            // A null or empty result shows the server message instead of drawing anything.
            if (locationResultBeen != null && locationResultBeen.size() > 0) {
                try {
                    // One PathRecord is reused for every result; its path line is replaced on each
                    // pass before setupRecord reads it, so each correction request gets its own
                    // list.
                    PathRecord mRecord = new PathRecord();
                    mStartEndLatLngList = new ArrayList<>();
                    // The loop index i becomes the trace line ID and links each corrected line
                    // back to locationResultBeen.get(i).
                    for (int i = 0; i < locationResultBeen.size(); i++) {
                        List<LocationInfoBean> locationInfo = locationResultBeen.get(i).getLocationInfo();
                        List<AMapLocation> pathLine = new ArrayList<>();
                        /**
                         * 获取开始point和结束point
                         */
                        if (locationInfo != null && locationInfo.size()> 1) {
                            LatLng latLngStart = new LatLng(locationInfo.get(0).getLatitude(), locationInfo.get(0).getLongitude());
                            mStartEndLatLngList.add(latLngStart);
                            LatLng latLngEnd = new LatLng(locationInfo.get(locationInfo.size() - 1).getLatitude(), locationInfo.get(locationInfo.size() - 1).getLongitude());
                            mStartEndLatLngList.add(latLngEnd);
                        }
                        /**
                         * point数组
                         */
                        for (int j = 0; locationInfo != null && j < locationInfo.size(); j++) {
                            // The location serves only as a coordinate carrier for
                            // Util.parseTraceLocationList; its provider string is left empty.
                            AMapLocation point = new AMapLocation("");
                            point.setLongitude(locationInfo.get(j).getLongitude());
                            point.setLatitude(locationInfo.get(j).getLatitude());
                            pathLine.add(point);
                        }
                        mRecord.setPathline(pathLine);
                        setupRecord(mRecord, i);
                    }
                    // Fits the camera to every collected start and end point with 100 dp of
                    // padding converted to pixels; any exception in this block is printed, and the
                    // remaining drawing and the camera move are skipped.
                    mAMap.moveCamera(CameraUpdateFactory.newLatLngBounds(getBounds(), DensityUtil.dip2px(this, 100)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // A null or empty result shows the server's message instead.
                ToastUtil.getIstance().showToastShort(this, baseBean.getMessage());
            }
        }

    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        // shutdownNow interrupts any replay still running before the map view is destroyed.
        if (mThreadPool != null) {
            mThreadPool.shutdownNow();
        }
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onMapLoaded() {
        int threadPoolSize = Runtime.getRuntime().availableProcessors() * 2 + 3;
        mThreadPool = Executors.newFixedThreadPool(threadPoolSize);

        // The request starts from the handler's message rather than directly from this callback,
        // so it runs on the thread that created the activity.
        Message msg = handler.obtainMessage();
        msg.what = AMAP_LOADED;
        handler.sendMessage(msg);

    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case AMAP_LOADED:
                    // The request type must be set before askNetData so that its switch picks the
                    // bill request.
                    netType = 3;
                    showLoadingDialog();
                    askNetData();
                    break;
                default:
                    break;
            }
        }
    };

    private void setupRecord(PathRecord mRecord, int i) {
        LBSTraceClient mTraceClient = LBSTraceClient.getInstance(getApplicationContext());
        if (mRecord != null) {
            List<AMapLocation> recordList = mRecord.getPathline();
            // Lines with fewer than three points are never submitted, so onFinished never fires
            // for them and they are not drawn.
            if (recordList != null && recordList.size() >= 3) {
                List<TraceLocation> mGraspTraceLocationList = Util.parseTraceLocationList(recordList);
                //调用轨迹纠偏
                mTraceClient.queryProcessedTrace(i, mGraspTraceLocationList,
                        LBSTraceClient.TYPE_AMAP, this);
            }
        }
    }

    /**
     * 添加原始轨迹
     */
    private void addOriginTrace(List<LatLng> originList) {
        // Draws the raw line in blue, with start and end markers and a role marker at the start;
        // it needs at least three points and loaded results. setOriginEnable runs before the new
        // overlays exist, so it only affects those from an earlier call.
        if (originList != null && originList.size() >= 3) {
            if (locationResultBeen == null)
                return;
            setOriginEnable(true);
            LatLng startPoint = originList.get(0);
            LatLng endPoint = originList.get(originList.size() - 1);
            mOriginPolyline = mAMap.addPolyline(new PolylineOptions().
                    color(Color.BLUE).addAll(originList));
            mOriginStartMarker = mAMap.addMarker(new MarkerOptions()
                    .position(startPoint).icon(BitmapDescriptorFactory.fromResource(R.drawable.start)));
            mOriginEndMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
            mOriginRoleMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.walk))));
        }
    }


    /**
     * 动态获取 LatLngBounds
     */
    private LatLngBounds getBounds() {
        // Only start and end points are included, so the bounds cover each result's endpoints but
        // not necessarily its middle points.
        LatLngBounds.Builder b = LatLngBounds.builder();
        if (mStartEndLatLngList == null) {
            return b.build();
        } else {
            for (int i = 0; i < mStartEndLatLngList.size(); i++) {
                b.include(mStartEndLatLngList.get(i));
            }

            return b.build();
        }
    }


    /**
     * 添加轨迹纠偏
     *
     * @param graspList
     */
    private void addGraspTrace(List<LatLng> graspList, boolean mGraspChecked, int i) {
        // Lines with fewer than three points, or results that have not been loaded, draw nothing.
        if (graspList != null && graspList.size() >= 3) {
            LatLng startPoint = graspList.get(0);
            LatLng endPoint = graspList.get(graspList.size() - 1);
            if (locationResultBeen == null)
                return;
            mGraspPolyline = mAMap.addPolyline(new PolylineOptions()
                    .setCustomTexture(BitmapDescriptorFactory.fromResource(R.drawable.grasp_trace_line))
                    .width(20).addAll(graspList));
            mGraspEndMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.end)));
            // The role marker sits at the line's start and carries the order number of the
            // matching result as its snippet, which the info window shows.
            mGraspRoleMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.walk)))
            .title("订单号").snippet(locationResultBeen.get(i).getGlobalOrderNum()));


            // Both listeners are set on the whole map, so each finished line replaces them with
            // equivalent ones; tapping a marker toggles its info window, and tapping the window
            // toasts the snippet.
            mAMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
                @Override
                public void onInfoWindowClick(Marker marker) {
                    ToastUtil.getIstance().showToastShort(MapActivity.this,  "点击订单"+ marker.getOptions().getSnippet());
                }
            });

            mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                                               @Override
                                               public boolean onMarkerClick(Marker marker) {
                                                   //判断Marker是否显示
                                                   if (marker.isInfoWindowShown()) {
                                                       marker.hideInfoWindow();  //隐藏
                                                   } else {
                                                       marker.showInfoWindow();   //显示
                                                   }
                                                   //返回值：代表该事件是否被监听器处理完成，若未处理完，Marker 则会执行默认的点击事件
                                                   //true:是已经完全处理.
                                                   //false:未完 成处理.
                                                   return true;
                                               }
                                           }
            );


            if (!mGraspChecked) {
                mGraspPolyline.setVisible(false);
                mGraspStartMarker.setVisible(false);
                mGraspEndMarker.setVisible(false);
                mGraspRoleMarker.setVisible(false);
            }
        }
    }

    @Override
    public void onRequestFailed(int lineID, String errorInfo) {
        // A failure only shows a toast for that line; other lines still arrive through onFinished.
        ToastUtil.getIstance().showToastShort(this,  "轨迹纠偏失败:" + errorInfo);
    }

    /**
     * 接收纠偏回调函数
     *
     * @param lineID        纠偏轨迹的ID
     * @param linepoints    纠偏后的轨迹点集合
     */
    @Override
    public void onTraceProcessing(int lineID, int index, List<LatLng> linepoints) {

    }

    /**
     * 接收纠偏后的结果
     *
     * @param linepoints   纠偏后的线路序列
     * @param distance      总距离 （单位:米）
     * @param waitingtime   总时间 (单位:秒）
     */
    @Override
    public void onFinished(int lineID, List<LatLng> linepoints, int distance, int waitingtime) {
        // Each finished line is drawn visible; mGraspLatLngList then holds the last finished line,
        // which replay and reset use.
        addGraspTrace(linepoints, true,lineID );
        mGraspLatLngList = linepoints;
    }


    /**
     * 轨迹回放
     */

    private void resetGraspRole() {
        // Called when a replay finishes; it puts the role marker back on the first corrected
        // point.
        if (mGraspLatLngList != null) {
            LatLng startLatLng = mGraspLatLngList.get(0);
            // 设置小车的坐标点
            if (mGraspRoleMarker != null) {
                mGraspRoleMarker.setPosition(startLatLng);
            }
        }
    }

    /**
     * 设置原始轨迹是否显示
     *
     * @param enable
     */

    private void setOriginEnable(boolean enable) {
        // Acts only when all four raw overlays exist; otherwise the call does nothing.
        if (mOriginPolyline != null && mOriginStartMarker != null
                && mOriginEndMarker != null && mOriginRoleMarker != null) {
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
    }

    /**
     * 设置轨迹纠偏是否显示
     *
     * @param enable
     */

    private void setGraspEnable(boolean enable) {
        // Acts only when all four corrected overlays exist; otherwise the call does nothing.
        if (mGraspPolyline != null && mGraspStartMarker != null
                && mGraspEndMarker != null && mGraspRoleMarker != null) {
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
    }

    /**
     * 开始轨迹回放
     */


    private void startMove() {
        // Any running replay is stopped first, so only one replay moves the marker at a time.
        if (mRePlay != null) {
            mRePlay.stopTrace();
        }
        mRePlay = rePlayTrace(mGraspLatLngList, mGraspRoleMarker);
    }

    private TraceRePlay rePlayTrace(List<LatLng> list, Marker updateMarker) {
        // Each update moves the given marker to the new point, and the finish callback resets the
        // role marker to the line's start.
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
                        resetGraspRole();
                    }
                });
        // The replay runs on the pool created in onMapLoaded, so replay must not start before the
        // map has loaded.
        mThreadPool.execute(replay);
        return replay;
    }


}
