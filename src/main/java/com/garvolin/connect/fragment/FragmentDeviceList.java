/*
 * Shows the device picker as four vertical lists, each filled with fixed DeviceItemBean entries
 * and backed by its own DeviceListAdapter, which reports clicks back to this fragment.
 * onViewCreated sets the title, builds the lists in initDeviceList and then runs initView.
 * initView first drops any live device connection, then binds each adapter to its RecyclerView. A
 * click logs a button event, stores the chosen id under "select_id" and asks the MainListener to
 * switch to the PRODUCT_CONNECT page. The id is also kept in tempId, so onActivityResult for
 * request code 1 can repeat that switch once SPUtils reports a logged-in user.
 */
package com.garvolin.connect.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.adapter.DeviceListAdapter;
import com.garvolin.connect.base.BaseFragment;
import com.garvolin.connect.base.MainListener;
import com.garvolin.connect.bean.DeviceItemBean;
import com.garvolin.connect.databinding.FragmentDeviceListBinding;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.util.AppButtonCode;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.VBLManager;
import com.midetor.spplibrary.ble.VleManager;

import java.util.ArrayList;
import java.util.List;

public class FragmentDeviceList  extends BaseFragment<FragmentDeviceListBinding> implements DeviceListAdapter.ItemClick {

    /**
     * One adapter per list; initView registers this fragment as the click handler on all four.
     */
    private DeviceListAdapter deviceListAdapterHeadPhone, deviceListAdapterTws, deviceListAdapterOpenEar, deviceListAdapterNeckband;
/**
 * initDeviceList creates these as new lists on every onViewCreated, so a recreated view starts
 * from fresh lists instead of adding to old ones.
 */
private List<DeviceItemBean> deviceHeadPhones, deviceTws, deviceNeckbands, deviceOpenEars;
    private MainListener mainListener;

    /**
     * Id of the last clicked item, read by onActivityResult; until a click happens it holds "-1",
     * and that value is what gets saved and passed on.
     */
    private String tempId = "-1";

    /**
     * Used when the system recreates the fragment without arguments; mainListener is then filled
     * in by onAttach.
     */
    public FragmentDeviceList() {

    }

    /**
     * This constructor sets mainListener, which both onItemClick and onActivityResult call.
     * After recreation onAttach takes it from the host activity when that activity implements it.
     */
    public FragmentDeviceList(MainListener mainListener) {
        this.mainListener = mainListener;
    }



    @Override
    protected FragmentDeviceListBinding onCreateViewBinding(LayoutInflater inflater, ViewGroup container) {
            return FragmentDeviceListBinding.inflate(inflater, container, false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // A listener passed to the constructor wins over the host activity; if neither is
        // available, mainListener stays null.
        if (mainListener == null && context instanceof MainListener) {
            mainListener = (MainListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.titleLayout.tvTitle.setText(getString(R.string.AvailableDevice));
        // INVISIBLE hides the back button but keeps its space, so the title layout does not shift.
        binding.titleLayout.ibBack.setVisibility(View.INVISIBLE);
        // initView builds adapters over these lists, so the lists must be filled first.
        initDeviceList();
        initView();
    }



    private void initDeviceList() {
        deviceHeadPhones = new ArrayList<>();
        deviceTws = new ArrayList<>();
        deviceOpenEars = new ArrayList<>();
        deviceNeckbands = new ArrayList<>();

        // Each entry pairs a ProductId id, which is passed on click, with a row image and a
        // display name.
        DeviceItemBean enduroAnc = new DeviceItemBean();
        enduroAnc.id = ProductId.ENDURO_ANC_GARVOLIN.id;
        enduroAnc.imgId = R.mipmap.img_enduro_item;
        enduroAnc.name = getString(R.string.EnduroAnc);

        DeviceItemBean allyPlus = new DeviceItemBean();
        allyPlus.id = ProductId.ALLY_PLUS_V1.id;
        allyPlus.imgId = R.mipmap.img_allyplus_item;
        allyPlus.name = getString(R.string.AllyPlus);

        DeviceItemBean roamNC = new DeviceItemBean();
        roamNC.id = ProductId.ROAM_NC.id;
        roamNC.imgId = R.mipmap.img_roamnc_item;
        roamNC.name = getString(R.string.RoamNC);

        DeviceItemBean roamSport = new DeviceItemBean();
        roamSport.id = ProductId.ROAM_SPORT.id;
        roamSport.imgId = R.mipmap.img_roam_sport_item;
        roamSport.name = getString(R.string.RoamSport);

        DeviceItemBean alpha = new DeviceItemBean();
        alpha.id = ProductId.ALPHA.id;
        alpha.imgId = R.mipmap.img_alpha_item;
        alpha.name = getString(R.string.Alpha);

        DeviceItemBean et10 = new DeviceItemBean();
        et10.id = ProductId.ET_10.id;
        et10.imgId = R.mipmap.img_et_item;
        et10.name = getString(R.string.ET10);

        DeviceItemBean arc = new DeviceItemBean();
        arc.id = ProductId.ARC.id;
        arc.imgId = R.mipmap.img_arc_item;
        arc.name = getString(R.string.Arc);

        DeviceItemBean arcII = new DeviceItemBean();
        arcII.id = ProductId.ARC_II_STANDARD.id;
        arcII.imgId = R.mipmap.img_arc_ii_item;
        arcII.name = getString(R.string.ArcII);

        DeviceItemBean sense = new DeviceItemBean();
        sense.id = ProductId.Garvolin_SENSE.id;
        sense.imgId = R.mipmap.img_sense_item;
        sense.name = getString(R.string.Sense);

        // Unlike the other entries, this one is kept in a field, and each initDeviceList call
        // assigns it a new bean.
        deviceArcIIIBean = new DeviceItemBean();
        deviceArcIIIBean.id = ProductId.ARC_III_MUSIC.id;
        deviceArcIIIBean.imgId = R.mipmap.img_arc_3_item;
        deviceArcIIIBean.name = getString(R.string.ArcIII);

        deviceHeadPhones.add(enduroAnc);
        deviceHeadPhones.add(alpha);

        deviceTws.add(allyPlus);
        deviceTws.add(roamNC);
        deviceTws.add(roamSport);
        deviceTws.add(et10);

        deviceOpenEars.add(arc);
        deviceOpenEars.add(arcII);
        // Arc III is listed only while MyApplication.showArc3 is true; the contains check stops a
        // second copy being added to the open-ear list.
        if(MyApplication.showArc3 && !deviceOpenEars.contains(deviceArcIIIBean)){
            deviceOpenEars.add(deviceArcIIIBean);
        }

        deviceNeckbands.add(sense);

        // The neckband header and list are forced visible each time the lists are built.
        binding.rlNeckband.setVisibility(View.VISIBLE);
        binding.recyclerNeckband.setVisibility(View.VISIBLE);
    }

    DeviceItemBean deviceArcIIIBean;

    private void initView() {
        // Runs before any list is shown, so a link left over from an earlier device is closed
        // before a new one can be picked.
        checkConnectState();
        // Each RecyclerView gets its own LinearLayoutManager, because one manager instance cannot
        // be attached to two RecyclerViews.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerHeadphone.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManagerTws = new LinearLayoutManager(mContext);
        linearLayoutManagerTws.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerTws.setLayoutManager(linearLayoutManagerTws);

        LinearLayoutManager linearLayoutManagerOpenEar = new LinearLayoutManager(mContext);
        linearLayoutManagerOpenEar.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerOpenEar.setLayoutManager(linearLayoutManagerOpenEar);

        LinearLayoutManager linearLayoutManagerNeckband = new LinearLayoutManager(mContext);
        linearLayoutManagerNeckband.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerNeckband.setLayoutManager(linearLayoutManagerNeckband);

        deviceListAdapterHeadPhone = new DeviceListAdapter(mContext, deviceHeadPhones);
        binding.recyclerHeadphone.setAdapter(deviceListAdapterHeadPhone);

        deviceListAdapterTws = new DeviceListAdapter(mContext, deviceTws);
        binding.recyclerTws.setAdapter(deviceListAdapterTws);

        deviceListAdapterOpenEar = new DeviceListAdapter(mContext, deviceOpenEars);
        binding.recyclerOpenEar.setAdapter(deviceListAdapterOpenEar);

        deviceListAdapterNeckband = new DeviceListAdapter(mContext, deviceNeckbands);
        binding.recyclerNeckband.setAdapter(deviceListAdapterNeckband);
        // All four adapters deliver clicks to onItemClick, which does not need to know which list
        // the id came from.
        deviceListAdapterHeadPhone.setOnItemClick(this);
        deviceListAdapterTws.setOnItemClick(this);
        deviceListAdapterOpenEar.setOnItemClick(this);
        deviceListAdapterNeckband.setOnItemClick(this);
    }

    // Drops any existing device connection before a new device is chosen
    private void checkConnectState() {
        // The checks below form an else-if chain, so at most one manager is disconnected: the
        // first found connected, in the order BLManager, VBLManager, V5BLManager, VleManager.
        BLManager.getInstance().setListner(null);
        if(BLManager.getInstance().isConnected()) {
            BLManager.getInstance().disconnect();
        }else if(VBLManager.getInstance().isConnected()){
            VBLManager.getInstance().disconnect(mContext);
        }else if(V5BLManager.getInstance().isConnected()){
            V5BLManager.getInstance().disconnect(mContext);
        }else if(VleManager.getInstance().isConnected()) {
            // For the VleManager link, heart-rate and temperature notifications are switched off
            // before the disconnect call.
            VleManager.getInstance().notifyHeartRate(false);
            VleManager.getInstance().notifyTemperature(false);
            VleManager.getInstance().disconnect();
        }
    }

    @Override
    public void onItemClick(String id) {
        // uploadButtonInfo reads the buttonsBean fields set here, so they must be filled before
        // the call.
        buttonsBean.pageCode = "PAGE_GARVOLIN_SELECT_DEVICE";
        buttonsBean.widgetCode = AppButtonCode.WIDGET_SELECT_DEVICE.widgetCode;
        buttonsBean.actionCode = AppButtonCode.WIDGET_SELECT_DEVICE.actionCode;
        buttonsBean.actionDesc = AppButtonCode.WIDGET_SELECT_DEVICE.actionDesc;
        uploadButtonInfo();
         // The id is saved in memory and in settings before navigation, so onActivityResult can
         // reuse it.
         tempId = id;
        SettingsUtil.save("select_id", id);
        mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT, id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    // Only request code 1 is handled; it reuses tempId from the earlier click rather than anything
    // in data.
    if(requestCode == 1){
        if (new SPUtils(mActivity).getIsLogin()) {
            SettingsUtil.save("select_id", tempId);
            mainListener.changeToFragment(MainActivity.PRODUCT_CONNECT, tempId);
        }
    }
    }

    @Override
    public void onPause() {
        super.onPause();
        // uploadPageInfo reports currentPage, so the page code is set before the call on every
        // pause.
        currentPage = "PAGE_GARVOLIN_SELECT_DEVICE";
        uploadPageInfo();
    }
}
