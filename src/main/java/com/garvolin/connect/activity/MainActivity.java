/*
 * Hosts the app's main screen: a two-page ViewPager2 whose first page is swapped between the
 * device list, the connect screen, a login prompt and a product-specific function screen, and
 * whose last page is the profile screen. Bluetooth drives the swaps: startConnect registers this
 * activity with BLManager and starts autoConnect, then connected() either opens the product page
 * after a delay or first asks the earbuds over the V5 channel which model they are, and
 * receiveV3Packet finishes that choice. OTA data fetched by getOtaVersion is kept in fields for
 * showUpDialog and passed by dealFragment to whichever product page sits in the first slot. Static
 * fields and MyApplication globals carry state shared with other screens.
 */
package com.garvolin.connect.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.AdvertOpenBean;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.connect.bean.requestBean.ReadTimeBean;
import com.garvolin.connect.bean.responseBean.TapeBean;
import com.garvolin.connect.bean.responseBean.TokenBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityMainBinding;
import com.garvolin.connect.fragment.FragmentAllyPlusII;
import com.garvolin.connect.fragment.FragmentAllyPlusIIJp;
import com.garvolin.connect.fragment.FragmentAlpha;
import com.garvolin.connect.fragment.FragmentArc;
import com.garvolin.connect.fragment.FragmentArcIIIMusicGame;
import com.garvolin.connect.fragment.FragmentArcIIISport;
import com.garvolin.connect.fragment.FragmentArcIIISportProMax;
import com.garvolin.connect.fragment.FragmentArcIIIYoung;
import com.garvolin.connect.fragment.FragmentArcIIMg;
import com.garvolin.connect.fragment.FragmentArcIISport;
import com.garvolin.connect.fragment.FragmentCheckType;
import com.garvolin.connect.fragment.FragmentCommunity;
import com.garvolin.connect.fragment.FragmentConnect;
import com.garvolin.connect.fragment.FragmentDeviceList;
import com.garvolin.connect.fragment.FragmentET10;
import com.garvolin.connect.fragment.FragmentEnduroAnc;
import com.garvolin.connect.fragment.FragmentGoLogin;
import com.garvolin.connect.fragment.FragmentMe;
import com.garvolin.connect.fragment.FragmentRoamNC;
import com.garvolin.connect.fragment.FragmentRoamSport;
import com.garvolin.connect.fragment.FragmentSense;
import com.garvolin.connect.fragment.FragmentShop;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.IOUtils;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.OtaVersion;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.base.MainViewPagerAdapter;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.JsonCacheUtil;
import com.garvolin.library.util.JsonUtil;
import com.garvolin.library.util.Network;
import com.garvolin.library.util.StatusBarColorUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.BluetoothStateListener;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.CommandPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Acts both as the MainListener that fragments call back into and as the BluetoothStateListener
 * that BLManager reports to once startConnect has registered it.
 */
public class MainActivity extends BaseActivityNew<ActivityMainBinding> implements MainListener, BluetoothStateListener {
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * Static page list backing the adapter. Index 0 is the slot that changeToFragment replaces,
     * and the profile page is always last, so its index is size() - 1.
     */
    public static List<Fragment> fragments;
    private FragmentDeviceList fragmentDeviceList;
    private FragmentConnect fragmentConnect;
    private FragmentCheckType fragmentCheckType;
    private FragmentGoLogin fragmentGoLogin;
    /**
     * Each product fragment field holds only the most recently created instance; dealFragment
     * relies on comparing these fields by identity with fragments.get(0), so the field and the
     * page in slot 0 must be the same object.
     */
    private FragmentEnduroAnc fragmentEnduroAnc;
    private FragmentAlpha fragmentAlpha;
    private FragmentAllyPlusII fragmentAllyPlusII;
    private FragmentAllyPlusIIJp fragmentAllyPlusIIJp;
    private FragmentET10 fragmentET10;
    private FragmentRoamNC fragmentRoamNC;
    private FragmentRoamSport fragmentRoamSport;
    private FragmentArc fragmentArc;
    private FragmentArcIIMg fragmentArcIIMg;
    private FragmentArcIISport fragmentArcIISport;
    private FragmentSense fragmentSense;
    private FragmentArcIIIMusicGame fragmentArcIIIMusicGame;
    private FragmentArcIIISport fragmentArcIIISport;
    private FragmentArcIIISportProMax fragmentArcIIISportProMax;
    private FragmentArcIIIYoung fragmentArcIIIYoung;
    private FragmentCommunity fragmentCommunity;
    private FragmentShop fragmentShop;
    private FragmentMe fragmentMe;
    private SPUtils spUtils;
    /**
     * Latest online firmware version and its per-language release notes. They are filled in by a
     * successful getOtaVersion and read later by showUpDialog, so they stay null until the first
     * fetch succeeds.
     */
    private String onLineVersion;
    private String selectDeviceId;
    private CustomDialog otaDialog;
    private String otaContent;
    private String otaContentEn;
    private String otaContentJp;
    private String otaContentFt;
    private String otaContentSk;
    private String otaContentFtTW;
    /**
     * Static flag read by the delayed timeout checks in changeToFragment and startConnect; in this
     * class it is only cleared, by sppDisconnected.
     */
    public static boolean isConnected;
    /**
     * Static flag that every changeToFragment call resets to false.
     */
    public static boolean isCheckType;
    private CustomDialog tapeDialog;

    /**
     * Page codes accepted by changeToFragment; any other value adds no page, so the previous page
     * stays in slot 0.
     */
    public static final int PRODUCT_LIST = 0;//产品列表
    public static final int PRODUCT_CONNECT = 1;//产品连接
    public static final int PRODUCT_FUNCTION_MAIN = 2;//产品连接成功之后，进入到该产品的功能界面
    public static final int PRODUCT_CONNECT_DISCONNECTED = 3;//产品连接失败
    public static final int JUMP_LOGIN = 13;//跳转登录界面
    /**
     * Action codes for dealFragment: 11 delivers fetched OTA data to the current product page, 12
     * asks that page to start the upgrade.
     */
    public static final int FRAGMENT_OTA_DATA = 11;
    public static final int FRAGMENT_GO_OTA = 12;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Builds the pages, picks the first one from the saved device id, and wires the bottom
     * navigation; it runs before onResume, so spUtils is not yet set here.
     */
    @Override
    public void init() {
        try {
            // Reads ViewPager2's private mRecyclerView field by reflection. If the field is
            // missing or inaccessible, the exception is only printed and setup continues without
            // the id.
            Field field = binding.viewPager2Main.getClass().getDeclaredField("mRecyclerView");
            field.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) field.get(binding.viewPager2Main);
            if (recyclerView != null){
                //给viewpager2内部的RecyclerView设置id
                recyclerView.setId(10086);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is rebuilt on each init and assigned to the static field, so any code holding
        // the old list loses track of it.
        fragments = new ArrayList<>();
        fragmentDeviceList = new FragmentDeviceList(this);
        fragmentConnect = new FragmentConnect(this);
        fragmentCommunity = new FragmentCommunity(this);
        fragmentShop = new FragmentShop(this);
        fragmentMe = new FragmentMe(this);
        // "-1" is both the default and the marker for no saved device; any other value means a
        // previously selected product, and the connect screen is shown first.
        selectDeviceId = SettingsUtil.get("select_id", "-1");
        if (selectDeviceId.equals("-1")) {
            fragments.add(fragmentDeviceList);
        } else {
            //有保存的上次连接的deviceId时，进入连接界面
            fragments.add(fragmentConnect);
        }
        // Profile is added after the swappable page, so the list starts with exactly two entries
        // and changeToFragment keeps that size.
        fragments.add(fragmentMe);
        mainViewPagerAdapter = new MainViewPagerAdapter(this, fragments);
        binding.viewPager2Main.setAdapter(mainViewPagerAdapter);
        binding.viewPager2Main.setCurrentItem(0);
        // Swiping is disabled, so pages change only through the bottom navigation and
        // changeToFragment.
        binding.viewPager2Main.setUserInputEnabled(false);
        // This removes slot 0 and puts back the same kind of page, which also resets isCheckType
        // and posts an adapter refresh.
        if (selectDeviceId.equals("-1")) {
            changeToFragment(PRODUCT_LIST, "-1");
        } else {
            changeToFragment(PRODUCT_CONNECT, selectDeviceId);
        }
        binding.btmView.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        binding.btmView.setItemIconTintList(null);
        // Child 0 of the BottomNavigationView is its menu view, where the item views are looked up
        // by menu id.
        View menu = binding.btmView.getChildAt(0);
        View btmType = menu.findViewById(R.id.navigation_device);
        View btmMe = menu.findViewById(R.id.navigation_me);
        // Both long-click listeners return true, consuming the long press so the item's default
        // long-press behaviour does not run.
        btmType.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        btmMe.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }


    /**
     * Each handled item sets the status bar colour, records the page index in
     * MyApplication.positionFragment and jumps without animation; returning true marks the item as
     * selected, and false leaves unknown ids unselected.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = item -> {
        switch (item.getItemId()) {
            // Device, shop and profile first try to upload pending article read times; the
            // community tab does not.
            case R.id.navigation_device:
                checkReadArticleDetail();
                StatusBarColorUtil.setColor(this, getResources().getColor(R.color.bg));
                MyApplication.positionFragment = 0;
                binding.viewPager2Main.setCurrentItem(0, false);
                return true;
            case R.id.navigation_community:
                StatusBarColorUtil.setColor(this, getResources().getColor(R.color.color_whiteBg));
                MyApplication.positionFragment = 1;
                binding.viewPager2Main.setCurrentItem(1, false);
                return true;
            // The shop item only triggers the upload and returns true without changing the page or
            // the status bar.
            case R.id.navigation_shop:
                checkReadArticleDetail();
                return true;
            case R.id.navigation_me:
                checkReadArticleDetail();
                StatusBarColorUtil.setColor(this, getResources().getColor(R.color.color_whiteBg));
                // Profile uses the last index instead of a fixed number, so it keeps working
                // however many pages the list holds.
                MyApplication.positionFragment = fragments.size() - 1;
                binding.viewPager2Main.setCurrentItem(fragments.size() - 1, false);
                return true;
        }
        return false;
    };

    /**
     * Uploads article read times that were queued in a local file, one JSON record per line. The
     * atomic compareAndSet from true to false lets only one caller start an upload while the flag
     * is set.
     */
    private void checkReadArticleDetail() {
        if (MyApplication.hasReadArticleDetail.compareAndSet(true, false)) {
            List<String> strList = IOUtils.bufReadList(this, "/ArticleReadTime/readTime.txt");
            // With no file content the method returns with the flag already cleared, so nothing is
            // retried until other code sets it again.
            if (strList == null || strList.size() == 0) {
                return;
            }
            ArrayList<ReadTimeBean> readTimeList = new ArrayList<>();
            for (String str : strList) {
                ReadTimeBean readTimeBean = JsonUtil.getDomain(str, ReadTimeBean.class);
                readTimeList.add(readTimeBean);
            }
            // The upload is tied to this activity's lifecycle through bindToLifecycle.
            NetWorkUtil.addArticleReadTime(readTimeList, new DefaultObserver<BaseResult>() {

                @Override
                protected void onSuccess(BaseResult baseResult) {
                    super.onSuccess(baseResult);
                    // On success the flag stays false and the file is emptied, so the same records
                    // are not sent twice.
                    MyApplication.hasReadArticleDetail.set(false);
                    IOUtils.clearContent(MainActivity.this, "/ArticleReadTime", "readTime.txt");
                }

                @Override
                protected void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                    // On failure the flag is set back to true and the file is kept, so the next
                    // tab change sends the same records again.
                    MyApplication.hasReadArticleDetail.set(true);
                }
            }, bindToLifecycle());
        }
    }


    /**
     * On each resume, when logged in, refreshes the token if it expires within seven days, then
     * preloads banner images and refreshes the trace flag.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // spUtils is created here, so startConnect, getLotteryTimeIsTrue and checkNewToken depend
        // on onResume having run at least once.
        spUtils = new SPUtils(this);
        if (spUtils.getIsLogin()) {
            // When no expiry has been saved, the default is the end of today, so the difference
            // below is under one day and a refresh is always requested.
            long saveTime = DateUtils.dateToLong(SettingsUtil.get("token_time", DateUtils.getToday() + " 23:59:59"));
            long nowTime = System.currentTimeMillis();
            // 604800 s is seven days, so the limit is 604,800,000 ms. Example: an expiry three
            // days ahead leaves 259,200,000 ms, which is below the limit, so checkNewToken runs;
            // an expiry ten days ahead calls dosth instead. A past expiry gives a negative
            // difference and also refreshes.
            if (saveTime - nowTime < 604800L * 1000L) {
                checkNewToken();
            } else {
                dosth();
            }
        }
        preloadComBanner();
        checkShowTrace();
    }

    /**
     * Fetches a server switch and stores it in Constants.showTrace.
     */
    private void checkShowTrace() {
        NetWorkUtil.getShowTrace(new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                // The payload is cast to Double and truncated to int; only a value of 1 turns
                // tracing on. Any other number, such as 0 or 2, turns it off.
                double tempDound = (double) baseResult.data;
                Constants.showTrace = (int) tempDound == 1;
            }
        }, bindToLifecycle());
    }

    private void dosth() {

    }

    private void dealConnectState(int state) {

    }

    /**
     * Adds the fetched advert entries and their types to the MyApplication lists without clearing
     * them first. Each type string is parsed with Integer.valueOf, which throws
     * NumberFormatException for non-numeric text.
     */
    private void getOpenLottery() {
        NetWorkUtil.getPicTypeList(new DefaultObserver<BaseResult<List<AdvertOpenBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<AdvertOpenBean>> baseResult) {
                super.onSuccess(baseResult);
                MyApplication.advertOpenBeanList.addAll(baseResult.data);
                for (AdvertOpenBean bean : baseResult.data) {
                    MyApplication.advertType.add(Integer.valueOf(bean.type));
                }
            }
        }, bindToLifecycle());
    }

    /**
     * Requests the lottery-time status only while MyApplication.isGetLotteryStatu is set and the
     * user is logged in.
     */
    private void getLotteryTimeIsTrue() {
        if (MyApplication.isGetLotteryStatu && spUtils.getIsLogin()) {
            NetWorkUtil.getLottertTimeIsTrue(spUtils.getRegistime(), new DefaultObserver<BaseResult<Boolean>>() {
                @Override
                protected void onSuccess(BaseResult<Boolean> baseResult) {
                    super.onSuccess(baseResult);
                    // Success saves the answer and clears the flag, so later calls skip the
                    // request. A failure leaves the flag set, so a later call asks again.
                    SettingsUtil.save("isLotteryTime", baseResult.data.booleanValue());
                    MyApplication.isGetLotteryStatu = false;
                }

                @Override
                protected void onFailed(int code, String msg) {
                    super.onFailed(code, msg);
                }
            }, bindToLifecycle());
        }
    }

    /**
     * Warms Glide's cache with banner images for the current language and theme, so a later banner
     * screen can show them without waiting.
     */
    private void preloadComBanner() {
        int type = 1;
        int lang = 1;
        // Language code mapping: Chinese 1, Japanese 3, Korean 4, and every other language 2.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            lang = 1;
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            lang = 3;
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            lang = 4;
        } else {
            lang = 2;
        }
        // Banner type is 2 when Constants.currentTheme is 1 and 1 for any other theme; the first
        // request argument is always 2.
        if (Constants.currentTheme == 1) {
            type = 2;
        }
        NetWorkUtil.getBannerList(2, type, lang, new DefaultObserver<BaseResult<List<BannerBean>>>() {

            @Override
            protected void onSuccess(BaseResult<List<BannerBean>> baseBean) {
                super.onSuccess(baseBean);
                for (BannerBean bean : baseBean.data) {
                    // preload() downloads and caches each image without showing it.
                    Glide.with(MainActivity.this).load(bean.imgUrl).preload();
                }
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);

            }
        }, bindToLifecycle());
    }

    /**
     * Asks the server for a fresh token. Success stores the token and its expiry and sets
     * Constants.isCheckToken. Failure code 10021 logs the user out and opens LoginRegActivity;
     * other codes are left to DefaultObserver.
     */
    private void checkNewToken() {
        NetWorkUtil.checkTokenNewState(new DefaultObserver<BaseResult<TokenBean>>() {
            @Override
            protected void onSuccess(BaseResult<TokenBean> baseBean) {
                super.onSuccess(baseBean);
                Constants.isCheckToken = true;
                spUtils.setToken(baseBean.data.token);
                // The saved expiry is the value onResume compares on the next resume, so a
                // successful refresh pushes the next check out until the new date is within seven
                // days.
                SettingsUtil.save("token_time", baseBean.data.expireDate);
                dosth();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                if (code == 10021) {
                    ToastUtil.show("");
                    Constants.isCheckToken = false;
                    spUtils.clearUserInfo();
                    startActivity(new Intent(MainActivity.this, LoginRegActivity.class));
                }
            }
        }, bindToLifecycle());
    }


    /**
     * 切换到不同的界面
     *
     * @param toFragment
     * @param productId
     */
    @Override
    public void changeToFragment(int toFragment, String productId) {
        // Slot 0 is always removed first and each case puts a page back at index 0. The size
        // recorded beforehand lets the check below detect a case that added nothing. Example: size
        // 2, remove gives 1, and PRODUCT_FUNCTION_MAIN for ALLY_PLUS_III adds nothing, so 1 < 2
        // and the previous page is restored.
        int count = fragments.size();
        Fragment previous = fragments.remove(0);
        switch (toFragment) {
            case PRODUCT_LIST:
                fragments.add(0, fragmentDeviceList);
                break;
            case PRODUCT_CONNECT:
                fragments.add(0, fragmentConnect);
                break;
            case PRODUCT_FUNCTION_MAIN:
                // Each product id makes a new fragment with the id passed in, replacing the field.
                // Ids that share a fragment class, such as the three Roam NC ids, are told apart
                // by that argument.
                if (productId.equals(ProductId.ENDURO_ANC_GARVOLIN.id)) {
                    fragmentEnduroAnc = new FragmentEnduroAnc(this, productId);
                    fragments.add(0, fragmentEnduroAnc);
                } else if (productId.equals(ProductId.ALPHA.id)) {
                    fragmentAlpha = new FragmentAlpha(this, productId);
                    fragments.add(0, fragmentAlpha);
                } else if (productId.equals(ProductId.ALLY_PLUS_V1.id)) {
                    fragmentAllyPlusII = new FragmentAllyPlusII(this, productId);
                    fragments.add(0, fragmentAllyPlusII);
                } else if (productId.equals(ProductId.ALLY_PLUS_II_JP.id)) {
                    fragmentAllyPlusIIJp = new FragmentAllyPlusIIJp(this, productId);
                    fragments.add(0, fragmentAllyPlusIIJp);
                } else if (productId.equals(ProductId.ET_10.id)) {
                    fragmentET10 = new FragmentET10(this, productId);
                    fragments.add(0, fragmentET10);
                } else if (productId.equals(ProductId.ROAM_NC.id) || productId.equals(ProductId.ROAM_NC_2M.id) || productId.equals(ProductId.ROAM_NC_2M_JP.id)) {
                    fragmentRoamNC = new FragmentRoamNC(this, productId);
                    fragments.add(0, fragmentRoamNC);
                } else if (productId.equals(ProductId.ROAM_SPORT.id)) {
                    fragmentRoamSport = new FragmentRoamSport(this, productId);
                    fragments.add(0, fragmentRoamSport);
                } else if (productId.equals(ProductId.ARC.id) || productId.equals(ProductId.ARC_JP.id)) {
                    fragmentArc = new FragmentArc(this, productId);
                    fragments.add(0, fragmentArc);
                } else if (productId.equals(ProductId.ARC_II_STANDARD.id) || productId.equals(ProductId.ARC_II_GAMING.id)) {
                    fragmentArcIIMg = new FragmentArcIIMg(this, productId);
                    fragments.add(0, fragmentArcIIMg);
                } else if (productId.equals(ProductId.ARC_II_SPORT.id)) {
                    fragmentArcIISport = new FragmentArcIISport(this, productId);
                    fragments.add(0, fragmentArcIISport);
                } else if (productId.equals(ProductId.Garvolin_SENSE.id)) {
                    fragmentSense = new FragmentSense(this, productId);
                    fragments.add(0, fragmentSense);
                } else if (productId.equals(ProductId.ALLY_PLUS_III.id)) {
                    //该产品不添加功能界面
                } else if (productId.equals(ProductId.ARC_III_MUSIC.id) || productId.equals(ProductId.ARC_III_MUSIC_PRO.id) || productId.equals(ProductId.ARC_III_GAME.id)) {
                    fragmentArcIIIMusicGame = new FragmentArcIIIMusicGame(this, productId);
                    fragments.add(0, fragmentArcIIIMusicGame);
                } else if (productId.equals(ProductId.ARC_III_SPORT.id)) {
                    fragmentArcIIISport = new FragmentArcIIISport(this, productId);
                    fragments.add(0, fragmentArcIIISport);
                } else if (productId.equals(ProductId.ARC_III_SPORT_PRO.id) || productId.equals(ProductId.ARC_III_SPORT_MAX.id)) {
                    fragmentArcIIISportProMax = new FragmentArcIIISportProMax(this, productId);
                    fragments.add(0, fragmentArcIIISportProMax);
                } else if (productId.equals(ProductId.ARC_III_YOUNG.id)) {
                    fragmentArcIIIYoung = new FragmentArcIIIYoung(this, productId);
                    fragments.add(0, fragmentArcIIIYoung);
                }
                break;
            case PRODUCT_CONNECT_DISCONNECTED:
                fragments.add(0, fragmentConnect);
                break;
            case JUMP_LOGIN:
                fragmentGoLogin = new FragmentGoLogin(this, productId);
                fragments.add(0, fragmentGoLogin);
                break;
        }
        // A request that adds no page keeps the previous page in the slot.
        if (fragments.size() < count) {
            fragments.add(0, previous);
        }
        // The adapter refresh is posted to the main looper, so it runs after this call returns and
        // always on the main thread, whichever thread called changeToFragment.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                //更新fragment，在主线程操作
                mainViewPagerAdapter.notifyDataSetChanged();
            }
        });

        isCheckType = false;
        // After a disconnect, waits 500 ms and shows the connect warning only if the device is
        // still not connected and the connect page is still in slot 0. The no-argument Handler
        // needs the calling thread to have a Looper.
        if (toFragment == PRODUCT_CONNECT_DISCONNECTED) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!MainActivity.isConnected) {
                        if (fragments.get(0) == fragmentConnect) {
                            fragmentConnect.setWarningUi(true, false);
                        }
                    }
                }
            }, 500);
        }
    }


    /**
     * Registers this activity as the Bluetooth listener and remembers the chosen id, then either
     * starts a delayed auto-connect with a timeout check or, when Bluetooth is off, handles
     * turning it on.
     */
    @Override
    public void startConnect(String id) {
        BLManager.getInstance().setListner(this);
        selectDeviceId = id;
        if (BLManager.getInstance().isEnable()) {
            // These ten Arc II and Arc III ids need a logged-in user unless the "jump" setting was
            // saved; otherwise the login prompt replaces slot 0 and no connection is started.
            if (selectDeviceId.equals(ProductId.ARC_III_MUSIC.id) || selectDeviceId.equals(ProductId.ARC_III_MUSIC_PRO.id) || selectDeviceId.equals(ProductId.ARC_III_SPORT.id) || selectDeviceId.equals(ProductId.ARC_III_SPORT_PRO.id) || selectDeviceId.equals(ProductId.ARC_III_SPORT_MAX.id) || selectDeviceId.equals(ProductId.ARC_III_YOUNG.id) || selectDeviceId.equals(ProductId.ARC_III_GAME.id) || selectDeviceId.equals(ProductId.ARC_II_STANDARD.id) || selectDeviceId.equals(ProductId.ARC_II_GAMING.id) || selectDeviceId.equals(ProductId.ARC_II_SPORT.id)) {
                if (!spUtils.getIsLogin() && !SettingsUtil.get("jump", false)) {
                    changeToFragment(JUMP_LOGIN, id);
                    return;
                }
            }
            // autoConnect runs 500 ms later. The second handler fires 7000 ms after the call,
            // about 6.5 s after autoConnect starts.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BLManager.getInstance().autoConnect(id);
                }
            }, 500);
            // Timeout check: if still not connected while the connect page is shown, scanning
            // stops and the warning appears. A separate toast asks the user to check Bluetooth
            // when BLE is unavailable and no product id has been set ("-1").
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!MainActivity.isConnected) {
                        if (fragments.get(0) == fragmentConnect) {
                            BLManager.getInstance().stopScan();
                            fragmentConnect.setWarningUi(true, false);
                        }
                    }
                    if (!BLManager.getInstance().getBleAvailable()) {
                        if (BLManager.getInstance().productId.equals("-1")) {
                            ToastUtil.show(MainActivity.this.getString(R.string.CheckBluetooth));
                        }
                    }
                }
            }, 7000);
        } else {
            // Android 12 and later: Bluetooth is turned on automatically only once, and only if
            // BLUETOOTH_SCAN has been granted; the flag is saved only in that case, so a denied
            // permission lets a later call try again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (!SettingsUtil.get("open_bluetooth", false)) {
                    if (rxPermissions.isGranted(Manifest.permission.BLUETOOTH_SCAN)) {
                        BLManager.getInstance().openBluetooth(this);
                        SettingsUtil.save("open_bluetooth", true);
                    } else {
                        if (!isConnected) {
                            if (fragments.get(0) == fragmentConnect) {
                                ToastUtil.show(getString(R.string.BluetoothOff));
                                fragmentConnect.setHasNoPermissions();
                            }
                        }
                    }
                }
            } else {
                // Before Android 12, every call with Bluetooth off shows the toast and asks to
                // turn it on; the saved flag is set but not checked.
                if (!SettingsUtil.get("open_bluetooth", false)) {
                    SettingsUtil.save("open_bluetooth", true);
                }
                ToastUtil.show(getString(R.string.BluetoothOff));
                BLManager.getInstance().openBluetooth(this);
            }
            // Runs in every Bluetooth-off case after the version-specific handling, so the connect
            // page always switches to its no-permission state here.
            fragmentConnect.setHasNoPermissions();
        }
    }

    /**
     * Fetches the latest firmware for the product only when the network is up; otherwise it only
     * shows a toast. No failure handler is overridden, so a failed request leaves the old OTA
     * fields in place.
     */
    @Override
    public void getOtaVersion(String productId) {
        if (Network.getInstance().isConnected()) {
            NetWorkUtil.getEnduroOtaLast(productId, new DefaultObserver<BaseResult<OtaVersion>>() {
                @Override
                protected void onSuccess(BaseResult<OtaVersion> baseBean) {
                    super.onSuccess(baseBean);
                    // These fields must be set before dealFragment runs, because the current page
                    // may call showUpDialog, which formats its message from them.
                    onLineVersion = baseBean.data.version;
                    otaContent = baseBean.data.content;
                    otaContentEn = baseBean.data.contentEn;
                    otaContentJp = baseBean.data.contentJp;
                    otaContentFt = baseBean.data.contentFt;
                    otaContentSk = baseBean.data.contentSk;
                    otaContentFtTW = baseBean.data.contentFtTW;
                    dealFragment(FRAGMENT_OTA_DATA, baseBean.data);
                }
            }, bindToLifecycle());
        } else {
            ToastUtil.show(getString(R.string.check_internet));
        }
    }

    /**
     * Builds the update prompt. dataStr[0] is used as the device's current version, so at least
     * one extra argument is required, or the array access throws.
     */
    @Override
    public void showUpDialog(boolean isForce, String thisVersion, String... dataStr) {
        // Returns early while a prompt is already showing, so repeated calls do not stack dialogs.
        if (otaDialog != null) {
            if (otaDialog.isShowing()) {
                return;
            }
        }
        otaDialog = new CustomDialog(this, R.layout.dialog_ota);
        String message = String.format(getString(R.string.ForceOtaContent), dataStr[0], onLineVersion, otaContent);

        //按当前语言选择更新说明
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            // Picks the release notes for the current language, falling back to English. Null or
            // empty notes are replaced by "" because String.format would otherwise print "null".
            message = String.format(getString(R.string.ForceOtaContent), dataStr[0], onLineVersion, StringUtil.isEmpty(otaContent) ? "" : otaContent);
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK) {
            message = String.format(getString(R.string.ForceOtaContent), dataStr[0], onLineVersion, StringUtil.isEmpty(otaContentFt) ? "" : otaContentFt);
        } else if (MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW) {
            message = String.format(getString(R.string.ForceOtaContent), dataStr[0], onLineVersion, StringUtil.isEmpty(otaContentFtTW) ? "" : otaContentFtTW);
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            message = String.format(getString(R.string.ForceOtaContent), dataStr[0], onLineVersion, StringUtil.isEmpty(otaContentSk) ? "" : otaContentSk);
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            message = String.format(getString(R.string.ForceOtaContent), dataStr[0], onLineVersion, StringUtil.isEmpty(otaContentJp) ? "" : otaContentJp);
        } else {
            message = String.format(getString(R.string.ForceOtaContent), dataStr[0], onLineVersion, StringUtil.isEmpty(otaContentEn) ? "" : otaContentEn);
        }
        TextView messageTV = otaDialog.findViewById(R.id.message);
        // ScrollingMovementMethod lets long release notes scroll inside the message view.
        messageTV.setMovementMethod(new ScrollingMovementMethod());
        messageTV.setText(message);
        TextView determine = otaDialog.findViewById(R.id.tvConfirmOta);
        TextView cancel = otaDialog.findViewById(R.id.tvCancelOta);
        // A forced update hides cancel and below also blocks back-press and outside taps, so
        // confirm is the only way out.
        if (isForce) {
            cancel.setVisibility(View.GONE);
        }
        determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转升级页面
                dealFragment(FRAGMENT_GO_OTA, null);
                otaDialog.dismiss();
            }
        });
        // The disconnect chain tries BLManager, VBLManager, V5BLManager and VleManager in that
        // order and disconnects only the first one that reports a connection. For VleManager, the
        // heart-rate and temperature notifications are switched off before disconnecting.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isForce) {
                    if (BLManager.getInstance().isConnected()) {
                        BLManager.getInstance().disconnect();
                    } else if (VBLManager.getInstance().isConnected()) {
                        VBLManager.getInstance().disconnect(MainActivity.this);
                    } else if (V5BLManager.getInstance().isConnected()) {
                        V5BLManager.getInstance().disconnect(MainActivity.this);
                    } else if (VleManager.getInstance().isConnected()) {
                        VleManager.getInstance().notifyHeartRate(false);
                        VleManager.getInstance().notifyTemperature(false);
                        VleManager.getInstance().disconnect();
                    }
                }
                otaDialog.dismiss();
            }
        });
        if (isForce) {
            otaDialog.setCanceledOnTouchOutside(false);
            otaDialog.setCancelable(false);
        } else {
            otaDialog.setCanceledOnTouchOutside(true);
            otaDialog.setCancelable(true);
        }
        otaDialog.show();
    }

    /**
     * Does nothing when no prompt has been created or it is already hidden.
     */
    @Override
    public void cancelUpDialog() {
        if (otaDialog != null) {
            if (otaDialog.isShowing()) {
                otaDialog.cancel();
            }
        }
    }

    @Override
    public void getSnTape(String sn) {

    }

    /**
     * Same single-instance guard as the OTA prompt. Tapping the content closes the dialog and
     * opens TapeActivity with the bean under the "tape_voice" extra; the close icon only
     * dismisses.
     */
    private void showSnRecordDialog(TapeBean tapeBean) {
        if (tapeDialog != null) {
            if (tapeDialog.isShowing()) {
                return;
            }
        }
        tapeDialog = new CustomDialog(this, R.layout.dialog_sn_record_voice);
        LinearLayout llContent = tapeDialog.findViewById(R.id.llContent);
        ImageView ivCloseDialog = tapeDialog.findViewById(R.id.ivCloseDialog);
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapeDialog.dismiss();
                Intent intent = new Intent(MainActivity.this, TapeActivity.class);
                intent.putExtra("tape_voice", tapeBean);
                startActivity(intent);
            }
        });
        ivCloseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tapeDialog.dismiss();
            }
        });
        tapeDialog.show();
        // Outside taps are disabled after show(); the back key can still cancel the dialog.
        tapeDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 将ota升级数据或升级操作交给当前显示的产品Fragment
     *
     * @param type
     * @param dataStr
     */
    private void dealFragment(int type, OtaVersion dataStr) {
        // Each block acts only if its fragment has been created and is the page now in slot 0.
        // Slot 0 holds one object and the fields have distinct types, so at most one block runs;
        // if slot 0 is not a product page, nothing happens. For FRAGMENT_GO_OTA the data argument
        // is null.
        if (fragmentEnduroAnc != null) {
            if (fragments.get(0) == fragmentEnduroAnc) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentEnduroAnc.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentEnduroAnc.goUpgrade();
                }
            }
        }
        if (fragmentAlpha != null) {
            if (fragments.get(0) == fragmentAlpha) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentAlpha.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentAlpha.goUpgrade();
                }
            }
        }
        if (fragmentAllyPlusII != null) {
            if (fragments.get(0) == fragmentAllyPlusII) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentAllyPlusII.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentAllyPlusII.goUpgrade();
                }
            }
        }
        if (fragmentAllyPlusIIJp != null) {
            if (fragments.get(0) == fragmentAllyPlusIIJp) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentAllyPlusIIJp.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentAllyPlusIIJp.goUpgrade();
                }
            }
        }
        if (fragmentET10 != null) {
            if (fragments.get(0) == fragmentET10) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentET10.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentET10.goUpgrade();
                }
            }
        }
        if (fragmentRoamNC != null) {
            if (fragments.get(0) == fragmentRoamNC) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentRoamNC.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentRoamNC.goUpgrade();
                }
            }
        }
        if (fragmentRoamSport != null) {
            if (fragments.get(0) == fragmentRoamSport) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentRoamSport.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentRoamSport.goUpgrade();
                }
            }
        }
        if (fragmentArc != null) {
            if (fragments.get(0) == fragmentArc) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentArc.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentArc.goUpgrade();
                }
            }
        }
        if (fragmentArcIIMg != null) {
            if (fragments.get(0) == fragmentArcIIMg) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentArcIIMg.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentArcIIMg.goUpgrade();
                }
            }
        }

        if (fragmentArcIISport != null) {
            if (fragments.get(0) == fragmentArcIISport) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentArcIISport.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentArcIISport.goUpgrade();
                }
            }
        }
        if (fragmentSense != null) {
            if (fragments.get(0) == fragmentSense) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentSense.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentSense.goUpgrade();
                }
            }
        }

        if (fragmentArcIIIMusicGame != null) {
            if (fragments.get(0) == fragmentArcIIIMusicGame) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentArcIIIMusicGame.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentArcIIIMusicGame.goUpgrade();
                }
            }
        }
        if (fragmentArcIIISport != null) {
            if (fragments.get(0) == fragmentArcIIISport) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentArcIIISport.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentArcIIISport.goUpgrade();
                }
            }
        }

        if (fragmentArcIIISportProMax != null) {
            if (fragments.get(0) == fragmentArcIIISportProMax) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentArcIIISportProMax.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentArcIIISportProMax.goUpgrade();
                }
            }
        }

        if (fragmentArcIIIYoung != null) {
            if (fragments.get(0) == fragmentArcIIIYoung) {
                if (type == FRAGMENT_OTA_DATA) {
                    fragmentArcIIIYoung.setOtaData(dataStr);
                } else if (type == FRAGMENT_GO_OTA) {
                    fragmentArcIIIYoung.goUpgrade();
                }
            }
        }

    }


    //根据不同耳机产生颜色
    private void generateColor(String deviceId) {
        // Sets the theme colour and a ten-entry EQ palette whose last entry is always R.color.bg.
        // Any id other than the three Arc II ids gets the same palette as ARC_II_STANDARD.
        // receiveV3Packet repeats these palettes, so both places must change together.
        if (deviceId.equals(ProductId.ARC_II_SPORT.id)) {
            MyApplication.deviceThemeColor = getResources().getColor(R.color.color_EE0034);
            MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_EE0034), getResources().getColor(R.color.color_EF315A), getResources().getColor(R.color.color_F14A6E), getResources().getColor(R.color.color_F26382), getResources().getColor(R.color.color_F27B95), getResources().getColor(R.color.color_F495A9), getResources().getColor(R.color.color_F5ADBC), getResources().getColor(R.color.color_F7C7D1), getResources().getColor(R.color.color_F8DFE4), getResources().getColor(R.color.bg)};
        } else if (deviceId.equals(ProductId.ARC_II_GAMING.id)) {
            MyApplication.deviceThemeColor = getResources().getColor(R.color.color_7B47AF);
            MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_7B47AF), getResources().getColor(R.color.color_9369BD), getResources().getColor(R.color.color_A07BC5), getResources().getColor(R.color.color_AC8DCC), getResources().getColor(R.color.color_B89ED3), getResources().getColor(R.color.color_C6B1DB), getResources().getColor(R.color.color_D2C2E2), getResources().getColor(R.color.color_DFD5EA), getResources().getColor(R.color.color_EBE6F1), getResources().getColor(R.color.bg)};
        } else if (deviceId.equals(ProductId.ARC_II_STANDARD.id)) {
            MyApplication.deviceThemeColor = getResources().getColor(R.color.color_A78E5B);
            MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_A78E5B), getResources().getColor(R.color.color_B6A279), getResources().getColor(R.color.color_BFAD89), getResources().getColor(R.color.color_C7B899), getResources().getColor(R.color.color_CFC2A8), getResources().getColor(R.color.color_D8CEB9), getResources().getColor(R.color.color_DFD8C8), getResources().getColor(R.color.color_E8E3D9), getResources().getColor(R.color.color_F0EDE8), getResources().getColor(R.color.bg)};
        } else {
            MyApplication.deviceThemeColor = getResources().getColor(R.color.color_A78E5B);
            MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_A78E5B), getResources().getColor(R.color.color_B6A279), getResources().getColor(R.color.color_BFAD89), getResources().getColor(R.color.color_C7B899), getResources().getColor(R.color.color_CFC2A8), getResources().getColor(R.color.color_D8CEB9), getResources().getColor(R.color.color_DFD8C8), getResources().getColor(R.color.color_E8E3D9), getResources().getColor(R.color.color_F0EDE8), getResources().getColor(R.color.bg)};
        }
    }


    /**
     * Back on the login prompt returns to the device list and consumes the key instead of leaving
     * the activity; all other keys and pages keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragments.size() > 0) {
                if (fragments.get(0) == fragmentGoLogin) {
                    changeToFragment(PRODUCT_LIST, selectDeviceId);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * getLocalClassName gives the class name relative to the app package.
     */
    @Override
    public String getKey() {
        return getLocalClassName();
    }

    /**
     * Handles a new connection. Events named "ReConnect" are ignored, so colours, caches and pages
     * are left as they are.
     */
    @Override
    public void connected(String event, String address) {
        if (event.equals("ReConnect")) {
            return;
        }
        // Colours come from the id BLManager reports at connect time; for the two probed ids,
        // receiveV3Packet may overwrite them once the exact model is known.
        String deviceId = BLManager.getInstance().productId;
        generateColor(deviceId);
        // Clears the connect warning and marks the connect page as connected before slot 0 is
        // replaced.
        fragmentConnect.setWarningUi(false, true);
        String connectedId = deviceId;
        // Remembers each address with its product id as "address_productId" and appends the pair
        // only if it is not already cached, so reconnecting the same device adds no duplicates.
        List<String> strList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
        if (!strList.contains(address + "_" + connectedId)) {
            JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), address + "_" + connectedId, "devices_address_id_garvolin", true);
        }
        // Resets the retry counter used by receiveV3Packet before a new model query starts.
        cmdCount = 0;
        // ARC_II_STANDARD and ARC_III_MUSIC are only family ids here; the device is asked for its
        // type, and the page switch happens later in receiveV3Packet once the reply arrives. Every
        // other id opens its function page after 1000 ms.
        if (connectedId.equals(ProductId.ARC_II_STANDARD.id)) {
            V5BLManager.getInstance().sendCommand(MainActivity.this, ARC_II_GET_TYPE_VERSION);
        } else if (connectedId.equals(ProductId.ARC_III_MUSIC.id)) {
            V5BLManager.getInstance().sendCommand(MainActivity.this, ARC_III_GET_EARBUD_TYPE);
        } else {
            //延迟一段时间后进入产品功能界面
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    changeToFragment(PRODUCT_FUNCTION_MAIN, connectedId);
                }
            }, 1000);
        }
    }

    @Override
    public void sppConnectFailed() {

    }

    /**
     * Only clears the static flag; the page in slot 0 is not changed here.
     */
    @Override
    public void sppDisconnected() {
        isConnected = false;
    }

    @Override
    public void receivePacket(GaiaPacket packet, GaiaPacket nextPacket) {

    }

    /**
     * Handles V5 packets on the UI thread because the handler touches views, resources and the
     * page list.
     */
    @Override
    public void receiveV3Packet(V3Packet packet) {
        //根据设备返回的版本号确定具体型号
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only packets from V5_FEATURE_ID are handled; all others are ignored.
                if (packet.getFeature() == V5_FEATURE_ID) {
                    switch (packet.getType()) {
                        case COMMAND:
                            CommandPacket cmd = (CommandPacket) packet;
                            // A COMMAND packet with command 0x15 triggers a resend of the model
                            // query. cmdCount rises from 0 to 6 across six resends, each 300 ms
                            // later; on the seventh such packet cmdCount is 6 > 5, so querying
                            // stops.
                            if (cmd.getCommand() == 0x15) {
                                if (cmdCount > 5) {
                                    List<String> strList = JsonCacheUtil.bufRead(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    // On giving up, the cached address_productId entry for this
                                    // device is removed. The cache is cleared and the remaining
                                    // entries are written back one by one in their original order.
                                    strList.remove(V5BLManager.getInstance().connectedAddress + "_" + BLManager.getInstance().productId);
                                    JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                    for (int i = 0; i < strList.size(); i++) {
                                        JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), strList.get(i), "devices_address_id_garvolin", true);
                                    }
                                    Log.d("wsz", "" + V5BLManager.vblManager.isConnected() + "===失败时的状态");
                                } else {
                                    cmdCount++;
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The resend uses whatever product id BLManager holds
                                            // when the delay ends; if it no longer matches either
                                            // probed id, nothing is sent.
                                            if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
                                                V5BLManager.getInstance().sendCommand(MainActivity.this, ARC_II_GET_TYPE_VERSION);
                                            } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)) {
                                                V5BLManager.getInstance().sendCommand(MainActivity.this, ARC_III_GET_EARBUD_TYPE);
                                            }
                                        }
                                    }, 300);
                                }
                            }
                            break;
                        case RESPONSE:
                            ResponsePacket responsePacket = (ResponsePacket) packet;
                            byte[] bytes = responsePacket.getData();
                            // A RESPONSE to 0x15 carries the model byte in data[0]. The same byte
                            // means different models depending on which family id was probed.
                            if (responsePacket.getCommand() == 0x15) {
                                byte version = bytes[0];
                                Log.d("wsz", "version=" + version);
                                if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id)) {
                                    // For the Arc II family: 1 keeps ARC_II_STANDARD, 2 becomes
                                    // ARC_II_GAMING, and each gets its matching palette; 3 becomes
                                    // ARC_II_SPORT. Any other value leaves the id and the palette
                                    // from generateColor unchanged.
                                    switch (version) {
                                        case 1:
                                        case 2:
                                            if (version == 2) {
                                                MyApplication.deviceThemeColor = getResources().getColor(R.color.color_7B47AF);
                                                MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_7B47AF), getResources().getColor(R.color.color_9369BD), getResources().getColor(R.color.color_A07BC5), getResources().getColor(R.color.color_AC8DCC), getResources().getColor(R.color.color_B89ED3), getResources().getColor(R.color.color_C6B1DB), getResources().getColor(R.color.color_D2C2E2), getResources().getColor(R.color.color_DFD5EA), getResources().getColor(R.color.color_EBE6F1), getResources().getColor(R.color.bg)};
                                            } else {
                                                MyApplication.deviceThemeColor = getResources().getColor(R.color.color_A78E5B);
                                                MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_A78E5B), getResources().getColor(R.color.color_B6A279), getResources().getColor(R.color.color_BFAD89), getResources().getColor(R.color.color_C7B899), getResources().getColor(R.color.color_CFC2A8), getResources().getColor(R.color.color_D8CEB9), getResources().getColor(R.color.color_DFD8C8), getResources().getColor(R.color.color_E8E3D9), getResources().getColor(R.color.color_F0EDE8), getResources().getColor(R.color.bg)};
                                            }
                                            BLManager.getInstance().productId = version == 1 ? ProductId.ARC_II_STANDARD.id : ProductId.ARC_II_GAMING.id;
                                            break;
                                        case 3:
                                            MyApplication.deviceThemeColor = getResources().getColor(R.color.color_EE0034);
                                            MyApplication.customEqColors = new int[]{getResources().getColor(R.color.color_EE0034), getResources().getColor(R.color.color_EF315A), getResources().getColor(R.color.color_F14A6E), getResources().getColor(R.color.color_F26382), getResources().getColor(R.color.color_F27B95), getResources().getColor(R.color.color_F495A9), getResources().getColor(R.color.color_F5ADBC), getResources().getColor(R.color.color_F7C7D1), getResources().getColor(R.color.color_F8DFE4), getResources().getColor(R.color.bg)};
                                            BLManager.getInstance().productId = ProductId.ARC_II_SPORT.id;
                                            break;
                                    }
                                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id)) {
                                    // For the Arc III family, values 1 to 7 select the model in
                                    // the order listed; any other value keeps ARC_III_MUSIC.
                                    if (version == 1) {
                                        BLManager.getInstance().productId = ProductId.ARC_III_MUSIC.id;
                                    } else if (version == 2) {
                                        BLManager.getInstance().productId = ProductId.ARC_III_MUSIC_PRO.id;
                                    } else if (version == 3) {
                                        BLManager.getInstance().productId = ProductId.ARC_III_SPORT.id;
                                    } else if (version == 4) {
                                        BLManager.getInstance().productId = ProductId.ARC_III_SPORT_PRO.id;
                                    } else if (version == 5) {
                                        BLManager.getInstance().productId = ProductId.ARC_III_SPORT_MAX.id;
                                    } else if (version == 6) {
                                        BLManager.getInstance().productId = ProductId.ARC_III_GAME.id;
                                    } else if (version == 7) {
                                        BLManager.getInstance().productId = ProductId.ARC_III_YOUNG.id;
                                    }
                                }
                                // Opens the function page for the refined id. The address cache is
                                // then cut down to this one device under its refined id, and the
                                // id, the product's deviceName and the address are passed to
                                // addDevice.
                                changeToFragment(PRODUCT_FUNCTION_MAIN, BLManager.getInstance().productId);
                                JsonCacheUtil.clear(APPLibrary.getInstance().getContext(), "devices_address_id_garvolin");
                                JsonCacheUtil.bufWrite(APPLibrary.getInstance().getContext(), BLManager.getInstance().getAddress() + "_" + BLManager.getInstance().productId, "devices_address_id_garvolin", true);
                                addDevice(BLManager.getInstance().productId, ProductId.getById(BLManager.getInstance().productId).deviceName, BLManager.getInstance().getAddress());
                            }
                            break;
                    }

                }
            }
        });
    }

    @Override
    public void receiveCommand(Command command) {

    }

    /**
     * Counts model-query resends for the current connection; reset in connected() and read in
     * receiveV3Packet.
     */
    private int cmdCount = 0;

    /**
     * A result code of 998 restarts the UI: all activities tracked by MyApplication are finished,
     * this one is finished, and it is launched again with its original intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 998) {
            MyApplication.getInstance().finishAll();
            finish();
            startActivity(getIntent());
        }
    }
}
