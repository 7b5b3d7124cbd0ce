/*
 * Shows a catalogue of supported devices in four vertical lists (headphones, earbuds, open-ear and
 * neckband) and forwards the chosen device's id to either the user-manual or the FAQ screen, as
 * selected by the launching intent. A side drawer offers login, feedback, customer service,
 * website and about links. Each resume re-reads the stored selected device id and refreshes the
 * feedback state, which decides where the feedback entry leads and whether the new-reply marker
 * shows. Device lists are built before their adapters, and a result from the user screen can
 * restart the whole app stack.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.arcii.ArcIIUserActivity;
import com.garvolin.connect.adapter.DeviceListAdapter;
import com.garvolin.connect.base.BaseActivityNew;
import com.garvolin.connect.bean.DeviceItemBean;
import com.garvolin.connect.bean.responseBean.FeedBackHistory;
import com.garvolin.connect.databinding.ActivityDeviceListBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.midetor.spplibrary.ProductId;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the click listener for all four adapters, so any list's tap lands in onItemClick.
 */
public class DeviceListActivity extends BaseActivityNew<ActivityDeviceListBinding> implements DeviceListAdapter.ItemClick {

    /**
     * Backing lists for the four adapters; each is filled once in initDeviceList and handed to its
     * adapter in initView.
     */
    private List<DeviceItemBean> deviceHeadPhones;
    private List<DeviceItemBean> deviceTws;
    private List<DeviceItemBean> deviceOpenEars;
    private List<DeviceItemBean> deviceNeckbands;
    private DeviceListAdapter deviceListAdapterHeadPhone;
    private DeviceListAdapter deviceListAdapterTws;
    private DeviceListAdapter deviceListAdapterOpenEar;
    private DeviceListAdapter deviceListAdapterNeckband;


    // 0: UserManualActivity
    //1: FaqActivity
    private int comeType = -1;
    /**
     * Created in init and read by onClick and by the feedback callback to test the login state.
     */
    private SPUtils spUtils;
    /**
     * Set only by the asynchronous feedback request, so it stays false until the first response
     * arrives; until then the feedback entry opens the new-feedback form rather than the history
     * list.
     */
    private boolean hasFeedBacks;
    /**
     * Stored selected device id, re-read on every resume with a default of "-1"; used as the key
     * when looking up the feedback product name.
     */
    private String selectId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_list;
    }

    @Override
    public void init() {
        // The extra defaults to 0 when absent, so the -1 initializer is always replaced and a
        // plain launch opens the user manual on item tap.
        comeType = getIntent().getIntExtra("device_list_to_type", 0);
        spUtils = new SPUtils(this);
        binding.titleLayout.ibBack.setImageResource(R.mipmap.icon_back);
        binding.titleLayout.tvTitle.setText(getString(R.string.AvailableDevice));
        // A transparent scrim keeps the content behind the open drawer undimmed.
        binding.drawerLayout.setScrimColor(getResources().getColor(R.color.transparent));

        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.ivCloseLeftDrawer.setOnClickListener(this);
        binding.tvLoginSign.setOnClickListener(this);
        binding.tvProductList.setOnClickListener(this);
        binding.rlFeedback.setOnClickListener(this);
        binding.tvCustomerService.setOnClickListener(this);
        binding.tvOfficialWeb.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);

        // Must run before initView: the adapters are built from these lists, and reversing the
        // order would hand them null lists.
        initDeviceList();
        initView();

    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        Intent intent;
        int id = view.getId();
        if (id == R.id.ibBack) {
            finish();
        } else if (id == R.id.tvAbout) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.rlFeedback) {
            Bundle bundle = new Bundle();
            // Routing: logged out goes to login, logged in with history goes to the history list,
            // otherwise to the new-feedback form.
            if (spUtils.getIsLogin()) {
                if (hasFeedBacks) {
                    intent = new Intent(this, FeedbackListActivity.class);
                } else {
                    intent = new Intent(this, FeedbackActivity.class);
                }
            } else {
                intent = new Intent(this, LoginRegActivity.class);
            }
            // The product name is looked up with the id read in onResume and passed along on every
            // route, including the login page.
            bundle.putString("feedback_product", MyApplication.feedbackMaps.get(selectId));
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (id == R.id.tvLoginSign) {
            if (spUtils.getIsLogin()) {
                //个人中心
                startActivityForResult(new Intent(this, ArcIIUserActivity.class), 1);
            } else {
                //登录页
                startActivity(new Intent(this, LoginRegActivity.class));
            }
        } else if (id == R.id.tvCustomerService) {
            // The chat request is only sent when the reported supported API level is at least this
            // value; below it the tap does nothing.
            if (api.getWXAppSupportAPI() >= 671090490) {
                WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                //企业ID
                req.corpId = "YOUR_CORP_ID";
                //客服URL
                req.url = "https://work.weixin.qq.com/kfid/YOUR_KFID";
                api.sendReq(req);
            }
        } else if (id == R.id.tvOfficialWeb) {
            intent = new Intent();
            Uri uri = Uri.parse("https://www.vendor.example/");
            intent.setData(uri);
            intent.setAction(Intent.ACTION_VIEW);
            startActivity(intent);
        } else if (id == R.id.tvProductList || id == R.id.ivCloseLeftDrawer) {
            // Both the product-list entry and the close icon just close the left drawer, returning
            // to the device lists.
            binding.drawerLayout.closeDrawer(Gravity.LEFT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read here rather than in init so a selection changed on another screen is picked up when
        // returning.
        selectId = SettingsUtil.get("select_id", "-1");
        getFeedBackList();
    }

    private void getFeedBackList() {

        // The observer is tied to this activity's lifecycle through bindToLifecycle, so the
        // callbacks touch views only while it is alive.
        NetWorkUtil.getFeedBacks(1, 10, new DefaultObserver<BaseResult<FeedBackHistory>>() {
            @Override
            protected void onSuccess(BaseResult<FeedBackHistory> result) {
                super.onSuccess(result);
                int size = result.data.results.size();
                if (size > 0) {
                    hasFeedBacks = true;
                    // The reply marker is hidden only when the server says replies are read and
                    // the user is logged in; with history present and either condition false, for
                    // example logged out, it shows.
                    boolean hasRead = result.data.isReadReply && spUtils.getIsLogin();
                    binding.ivNewReply.setVisibility(hasRead ? View.GONE : View.VISIBLE);
                } else {
                    // An empty result clears both the marker and the history flag so feedback
                    // opens the new-feedback form.
                    binding.ivNewReply.setVisibility(View.GONE);
                    hasFeedBacks = false;
                }
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                // On failure the state falls back to the same values as an empty history.
                binding.ivNewReply.setVisibility(View.GONE);
                hasFeedBacks = false;
            }
        }, this.bindToLifecycle());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 from the user screen (request 1) triggers this; any other result
        // leaves the screen as it is.
        if (requestCode == 1 && resultCode == 1) {
            // All activities are finished first, then this screen is relaunched with its own
            // intent, so the original device_list_to_type extra and therefore the manual or FAQ
            // target survive the restart.
            MyApplication.getInstance().finishAll();
            startActivity(getIntent());
        }
    }

    private void initView() {
        // Each RecyclerView needs its own LayoutManager instance, since one manager cannot be
        // attached to two views.
        LinearLayoutManager linearLayoutManagerH = new LinearLayoutManager(this);
        linearLayoutManagerH.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerHeadphone.setLayoutManager(linearLayoutManagerH);
        LinearLayoutManager linearLayoutManagerTws = new LinearLayoutManager(this);
        linearLayoutManagerTws.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerTws.setLayoutManager(linearLayoutManagerTws);
        LinearLayoutManager linearLayoutManagerOpenEar = new LinearLayoutManager(this);
        linearLayoutManagerOpenEar.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerOpenEar.setLayoutManager(linearLayoutManagerOpenEar);
        LinearLayoutManager linearLayoutManagerNeckband = new LinearLayoutManager(this);
        linearLayoutManagerNeckband.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerNeckband.setLayoutManager(linearLayoutManagerNeckband);

        deviceListAdapterHeadPhone = new DeviceListAdapter(this, deviceHeadPhones);
        binding.recyclerHeadphone.setAdapter(deviceListAdapterHeadPhone);
        deviceListAdapterTws = new DeviceListAdapter(this, deviceTws);
        binding.recyclerTws.setAdapter(deviceListAdapterTws);
        deviceListAdapterOpenEar = new DeviceListAdapter(this, deviceOpenEars);
        binding.recyclerOpenEar.setAdapter(deviceListAdapterOpenEar);
        deviceListAdapterNeckband = new DeviceListAdapter(this, deviceNeckbands);
        binding.recyclerNeckband.setAdapter(deviceListAdapterNeckband);

        deviceListAdapterHeadPhone.setOnItemClick(this);
        deviceListAdapterTws.setOnItemClick(this);
        deviceListAdapterOpenEar.setOnItemClick(this);
        deviceListAdapterNeckband.setOnItemClick(this);
    }

    /**
     * Builds one item per product with its id, list image and localized name, then places items
     * into the four category lists; the order of add calls is the display order.
     */
    private void initDeviceList() {
        deviceHeadPhones = new ArrayList<>();
        deviceTws = new ArrayList<>();
        deviceOpenEars = new ArrayList<>();
        deviceNeckbands = new ArrayList<>();

        DeviceItemBean deviceEnduro = new DeviceItemBean();
        deviceEnduro.id = ProductId.ENDURO_ANC_GARVOLIN.id;
        deviceEnduro.imgId = R.mipmap.img_enduro_item;
        deviceEnduro.name = getString(R.string.EnduroAnc);

        DeviceItemBean deviceAllyPlus = new DeviceItemBean();
        deviceAllyPlus.id = ProductId.ALLY_PLUS_V1.id;
        deviceAllyPlus.imgId = R.mipmap.img_allyplus_item;
        deviceAllyPlus.name = getString(R.string.AllyPlus);

        DeviceItemBean deviceRoamNC = new DeviceItemBean();
        deviceRoamNC.id = ProductId.ROAM_NC.id;
        deviceRoamNC.imgId = R.mipmap.img_roamnc_item;
        deviceRoamNC.name = getString(R.string.RoamNC);

        DeviceItemBean deviceRoamSport = new DeviceItemBean();
        deviceRoamSport.id = ProductId.ROAM_SPORT.id;
        deviceRoamSport.imgId = R.mipmap.img_roam_sport_item;
        deviceRoamSport.name = getString(R.string.RoamSport);

        DeviceItemBean deviceALPHA = new DeviceItemBean();
        deviceALPHA.id = ProductId.ALPHA.id;
        deviceALPHA.imgId = R.mipmap.img_alpha_item;
        deviceALPHA.name = getString(R.string.Alpha);

        DeviceItemBean deviceET10 = new DeviceItemBean();
        deviceET10.id = ProductId.ET_10.id;
        deviceET10.imgId = R.mipmap.img_et_item;
        deviceET10.name = getString(R.string.ET10);

        DeviceItemBean deviceArc = new DeviceItemBean();
        deviceArc.id = ProductId.ARC.id;
        deviceArc.imgId = R.mipmap.img_arc_item;
        deviceArc.name = getString(R.string.Arc);

        DeviceItemBean deviceArc2 = new DeviceItemBean();
        deviceArc2.id = ProductId.ARC_II_STANDARD.id;
        deviceArc2.imgId = R.mipmap.img_arc_ii_item;
        deviceArc2.name = getString(R.string.ArcII);

        DeviceItemBean deviceSenses = new DeviceItemBean();
        deviceSenses.id = ProductId.Garvolin_SENSE.id;
        deviceSenses.imgId = R.mipmap.img_sense_item;
        deviceSenses.name = getString(R.string.Sense);

        DeviceItemBean deviceArc3 = new DeviceItemBean();
        deviceArc3.id = ProductId.ARC_III_MUSIC.id;
        // Arc III reuses the Arc II list image.
        deviceArc3.imgId = R.mipmap.img_arc_ii_item;
        deviceArc3.name = getString(R.string.ArcIII);

        deviceHeadPhones.add(deviceEnduro);
        deviceHeadPhones.add(deviceALPHA);

        deviceTws.add(deviceAllyPlus);
        deviceTws.add(deviceRoamNC);
        deviceTws.add(deviceRoamSport);
        deviceTws.add(deviceET10);

        deviceOpenEars.add(deviceArc);
        deviceOpenEars.add(deviceArc2);
        // Arc III is listed only when the application-wide flag is set; otherwise the open-ear
        // list has two entries.
        if (MyApplication.showArc3){
            deviceOpenEars.add(deviceArc3);
        }


        deviceNeckbands.add(deviceSenses);
        // The neckband header and list are made visible here, whatever the layout's initial
        // visibility.
        binding.rlNeckband.setVisibility(View.VISIBLE);
        binding.recyclerNeckband.setVisibility(View.VISIBLE);


    }


    @Override
    public void onItemClick(String come) {
        buttonsBean.pageCode = "PAGE_GARVOLIN_SELECT_DEVICE";
        buttonsBean.widgetCode = AppButtonCode.WIDGET_SELECT_DEVICE.widgetCode;
        buttonsBean.actionCode = AppButtonCode.WIDGET_SELECT_DEVICE.actionCode;
        buttonsBean.actionDesc = AppButtonCode.WIDGET_SELECT_DEVICE.actionDesc;
        // The tap is reported before navigating, with the button fields filled in just above.
        uploadButtonInfo();
        // With any comeType other than 0 or 1 no screen is opened, and the activity still
        // finishes.
        if (comeType == 0) {
            Intent intent = new Intent(this, UserManualActivity.class);
            intent.putExtra("come", come);
            startActivity(intent);
        } else if (comeType == 1) {
            Intent intent = new Intent(this, FaqActivity.class);
            intent.putExtra("faq_come", come);
            startActivity(intent);
        }
        // Finishing removes the device list from the back stack, so back from the opened screen
        // does not return here.
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page code is set before the upload so the report is tagged with this screen.
        currentPage = "PAGE_GARVOLIN_SELECT_DEVICE";
        uploadPageInfo();
    }
}
