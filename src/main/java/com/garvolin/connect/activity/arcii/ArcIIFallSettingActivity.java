/*
 * Shows and edits a fall-reminder setting on the connected earbuds, plus one emergency contact for
 * fall alerts. On resume it asks the device for the battery levels and the fall-reminder state.
 * receivePacketNew handles the replies on the UI thread: it unlocks the page once both battery
 * levels are known and syncs the switch without sending a write back. Toggling the switch sends a
 * set command chosen by product family and logs the action. The contact is loaded from the server
 * into a one-item list and edited through a dialog; after each successful save or delete it is
 * reloaded, and onPause stores it locally.
 */
package com.garvolin.connect.activity.arcii;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.adapter.ContactsAdapter;
import com.garvolin.connect.base.ArcIITipsLearnMore;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.bean.FallContactBean;
import com.garvolin.connect.dailog.AddContactDialog;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityArciiFallSettingBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DeviceControlCode;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.ProductId;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.NotificationPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

public class ArcIIFallSettingActivity extends BluetoothActivityNew<ActivityArciiFallSettingBinding> {

    /**
     * Battery levels reported by the device, with -1 meaning no report yet. checkView keeps the
     * blocking overlay visible until neither side is -1.
     */
    private int batteryLeft = -1;
    private int batteryRight = -1;

    private SPUtils spUtils;

    /**
     * Contact loaded from the server, or null when none exists. It decides whether an empty name
     * in the dialog means delete or no action, and it supplies the id used by deleteContact.
     */
    private FallContactBean fallContactBeanTemp;

    /**
     * Replaced by a new adapter on every getReminderContacts call, so each reload rebuilds the
     * list.
     */
    private ContactsAdapter contactsAdapter;

    /**
     * Created again each time the add or edit action fires.
     */
    private AddContactDialog addContactDialog;


    @Override
    public int getLayoutId() {
        return R.layout.activity_arcii_fall_setting;
    }

    @Override
    public void init() {
        spUtils = new SPUtils(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.FallReminder));
        binding.titleLayout.ibBack.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.recyclerContacts.setLayoutManager(linearLayoutManager);
        // The overlay stays visible until both battery levels arrive. While it is visible, any
        // press on it is consumed and the unavailable dialog is shown instead. Other touch actions
        // return false so they are not handled here.
        binding.preViewFall.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    showUnAvailable();
                    return true;
                }
                return false;
            }
        });
        // Only sends when canSendFallReminder is true. This blocks both the programmatic
        // setChecked done on a device reply and any toggle made before the first state read.
        binding.switchFallMonitor.setOnCheckedChangeListener(isChecked -> {
            if (canSendFallReminder) {
                // Products from the ARC II family use the ARC II set command, and the listed ARC
                // III models use the ARC III one. Any other product id sends nothing, but the
                // action is still logged below.
                if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) || BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) || BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
                    V5BLManager.getInstance().sendCommand(ArcIIFallSettingActivity.this, ARC_II_SET_FALL_STATE, new byte[]{

                    });
                } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) ||
                        BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id) ||
                        BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)) {
                    V5BLManager.getInstance().sendCommand(ArcIIFallSettingActivity.this, ARC_III_SET_FALL_REMINDER, new byte[]{

                    });
                }
                deviceControlBean.actionCode = String.format(DeviceControlCode.WRITE_FALL_REMINDER_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                deviceControlBean.actionDesc = String.format(DeviceControlCode.WRITE_FALL_REMINDER_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                // The logged result is 1 for checked and 0 for unchecked.
                deviceControlBean.actionResult = String.format(DeviceControlCode.WRITE_FALL_REMINDER_STATE.actionResult, isChecked ? 1 : 0);
                deviceControlBean.actionReDesc = String.format(DeviceControlCode.WRITE_FALL_REMINDER_STATE.actionResDes, isChecked ? "" : "");
                uploadDeviceControl(0);
            }
        });
        getReminderContacts();
        // The tip text has two parts: the heading plus tips, then the learn-more text.
        // warmTipsLength marks where the second part starts. For example, a 10-char heading and
        // 40-char tips with a 10-char learn-more give ranges 0..50 and 50..60.
        String warmTips = getString(R.string.WarmTips) + ":\n";
        String tipsFull = getString(R.string.FallSettingTip1) + getString(R.string.FallSettingTip2) + getString(R.string.FallSettingTip3) + getString(R.string.FallSettingTip4) + "\n";
        String learnMoreFull = getString(R.string.TipsLearnMore);
        int warmTipsLength = warmTips.length() + tipsFull.length();
        int fullLength = warmTipsLength + learnMoreFull.length();
        ArcIITipsLearnMore clickableLearnMore;
        // The learn-more page is picked by app language, with English as the default. A theme
        // value of 1 selects the alternate page for each language.
        if (MyApplication.languageTag == MyApplication.CHINESE) {
            clickableLearnMore = new ArcIITipsLearnMore(this, Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/remarksWhite2.html" : "https://www.audio-vendor.example/static/remarks2.html");
        } else if (MyApplication.languageTag == MyApplication.JAPANESE) {
            clickableLearnMore = new ArcIITipsLearnMore(this, Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/remarksJpWhite2.html" : "https://www.audio-vendor.example/static/remarksJp2.html");
        } else if (MyApplication.languageTag == MyApplication.KOREAN) {
            clickableLearnMore = new ArcIITipsLearnMore(this, Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/remarksKrWhite2.html" : "https://www.audio-vendor.example/static/remarksKr2.html");
        } else {
            clickableLearnMore = new ArcIITipsLearnMore(this, Constants.currentTheme == 1 ? "https://www.audio-vendor.example/static/remarksEnWhite2.html" : "https://www.audio-vendor.example/static/remarksEn2.html");
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(warmTips + tipsFull + learnMoreFull);
        // Both ranges are sized 12 dp, since the second argument true means dip units. The first
        // range is coloured grey and the second is coloured and made clickable.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), 0, warmTipsLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_BAB8B8)), 0, warmTipsLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), warmTipsLength, fullLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_A78E5B)), warmTipsLength, fullLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableLearnMore, warmTipsLength, fullLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvWarmTipsFallSetting.setText(spannableStringBuilder);
        // Without a link movement method the text view does not pass taps to clickable spans, so
        // the learn-more range would not respond.
        binding.tvWarmTipsFallSetting.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket packet1) {

    }

    @Override
    public void receivePacketNew(V3Packet newPacket) {
        // Packets can arrive after the activity starts finishing; this drops them before any view
        // is touched.
        if (isFinishing()) {
            return;
        }
        // Packets are delivered off the UI thread, so all view updates and field writes are posted
        // to it. Packets from any feature other than V5_FEATURE_ID are ignored.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (newPacket.getFeature() != V5_FEATURE_ID) {
                    return;
                }
                switch (newPacket.getType()) {
                    case RESPONSE:
                        ResponsePacket responsePacket = (ResponsePacket) newPacket;
                        int command = responsePacket.getCommand();
                        byte[] data = responsePacket.getData();

                        switch (command) {
                            // Byte 0 is the left level and byte 1 the right. The log value joins
                            // them as left-right, for example 80 and 75 become "80-75".
                            case 6:
                                batteryLeft = data[0];
                                batteryRight = data[1];
                                checkView();
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResult, batteryLeft + "-" + batteryRight);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_BATTERY_VALUE.actionResDes, batteryLeft + "-" + batteryRight);
                                uploadDeviceControl(1);
                                break;
                            case 84:
                                // The flag is cleared around setChecked so the listener does not
                                // send the state it has just read back to the device. It is set
                                // true afterwards, which also enables user toggles from the first
                                // reply on.
                                canSendFallReminder = false;
                                // Only a value of 1 turns the switch on; any other byte leaves it
                                // off.
                                binding.switchFallMonitor.setChecked(data[0] == 1);
                                canSendFallReminder = true;
                                deviceControlBean.actionCode = String.format(DeviceControlCode.READ_FALL_REMINDER_STATE.actionCode, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionDesc = String.format(DeviceControlCode.READ_FALL_REMINDER_STATE.actionDes, ProductId.getById(BLManager.getInstance().productId).brandName);
                                deviceControlBean.actionResult = String.format(DeviceControlCode.READ_FALL_REMINDER_STATE.actionResult, data[0]);
                                deviceControlBean.actionReDesc = String.format(DeviceControlCode.READ_FALL_REMINDER_STATE.actionResDes, data[0] == 1 ? "" : "");
                                uploadDeviceControl(1);
                                break;
                        }
                        break;
                    case NOTIFICATION:
                        NotificationPacket notificationPacket = (NotificationPacket) newPacket;
                        data = notificationPacket.getData();
                        switch (notificationPacket.getCommand()) {
                            // Unsolicited battery updates refresh the levels and the overlay but,
                            // unlike the response, are not logged.
                            case 6:
                                batteryLeft = data[0];
                                batteryRight = data[1];
                                checkView();
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Only the back button is handled here; other views fall through after the superclass
            // handling.
            case R.id.ibBack:
                finish();
                break;
        }
    }

    /**
     * Defaults to false, so the switch sends nothing until the first fall-state response has
     * arrived.
     */
    private boolean canSendFallReminder;

    /**
     * Builds an empty list and the adapter synchronously, then fills in one item when the server
     * replies. The callbacks read the contactsAdapter field, which is assigned after the request
     * is issued, so they rely on the result arriving after this method returns.
     */
    private void getReminderContacts() {
        List<FallContactBean> list = new ArrayList<>();
        // The account key is the stored mobile number, or the WeChat open id when the mobile is
        // empty.
        NetWorkUtil.selectFallContact(StringUtil.isEmpty(spUtils.getMobile()) ? spUtils.getWXOpenId() : spUtils.getMobile(), new DefaultObserver<BaseResult<List<FallContactBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<FallContactBean>> t) {
                super.onSuccess(t);
                // Only the first contact from the server is kept. An empty result leaves no stored
                // contact, but the list still gets a blank bean so the adapter has an entry to
                // show.
                fallContactBeanTemp = t.data.size() == 0 ? null : t.data.get(0);
                list.add(t.data.size() == 0 ? new FallContactBean() : t.data.get(0));
                binding.recyclerContacts.setAdapter(contactsAdapter);
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
                ToastUtil.show(message);
                // On failure the message is shown and a blank entry is added, so the add action
                // remains available.
                list.add(new FallContactBean());
                binding.recyclerContacts.setAdapter(contactsAdapter);
            }
        }, bindToLifecycle());
        contactsAdapter = new ContactsAdapter(this, list);
        contactsAdapter.setAddContactListener(new ContactsAdapter.AddContactListener() {
            @Override
            public void addContact(boolean edit, int position) {
                addContactDialog = new AddContactDialog(ArcIIFallSettingActivity.this);
                Bundle bundle = new Bundle();
                // The dialog is prefilled with the existing contact, or a blank bean when there is
                // none.
                bundle.putParcelable("fallContactBean", fallContactBeanTemp == null ? new FallContactBean() : fallContactBeanTemp);
                addContactDialog.setArguments(bundle);
                addContactDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... args) {
                        // args[0] is the name and args[1] the number. With no existing contact, an
                        // empty name does nothing.
                        if (fallContactBeanTemp == null) {
                            if (!StringUtil.isEmpty(args[0])) {
                                changeContact(args[0], args[1]);
                            }
                        } else {
                            // With an existing contact, clearing the name deletes it and any other
                            // name overwrites it.
                            if (StringUtil.isEmpty(args[0])) {
                                deleteContact();
                            } else {
                                changeContact(args[0], args[1]);
                            }
                        }
                    }
                });
                addContactDialog.show(getSupportFragmentManager(), "");
            }
        });
    }

    private void deleteContact() {
        // Only reached from the dialog when fallContactBeanTemp is non-null, so the id read here
        // is present. On failure only the superclass handling runs.
        NetWorkUtil.deleteFallContact(fallContactBeanTemp.id, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                // The local copy is cleared before reloading so that a failed reload does not
                // leave the deleted contact in place.
                fallContactBeanTemp = null;
                getReminderContacts();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    private void changeContact(String contactName, String contactNumber) {
        FallContactBean fallContactBean = new FallContactBean();
        // The owner key here falls back to the user name, not the open id used when loading.
        fallContactBean.number = StringUtil.isEmpty(spUtils.getMobile()) ? spUtils.getUserName() : spUtils.getMobile();
        fallContactBean.contactName = contactName;
        fallContactBean.contactNumber = contactNumber;
        NetWorkUtil.changeFallContact(fallContactBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult baseResult) {
                super.onSuccess(baseResult);
                // Reloads so the list and fallContactBeanTemp reflect what the server stored.
                getReminderContacts();
            }

            @Override
            protected void onFailed(int code, String message) {
                super.onFailed(code, message);
            }
        }, bindToLifecycle());
    }

    /**
     * A single-button notice that the page cannot be used yet; the button only dismisses it.
     */
    private void showUnAvailable() {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.Reminder));
        customDialog.setMessage(getString(R.string.OnsideFunctionRefuse));
        customDialog.setButtonOne(true);
        customDialog.setRightClick(v -> customDialog.dismiss());
        customDialog.show();
    }

    /**
     * Reads are sent on every resume, so returning to the page refreshes the battery levels and
     * the switch. Products outside both families get no reads, which leaves the overlay visible.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // 6 reads the battery levels, 84 reads the fall reminder state
        if (BLManager.getInstance().productId.equals(ProductId.ARC_II_STANDARD.id) || BLManager.getInstance().productId.equals(ProductId.ARC_II_GAMING.id) || BLManager.getInstance().productId.equals(ProductId.ARC_II_SPORT.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_BATTERY_PERCENT);
            V5BLManager.getInstance().sendCommand(this, ARC_II_GET_FALL_STATE);
        } else if (BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_MUSIC_PRO.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_PRO.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_SPORT_MAX.id) ||
                BLManager.getInstance().productId.equals(ProductId.ARC_III_YOUNG.id) || BLManager.getInstance().productId.equals(ProductId.ARC_III_GAME.id)) {
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_BATTERY_VALUE);
            V5BLManager.getInstance().sendCommand(this, ARC_III_GET_FALL_REMINDER);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is set before uploadPageInfo so the upload is attributed to this screen.
        currentPage = "PAGE_GARVOLIN_SETTING_FALL_WARNING";
        uploadPageInfo();
        // Persists the current contact, which may be null after a delete or an empty server
        // result.
        spUtils.setFallContact(fallContactBeanTemp);
    }

    /**
     * The overlay is hidden only when both sides have reported; a single side, for example left 80
     * with right -1, keeps it visible.
     */
    private void checkView() {
        binding.preViewFall.setVisibility(batteryLeft != -1 && batteryRight != -1 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void connectedA(String deviceName, String address) {

    }

    @Override
    public void sppDisconnectedA() {
        // Losing the link returns to the main screen and closes this one, because the page needs a
        // connected device.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void sppConnectFailedA() {

    }
}
