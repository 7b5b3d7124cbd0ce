/*
 * Shows a recorded exercise track full screen on a Baidu map, using history points fetched from
 * the Baidu trace service. init reads the exercise from the "full" extra, creates the
 * LBSTraceClient, sets up MapTextureUtil on the map view and builds a listener, then sends the
 * first page request. The listener filters out zero points, collects every point into trackPoints
 * and also splits them into time-separated segments and runs of supplemented points, then keeps
 * requesting the next page while more points remain. Only after the last page is the flat
 * trackPoints list drawn. onDestroy sets trackPoints to null, which the listener checks so that
 * late callbacks stop early.
 */
package com.garvolin.connect.activity.arciii;

import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.trace.LBSTraceClient;
import com.baidu.trace.api.track.HistoryTrackRequest;
import com.baidu.trace.api.track.HistoryTrackResponse;
import com.baidu.trace.api.track.OnTrackListener;
import com.baidu.trace.api.track.SupplementMode;
import com.baidu.trace.api.track.TrackPoint;
import com.baidu.trace.model.SortType;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.databinding.ActivityTraceFullBinding;
import com.garvolin.connect.util.CommonUtil;
import com.garvolin.connect.util.MapTextureUtil;
import com.garvolin.connect.util.MapUtil;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.StatusBarColorUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class TraceFullActivity extends BluetoothActivityNew<ActivityTraceFullBinding> {

    // 鹰眼服务ID
    private static final long TRACE_SERVICE_ID = 238959L;

    private LBSTraceClient mTraceClient;
    private HistoryTrackRequest historyTrackRequest;
    private OnTrackListener trackListener;
    /**
     * trackPoints keeps all non-zero points from every page in order, and it is the only list
     * passed to drawHistoryTrack; the two lists below hold segments split by time gaps and runs of
     * supplemented points.
     */
    private List<LatLng> trackPoints;//点数据列表
    private List<List<LatLng>> trackPointsList;//点数据列表
    private List<List<LatLng>> correctPointsList;//点数据列表
    private String[] lactateThresholdLevel;
    private MapTextureUtil mMapUtil = null;
    /**
     * With total 12000 the pages are requested in turn: after page 1, 12000 > 5000 so page 2 is
     * requested; after page 2, 12000 > 10000 so page 3 is requested; after page 3, 12000 > 15000
     * is false and the track is drawn.
     */
    private int pageSize = 5000;//每页获取数据页面
    private int pageIndex = 1;//当前页面索引
    private SortType sortType = SortType.asc;//排序类型

    /**
     * The lists are created here so they already exist when the first callback arrives; only
     * trackPoints is later set to null, in onDestroy.
     */
    public TraceFullActivity() {
        this.trackPoints = new ArrayList<>();
        this.trackPointsList = new ArrayList<>();
        this.correctPointsList = new ArrayList<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trace_full;
    }

    @Override
    public void init() {
        StatusBarColorUtil.setColor(this, 0);
        binding.ibBack.setOnClickListener(view -> finish());
        // The listener captures fullBean to request the following pages; if the extra is missing,
        // reading its fields throws inside queryHistoryTrack's try block and no request is sent.
        ExerciseDataLatestBean fullBean = getIntent().getParcelableExtra("full");
        //同意百度定位SDK与鹰眼SDK的隐私协议
        LocationClient.setAgreePrivacy(true);
        LBSTraceClient.setAgreePrivacy(this, true);
        try {
            // If construction throws, mTraceClient stays null, queryHistoryTrack returns at once
            // and the map only shows the centre set below.
            if (mTraceClient == null) {
                mTraceClient = new LBSTraceClient(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //初始化
        mMapUtil = MapTextureUtil.getInstance();
        mMapUtil.init(binding.mapViewFull);
        mMapUtil.setCenter();

        //跟踪监听器
        trackListener = new OnTrackListener() {
            @Override
            public void onHistoryTrackCallback(HistoryTrackResponse historyTrackResponse) {
                super.onHistoryTrackCallback(historyTrackResponse);
                // A null list means onDestroy has already run, so the callback must not touch the
                // lists or the map.
                if (trackPoints == null) {//页面已销毁
                    return;
                }
                int total = historyTrackResponse.getTotal();//获取历史轨迹服务中所有符合检索条件的轨迹点总数。
                // On an error status the map is centred on the stored "last_location" value
                // instead: it is split on ';', with field 1 read as latitude and field 2 as
                // longitude, and it is used only when that point is not a zero point.
                if (historyTrackResponse.getStatus() != 0) {
                    ToastUtil.show(getString(R.string.QueryTrackFailed));
                    Log.e("wsz", "查询轨迹失败：" + historyTrackResponse.getMessage());
                    String lastLocation = SettingsUtil.get("last_location", null);
                    if (!TextUtils.isEmpty(lastLocation)) {
                        String[] splitLocation = lastLocation.split(";");
                        if (!CommonUtil.isZeroPoint(Double.parseDouble(splitLocation[1]), Double.parseDouble(splitLocation[2]))) {
                            LatLng baiduPoints = new LatLng(Double.parseDouble(splitLocation[1]), Double.parseDouble(splitLocation[2]));
                            mMapUtil.updateStatus(baiduPoints, true);
                            return;
                        }
                    }
                } else if (total != 0) {
                    Log.e("wsz", "查询轨迹：" + historyTrackResponse.getDistance() + "===" + historyTrackResponse.getTollDistance());
                    List<TrackPoint> listTrackPoint = historyTrackResponse.getTrackPoints();
                    if (listTrackPoint != null) {
                        List<LatLng> sublatLngs = null;
                        List<LatLng> subCorrectLatLngs = null;
                        TrackPoint prePoint = null;
                        boolean isTrackStart = true;
                        for (TrackPoint tp : listTrackPoint) {
                            // isTrackStart starts true, so the first point opens a segment list;
                            // it is true again after a time gap, so a new list is started.
                            if (isTrackStart || sublatLngs == null) {//是否为每条轨迹的起点，需要重新创建一个列表，存储当前这条轨迹上的点数据
                                sublatLngs = new ArrayList<>();
                            }
                            double checkLat = tp.getLocation().getLatitude();
                            double checkLon = tp.getLocation().getLongitude();
                            // A skipped zero point does not become prePoint, so the next gap and
                            // distance checks compare against the last non-zero point.
                            if (CommonUtil.isZeroPoint(checkLat, checkLon)) {//过滤0点
                                continue;
                            }
                            TraceFullActivity.this.trackPoints.add(MapUtil.convertTrace2Map(tp.getLocation()));
                            // The first kept point always opens the first segment.
                            if (prePoint == null) {
                                sublatLngs.add(MapUtil.convertTrace2Map(tp.getLocation()));
                            } else {
                                // Points with supplement value 2 go into the supplemented run
                                // instead of the segment, and isTrackStart is not recomputed for
                                // them.
                                if (tp.getSupplement() == 2) {
                                    if (subCorrectLatLngs == null) {
                                        subCorrectLatLngs = new ArrayList<>();
                                    }
                                    subCorrectLatLngs.add(MapUtil.convertTrace2Map(tp.getLocation()));
                                } else {
                                    isTrackStart = mMapUtil.locTimeMinutes(prePoint.getLocTime(), tp.getLocTime());//如果跟前一个点的间隔超过此时间，认为是新轨迹开始
                                    if (isTrackStart) {//新的轨迹点
                                        trackPointsList.add(sublatLngs);
                                    } else {//要和上一个轨迹点坐标不相同
                                        // Both coordinates must change by more than 0.000001
                                        // degrees; a point that moves only in latitude is left out
                                        // of the segment, though it is still in trackPoints.
                                        if (Math.abs(tp.getLocation().getLatitude() - prePoint.getLocation().getLatitude()) > 0.000001
                                                && Math.abs(tp.getLocation().getLongitude() - prePoint.getLocation().getLongitude()) > 0.000001) {
                                            sublatLngs.add(MapUtil.convertTrace2Map(tp.getLocation()));
                                        }
                                    }
                                    // A normal point closes the current supplemented run once it
                                    // has two or more points; a run of one point stays open, and
                                    // later supplemented points are added to it.
                                    if (subCorrectLatLngs != null && subCorrectLatLngs.size() > 1) {
                                        correctPointsList.add(subCorrectLatLngs);
                                        subCorrectLatLngs = null;
                                    }
                                }
                            }
                            prePoint = tp;
                        }
                        // After the loop the still-open segment and supplemented run are kept only
                        // if they hold at least two points.
                        if (sublatLngs != null && sublatLngs.size() > 1) {
                            trackPointsList.add(sublatLngs);
                        }
                        if (subCorrectLatLngs != null && subCorrectLatLngs.size() > 1) {
                            correctPointsList.add(subCorrectLatLngs);
                        }
                    }
                }
                //还有未获取的分页时继续查询
                if (total > pageSize * pageIndex) {
                    pageIndex++;
                    queryHistoryTrack(fullBean);
                } else {
                    try {
                        // Drawing happens once, after the last page, and only if some non-zero
                        // point was collected.
                        if (trackPoints != null && trackPoints.size() > 0) {
                            //绘制历史轨迹
                            mMapUtil.drawHistoryTrack(trackPoints, sortType, binding.mapViewFull.getMap());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };
        queryHistoryTrack(fullBean);
    }

    /**
     * 查询运动轨迹
     */
    private void queryHistoryTrack(ExerciseDataLatestBean fullBean) {
        if (mTraceClient == null) {
            return;
        }
        try {
            String entityName = fullBean.entityName;
            // The parsed times are divided by 1000 so the request receives second values.
            long startTime = DateUtils.dateToLong(fullBean.startTime) / 1000;
            long endTime = DateUtils.dateToLong(fullBean.endTime) / 1000;
            historyTrackRequest = new HistoryTrackRequest();
            historyTrackRequest.setServiceId(TRACE_SERVICE_ID);
            historyTrackRequest.setEntityName(entityName);
            historyTrackRequest.setStartTime(startTime);//开始时间秒
            historyTrackRequest.setEndTime(endTime);
            historyTrackRequest.setPageSize(pageSize);//每页数量
            historyTrackRequest.setPageIndex(pageIndex);
            //补偿方式
            historyTrackRequest.setSupplementMode(SupplementMode.walking);
            historyTrackRequest.setProcessed(true);//是否纠偏
            historyTrackRequest.setProcessOption(MyApplication.getBaiduTrackProcessOption());
            // The query is asynchronous; results arrive in trackListener, which calls this method
            // again for each further page.
            mTraceClient.queryHistoryTrack(historyTrackRequest, trackListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view's lifecycle follows the activity's onResume, onPause and onDestroy.
        binding.mapViewFull.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.mapViewFull.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(trackPoints != null){
            trackPoints.clear();
        }
        // Setting the list to null is the signal the track callback checks, so a response arriving
        // after destruction returns without touching the map.
        trackPoints = null;
        binding.mapViewFull.onDestroy();
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket resultPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packetNew) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void connectedA(String name, String address) {

    }
}
