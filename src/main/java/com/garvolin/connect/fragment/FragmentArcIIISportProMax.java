package com.garvolin.connect.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;
import com.baidu.location.LocationClient;
import com.baidu.trace.LBSTraceClient;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.responseBean.ExerciseDataLatestBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.FragmentArciiiSportProMaxBinding;
import com.garvolin.connect.db.CadenceInfo;
import com.garvolin.connect.db.CadenceInfoDao;
import com.garvolin.connect.db.HeartRateInfo;
import com.garvolin.connect.db.HeartRateInfoDao;
import com.garvolin.connect.db.VerticalOsInfo;
import com.garvolin.connect.db.VerticalOsInfoDao;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.util.VolumeChangeObserver;
import com.google.android.material.tabs.TabLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentArcIIISportProMax extends BluetoothFragment<FragmentArciiiSportProMaxBinding> implements VolumeChangeObserver.VolumeChangeListener {


    /**
     * Android recreates fragments through this no-argument constructor, which leaves mainListener
     * null and selectDeviceId at "-1".
     */
    public FragmentArcIIISportProMax() {
        super();
    }
    private static FragmentArcIIISportProMax fragmentArcIIISportProMax = null;

    /**
     * Returns one shared instance: only the first call's listener and device id are stored, and
     * later calls get that same object even with other arguments. Synchronized so two first calls
     * cannot create two instances.
     */
    public static synchronized FragmentArcIIISportProMax getInstance(MainListener mainListener, String selectDeviceId){
        if (fragmentArcIIISportProMax == null) {
            fragmentArcIIISportProMax = new FragmentArcIIISportProMax(mainListener, selectDeviceId);
        }
        return fragmentArcIIISportProMax;
    }

    public FragmentArcIIISportProMax(MainListener mainListener, String selectDeviceId) {
        this.mainListener = mainListener;
        this.selectDeviceId = selectDeviceId;
    }

    @Override
    protected FragmentArciiiSportProMaxBinding onCreateViewBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return FragmentArciiiSportProMaxBinding.inflate(layoutInflater, viewGroup, false);
    }

    /**
     * Field initializers run before the two-argument constructor body, so the device id passed
     * there replaces this "-1" default.
     */
    private String selectDeviceId = "-1";
    private MainListener mainListener;
    private SPUtils spUtils;
    private int cmdCount = 0;

    /**
     * All three levels start at -1, before any level has been assigned.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;
    private int batteryCase = -1;
    private String deviceVersion = "0.0.1";

    private int highMusicControl = 0;
    private int highCallControl = 0;

    // Whether the heart rate is being measured
    private boolean isTestingHeartRate = false;
    // Whether blood oxygen is being measured
    private boolean isTestingBloodOxygen = false;
    // Whether smart voice is enabled
    private boolean smartVoiceState = false;
    // Whether smart EQ can be enabled
    private boolean canSendSmartEq;
    // Whether ANC mode can be enabled
    private boolean canSendNc;

    private int dolbyMode = 0;
    private boolean canSendDolby;

    private int currentEqMode;
    private boolean eqAble;

    private List<Integer> eqIndex;

    private String modelName;
    private List<String> eqList;
    // Battery time
    private String batteryLeftTime;
    private String batteryRightTime;

    private CustomDialog customDialogGoonExercise;
    // Whether to show battery data
    private boolean showBatteryTime;

    private String otaUrl;
    private String otaContent;
    private String onLineVersion;
    private boolean forceOta;
    private String forceUpgradeVersion;

    private ExerciseDataLatestBean exerciseDataLatestBean;
    private HeartRateInfoDao heartRateInfoDao;
    private List<HeartRateInfo> mHeartRateList;
    private CadenceInfoDao cadenceInfoDao;
    private List<CadenceInfo> mCadenceList;
    private VerticalOsInfoDao verticalOsInfoDao;
    private List<VerticalOsInfo> mVerticalOsList;
    private String[] mPersonalZoneTime;
    private double[] mPersonalZonePercent;

    private String otaContentJp;
    private String otaContentSk;
    private String otaContentFt;
    private String otaContentFtTW;
    private String otaContentEn;

    // Whether the device is playing
    private boolean isPlaying;
    // Volume change listener
    private VolumeChangeObserver volumeChangeObserver;

    private LBSTraceClient mTraceClient;
    private LocationClient mClient;
    private final MyLocationListener myLocationListener = new MyLocationListener();
    private final Map<String, String> map = new HashMap<>();
    // Unwearing counters used for wearing detection
    private int unwearingCount = 0;
    private int unwearingBOCount = 0;

    private int currentTimeHour = 0;

    private String mProvince;
    private String mCity;
    private String mDistrict;

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Needs every tab to have a custom view containing R.id.tab_text; a tab without one
            // throws a NullPointerException here.
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(tabTextView, true, tab.getPosition());
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView tabTextView = (TextView) tab.getCustomView().findViewById(R.id.tab_text);
            changeTabText(tabTextView, false, tab.getPosition());
        }

        // Left empty, so tapping the selected tab again keeps its current text styling.
        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

}
