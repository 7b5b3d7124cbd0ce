/*
 * Shows the signed-in user's profile and sends each edit to the server. Every onResume copies the
 * stored profile from SPUtils into the temp* fields and the row TextViews. Each row's dialog
 * updates its TextView and temp field on confirm, then calls modifyUserInfo, which sends all temp
 * fields together and writes them back to SPUtils only on success. The avatar goes through its own
 * chain: a permission check, a single-image gallery pick, an upload through UploadHelper, then
 * changeHeadImg. Logout and account cancellation clear the stored user info and close the screen.
 */
package com.garvolin.connect.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.bean.requestBean.ChangeInfo;
import com.garvolin.connect.bean.responseBean.UserInfoBean;
import com.garvolin.connect.dailog.CommonSingleSelectDialog;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.CustomEditDialog;
import com.garvolin.connect.dailog.DateOfBirthDialog;
import com.garvolin.connect.dailog.GenderDialog;
import com.garvolin.connect.dailog.HeightDialog;
import com.garvolin.connect.dailog.SelectCityDialog;
import com.garvolin.connect.dailog.WeightDialog;
import com.garvolin.connect.databinding.ActivityPersonalDataBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.UploadHelper;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.GlideEngine;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class PersonalDataActivity extends BluetoothActivityNew<ActivityPersonalDataBinding> {
    /**
     * One instance serves both the nickname and brief rows; the tag passed to show() in onClick
     * decides which field its confirm listener updates.
     */
    private CustomEditDialog customEditDialog;
    /**
     * One instance serves the max heart rate, resting heart rate and VO2 max rows, told apart by
     * the tag given to show().
     */
    private CommonSingleSelectDialog commonSingleSelectDialog;
    private Uri photoUri;
    private SPUtils spUtils;
    /**
     * The temp* fields are the working copy of the whole profile; modifyUserInfo sends all of them
     * on every edit, not just the field that changed.
     */
    private String tempName;
    private String tempProvince;
    private String tempCity;
    private String tempBrief;
    /**
     * -1 marks a numeric value as unset; onResume shows it as an empty row. modifyUserInfo turns
     * an unset gender into "" but sends other unset numbers as "-1.0".
     */
    private float tempGender = -1;
    private String tempBirthday;
    private float tempHeight = -1;
    private float tempWeight = -1;
    private float tempHrMax = -1;
    private float tempHrRest = -1;
    private float tempVo2 = -1;
    private String permissionNote = "";
    /**
     * One flag per permission passed to the latest showPermissionDialog call, recreated on each
     * call and filled in as results arrive.
     */
    private boolean[] permissionResult;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

            }
        }
    };
    //图片选择
    private ArrayList<String> images;
    /**
     * Real file path of the picked gallery image, set in the gallery result callback and read by
     * uploadAvtar.
     */
    private String curPath;

    /**
     * Registers this activity as the click handler for every row and builds the two shared dialogs
     * once. Their confirm listeners compare getTag() with the same localized strings that onClick
     * passes as tags, so the tag and the check must stay in step.
     */
    @Override
    public void init() {
        ImageSelector.preload(PersonalDataActivity.this);
        spUtils = new SPUtils(this);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.titleLayout.tvTitle.setText(getString(R.string.PersonalData));
        binding.ivAvatar.setOnClickListener(this);
        binding.rlNickName.setOnClickListener(this);
        binding.rlCity.setOnClickListener(this);
        binding.rlBriefIntroduce.setOnClickListener(this);
        binding.rlGender.setOnClickListener(this);
        binding.rlBirthday.setOnClickListener(this);
        binding.rlBodyHeight.setOnClickListener(this);
        binding.rlBodyWeight.setOnClickListener(this);
        binding.rlHrMax.setOnClickListener(this);
        binding.rlHrRest.setOnClickListener(this);
        binding.rlVo2Max.setOnClickListener(this);
        binding.rlAccount.setOnClickListener(this);
        binding.rlModifyPassword.setOnClickListener(this);
        binding.rlAccountCancellation.setOnClickListener(this);
        binding.rlMyDevice.setOnClickListener(this);
        binding.btLogout.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        binding.btLogout.setSelected(true);
        binding.btLogout.setOnClickListener(this);

        customEditDialog = new CustomEditDialog(this);
        customEditDialog.setDialogConfirmListener(new DialogConfirmListener() {
            @Override
            public void onConfirmClick(String... extraData) {
                // The tag is the one given to show() in onClick, so a nickname edit is recognised
                // by the localized Nickname string.
                if (customEditDialog.getTag().equals(getString(R.string.Nickname))) {
                    binding.tvNickname.setText(extraData[0]);
                    tempName=extraData[0];
                } else if (customEditDialog.getTag().equals(getString(R.string.BriefIntroduce))) {
                    //判断字数
                    if (extraData[0].length() > 15)
                        binding.tvBriefIntroduce.setText(extraData[0].substring(0, 15) + "\n" + extraData[0].substring(15));
                    else binding.tvBriefIntroduce.setText(extraData[0]);
                    // tempBrief keeps the text without the inserted newline. For example, a
                    // 20-character intro is shown as 15 characters, a line break and 5 characters,
                    // but sent and stored unchanged.
                    tempBrief=extraData[0];
                }
                // Whichever row was edited, the full temp profile is sent again.
                modifyUserInfo();
            }
        });
        commonSingleSelectDialog = new CommonSingleSelectDialog();
        commonSingleSelectDialog.setDialogConfirmListener(new DialogConfirmListener() {
            @Override
            public void onConfirmClick(String... extraData) {
                if (commonSingleSelectDialog.getTag().equals(getString(R.string.HrMax))) {
                    // The selected value arrives as a string such as "180"; it is truncated to an
                    // int for display and stored as a float.
                    binding.tvHrMax.setText((int) (Float.parseFloat(extraData[0])) + getString(R.string.UnitHeartRate));
                    tempHrMax = Float.parseFloat(extraData[0]);
                } else if (commonSingleSelectDialog.getTag().equals(getString(R.string.HrRest))) {
                    binding.tvHrRest.setText((int) (Float.parseFloat(extraData[0])) + getString(R.string.UnitHeartRate));
                    tempHrRest = Float.parseFloat(extraData[0]);
                } else if (commonSingleSelectDialog.getTag().equals(getString(R.string.Vo2Max))) {
                    binding.tvVo2Max.setText((int) (Float.parseFloat(extraData[0])) + getString(R.string.UnitVo2Max));
                    tempVo2 = Float.parseFloat(extraData[0]);
                }
                modifyUserInfo();
            }
        });
        //隐藏城市编辑
        binding.rlCity.setVisibility(View.GONE);
        // Both the row and its divider start hidden, but onResume makes the row visible again for
        // Chinese language settings; the divider stays hidden.
        binding.lineCityBottom.setVisibility(View.GONE);
    }

    /**
     * Reloads every field from SPUtils on each resume. Since SPUtils changes only when a server
     * update succeeds, an edit whose request failed shows its old value again after the screen is
     * resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        tempName = spUtils.getUserName();
        tempProvince = spUtils.getProvince();
        tempCity = spUtils.getCity();
        tempBrief = spUtils.getBrief();
        tempGender = spUtils.getGender();
        tempBirthday = spUtils.getBirthday();
        tempHeight = spUtils.getBodyHeight();
        tempWeight = spUtils.getBodyWeight();
        // Picks max heart rate from the stored age and stored value. With no age (-1), it uses the
        // stored value or -1. With an age and no stored value, it uses round(208 - 0.7 * age): age
        // 30 gives 208 - 21 = 187. Otherwise a stored value is truncated, so 190.6 becomes 190.
        tempHrMax = Float.parseFloat(spUtils.getAge()==-1?(spUtils.getHrMax()==-1?"-1":String.valueOf((int) spUtils.getHrMax())):(spUtils.getHrMax()==-1?String.valueOf(Math.round(208 - 0.7 * spUtils.getAge())):
                String.valueOf((int) spUtils.getHrMax())));
        tempHrRest = spUtils.getHrRest();
        tempVo2 =  spUtils.getVo2();
        // Loads the stored avatar URL cropped to a circle, falling back to the default avatar
        // image if loading fails.
        Glide.with(this).load(spUtils.getHeadImg())
                .error(getResources().getDrawable(R.mipmap.img_avatar_default_login))
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.ivAvatar);
        binding.tvNickname.setText(tempName);
        binding.tvLocateCity.setText(tempProvince + " " + tempCity);
        // Uses the same 15-character line split as the brief edit listener.
        if (tempBrief.length() > 15)
            binding.tvBriefIntroduce.setText(tempBrief.substring(0, 15) + "\n" + tempBrief.substring(15));
        else binding.tvBriefIntroduce.setText(tempBrief);
        // The gender value is an index into MyApplication.gender; -1 leaves the row blank.
        binding.tvGender.setText(tempGender==-1?"":MyApplication.gender.get((int) spUtils.getGender()));
        binding.tvBirthday.setText(tempBirthday);
        binding.tvBodyHeight.setText(tempHeight==-1?"":(int) spUtils.getBodyHeight() + "cm");
        binding.tvBodyWeight.setText(tempWeight==-1?"":(int) spUtils.getBodyWeight() + "kg");
        // The account row shows the email, or the nickname when no email is stored.
        binding.tvAccountValue.setText(StringUtil.isEmpty(spUtils.getEmail()) ? tempName : spUtils.getEmail());
        // The change-password row and its divider appear only when a mobile number is stored.
        binding.rlModifyPassword.setVisibility(StringUtil.isEmpty(spUtils.getMobile()) ? View.GONE : View.VISIBLE);
        binding.linePasswordBottom.setVisibility(binding.rlModifyPassword.getVisibility());
        // Heart rates and VO2 max are shown as truncated ints followed by their unit.
        binding.tvHrMax.setText(tempHrMax==-1?"":(int) tempHrMax + getString(R.string.UnitHeartRate));
        binding.tvHrRest.setText(tempHrRest==-1?"":(int) tempHrRest + getString(R.string.UnitHeartRate));
        binding.tvVo2Max.setText(tempVo2==-1?"": (int) tempVo2 + getString(R.string.UnitVo2Max));
        // The city row is shown only for the simplified Chinese and the two traditional Chinese
        // language tags.
        if (MyApplication.languageTag == MyApplication.CHINESE || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_HK || MyApplication.languageTag == MyApplication.TRADITIONAL_CHINESE_TW)
            binding.rlCity.setVisibility(View.VISIBLE);
        else binding.rlCity.setVisibility(View.GONE);
    }

    /**
     * 修改用户信息
     */
    private void modifyUserInfo() {
        // Builds the request from the temp fields, except headImg, which comes from storage so the
        // server keeps the current avatar.
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.headImg = spUtils.getHeadImg();
        changeInfo.nickName = tempName;
        changeInfo.province = tempProvince;
        changeInfo.city = tempCity;
        changeInfo.intro = tempBrief;
        // Gender index 1 is sent as "1" and any other set index, such as 0, as "2"; unset becomes
        // "".
        changeInfo.gender = tempGender==-1?"":(tempGender==1?"1":"2");
        changeInfo.birthday = tempBirthday;
        // Floats are sent in Java's string form: a height of 175 becomes "175.0", and an unset
        // value becomes "-1.0".
        changeInfo.high = String.valueOf(tempHeight);
        changeInfo.weight = String.valueOf(tempWeight);
        changeInfo.heartRateMax = String.valueOf(tempHrMax);
        changeInfo.heartRateMin = String.valueOf(tempHrRest);
        changeInfo.oxygenUptakeMax = String.valueOf(tempVo2);
        NetWorkUtil.changeInfo(changeInfo, new DefaultObserver<BaseResult<UserInfoBean>>() {
            @Override
            protected void onSuccess(BaseResult<UserInfoBean> userInfoBeanBaseResult) {
                super.onSuccess(userInfoBeanBaseResult);
                // Only here are the edited values persisted; onResume reads them back from these
                // setters.
                spUtils.setUserName(tempName);
                spUtils.setProvince(tempProvince);
                spUtils.setCity(tempCity);
                spUtils.setBrief(tempBrief);
                spUtils.setGender(tempGender);
                // The current year is read from the first four characters of
                // DateUtils.StringData(), so that string must begin with a four-digit year.
                int currentYear = Integer.parseInt(DateUtils.StringData().substring(0, 4));
                if (!StringUtil.isEmpty(tempBirthday)) {
                    // The birth year comes from the TextView, which the birthday dialog fills as
                    // year-month-day. Age is the difference in years only, so a birthday still to
                    // come this year counts as already passed.
                    int birthYear = Integer.parseInt(binding.tvBirthday.getText().toString().substring(0, 4));
                    int age = currentYear - birthYear;
                    spUtils.setAge(age);
                }
                // The birthday is saved from the TextView text even when tempBirthday is empty.
                spUtils.setBirthday(binding.tvBirthday.getText().toString());
                spUtils.setBodyHeight(tempHeight);
                spUtils.setBodyWeight(tempWeight);
                spUtils.setHrMax(tempHrMax);
                spUtils.setHrRest(tempHrRest);
                spUtils.setVo2(tempVo2);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
            }
        }, bindToLifecycle());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_data;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Dispatches on the clicked view's id; each edit row opens a dialog whose confirm listener
        // later calls modifyUserInfo.
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btLogout:
                // On success it clears the stored profile, marks the user as logged out, flags the
                // lottery config for reloading and closes the screen. On failure it only calls the
                // base handler.
                NetWorkUtil.logOut(new DefaultObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult result) {
                        super.onSuccess(result);
                        spUtils.clearUserInfo();
                        spUtils.setIsLogin(false);
                        //退出后也要重新请求抽奖config
                        MyApplication.isGetLotteryStatu = true;
                        SettingsUtil.save("isLotteryTime", false);//切换账号时也为false
                        finish();
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                    }
                }, bindToLifecycle());
                break;
            case R.id.ivAvatar:
                //从相册选取头像
                showImageDialog();
                break;
            case R.id.rlNickName:
                // The dialog gets a title and the current text, and is shown with the Nickname tag
                // that the shared confirm listener checks.
                Bundle bundle = new Bundle();
                bundle.putString("dlg_edit_title", getString(R.string.Nickname));
                bundle.putString("dlg_edit_content", binding.tvNickname.getText().toString());
                customEditDialog.setArguments(bundle);
                customEditDialog.show(getSupportFragmentManager(), getString(R.string.Nickname));
                break;
            case R.id.rlCity:
                SelectCityDialog cityDialog = new SelectCityDialog();
                bundle = new Bundle();
                // The row text is "province city" joined by one space, so splitting recovers both
                // parts. For example, "A B" gives province A and city B; an empty text splits to
                // one empty part, so the city is null.
                String[] cityData = binding.tvLocateCity.getText().toString().split(" ");
                bundle.putString("dlg_province", cityData.length > 0 ? cityData[0] : null);
                bundle.putString("dlg_city", cityData.length > 1 ? cityData[1] : null);
                cityDialog.setArguments(bundle);
                cityDialog.show(getSupportFragmentManager(), getString(R.string.LocatedCity));
                // A new city dialog is created on every click, so attaching the listener just
                // after show() affects only this instance.
                cityDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... extraData) {
                        binding.tvLocateCity.setText(extraData[0] + " " + extraData[1]);
                        tempProvince = extraData[0];
                        tempCity = extraData[1];
                        modifyUserInfo();
                    }
                });
                break;
            case R.id.rlBriefIntroduce:
                bundle = new Bundle();
                bundle.putString("dlg_edit_title", getString(R.string.BriefIntroduce));
                // Pre-fills from tempBrief rather than the TextView, whose text may contain the
                // inserted line break.
                bundle.putString("dlg_edit_content", tempBrief);
                customEditDialog.setArguments(bundle);
                customEditDialog.show(getSupportFragmentManager(), getString(R.string.BriefIntroduce));
                break;
            case R.id.rlGender:
                GenderDialog genderDialog = new GenderDialog();
                bundle = new Bundle();
                // Preselects 1 only when the row shows the Male string; an unset or any other
                // gender preselects 0.
                if (binding.tvGender.getText().toString().equals(getString(R.string.Male)))
                    bundle.putInt("dlg_gender", 1);
                else bundle.putInt("dlg_gender", 0);
                genderDialog.setArguments(bundle);
                genderDialog.show(getSupportFragmentManager(), getString(R.string.Gender));
                genderDialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... extraData) {
                        // The returned index both picks the label from MyApplication.gender and
                        // becomes tempGender.
                        binding.tvGender.setText(MyApplication.gender.get(Integer.parseInt(extraData[0])));
                        tempGender = Integer.parseInt(extraData[0]);
                        modifyUserInfo();
                    }
                });
                break;
            case R.id.rlBirthday:
                DateOfBirthDialog dateOfBirthDia = new DateOfBirthDialog();
                bundle = new Bundle();
                // A non-empty birthday is split on "-" and must have three parts, in
                // year-month-day order, as the confirm listener writes them.
                String data = binding.tvBirthday.getText().toString();
                if (StringUtil.isEmpty(data)) {
                    bundle.putString("dlg_year", null);
                    bundle.putString("dlg_month", null);
                    bundle.putString("dlg_day", null);
                } else {
                    String[] datas = data.split("-");
                    bundle.putString("dlg_year", datas[0]);
                    bundle.putString("dlg_month", datas[1]);
                    bundle.putString("dlg_day", datas[2]);
                }
                dateOfBirthDia.setArguments(bundle);
                dateOfBirthDia.show(getSupportFragmentManager(), getString(R.string.Birthday));
                dateOfBirthDia.setDialogConfirmListener(extraData -> {
                    binding.tvBirthday.setText(extraData[0] + "-" + extraData[1] + "-" + extraData[2]);
                    tempBirthday = extraData[0] + "-" + extraData[1] + "-" + extraData[2];
                    modifyUserInfo();
                });
                break;
            case R.id.rlBodyHeight:
                HeightDialog heightDia = new HeightDialog();
                bundle = new Bundle();
                // The initial selection comes from the stored height, truncated to int, not from
                // tempHeight.
                bundle.putString("dlg_common_select_data", String.valueOf((int) new SPUtils(mContext).getBodyHeight()));
                heightDia.setArguments(bundle);
                heightDia.show(getSupportFragmentManager(), getString(R.string.BodyHeight));
                heightDia.setDialogConfirmListener(extraData -> {
                    // The dialog returns the height as a string; it is shown with "cm" and parsed
                    // to a float for the request.
                    binding.tvBodyHeight.setText(extraData[0] + "cm");
                    tempHeight = Float.parseFloat(extraData[0]);
                    modifyUserInfo();
                });
                break;
            case R.id.rlBodyWeight:
                WeightDialog weightDia = new WeightDialog();
                bundle = new Bundle();
                bundle.putString("dlg_common_select_data", String.valueOf((int) new SPUtils(mContext).getBodyWeight()));
                weightDia.setArguments(bundle);
                weightDia.show(getSupportFragmentManager(), getString(R.string.BodyWeight));
                weightDia.setDialogConfirmListener(extraData -> {
                    binding.tvBodyWeight.setText(extraData[0] + "kg");
                    tempWeight = Float.parseFloat(extraData[0]);
                    modifyUserInfo();
                });
                break;
            case R.id.rlHrMax:
                bundle = new Bundle();
                bundle.putString("dlg_common_title", getString(R.string.HrMax));
                // Preselects the stored max heart rate truncated to int and offers 138 to 220
                // inclusive, 83 values.
                bundle.putString("dlg_common_select_data", String.valueOf((int) new SPUtils(mContext).getHrMax()));
                bundle.putString("dlg_common_unit", getString(R.string.UnitHeartRate));
                bundle.putInt("dlg_common_unit_type", 0);
                ArrayList<String> mData = new ArrayList<>();
                for (int i = 138; i < 221; i++) {
                    mData.add(String.valueOf(i));
                }
                bundle.putStringArrayList("dlg_common_data_list", mData);
                commonSingleSelectDialog.setArguments(bundle);
                // The tag must equal the HrMax string for the shared confirm listener to update
                // this row.
                commonSingleSelectDialog.show(getSupportFragmentManager(), getString(R.string.HrMax));
                break;
            case R.id.rlHrRest:
                bundle = new Bundle();
                bundle.putString("dlg_common_title", getString(R.string.HrRest));
                // Offers resting heart rates from 40 to 100 inclusive, 61 values.
                bundle.putString("dlg_common_select_data", String.valueOf((int) new SPUtils(mContext).getHrRest()));
                bundle.putString("dlg_common_unit", getString(R.string.UnitHeartRate));
                bundle.putInt("dlg_common_unit_type", 0);
                ArrayList<String> mres = new ArrayList<>();
                for (int i = 40; i < 101; i++) {
                    mres.add(String.valueOf(i));
                }
                bundle.putStringArrayList("dlg_common_data_list", mres);
                commonSingleSelectDialog.setArguments(bundle);
                commonSingleSelectDialog.show(getSupportFragmentManager(), getString(R.string.HrRest));
                break;
            case R.id.rlVo2Max:
                bundle = new Bundle();
                bundle.putString("dlg_common_title", getString(R.string.Vo2Max));
                // Offers VO2 max values from 20 to 85 inclusive, 66 values.
                bundle.putString("dlg_common_select_data", String.valueOf((int) new SPUtils(mContext).getVo2()));
                bundle.putString("dlg_common_unit", getString(R.string.UnitVo2Max));
                bundle.putInt("dlg_common_unit_type", 0);
                ArrayList<String> mdatas = new ArrayList<>();
                for (int i = 20; i < 86; i++) {
                    mdatas.add(String.valueOf(i));
                }
                bundle.putStringArrayList("dlg_common_data_list", mdatas);
                commonSingleSelectDialog.setArguments(bundle);
                commonSingleSelectDialog.show(getSupportFragmentManager(), getString(R.string.Vo2Max));
                break;
            case R.id.rlModifyPassword:
                // Password change reuses ForgetPwdActivity with the "reset" type extra.
                Intent modifyPwdInten = new Intent(PersonalDataActivity.this, ForgetPwdActivity.class);
                modifyPwdInten.putExtra("type", "reset");
                startActivity(modifyPwdInten);
                break;
            case R.id.rlAccountCancellation:
                // Confirmation dialog: the left button only dismisses it, and the right button
                // dismisses it and then requests account cancellation.
                CustomDialog customDialog = new CustomDialog(this);
                customDialog.setTitleVisibility(getString(R.string.AccountCancellation));
                customDialog.setMessage(getString(R.string.AccountCancleInfo));
                customDialog.setLeftClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.setRightClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        // On success it clears the stored profile and closes the screen; on
                        // failure it shows the server message when there is one.
                        NetWorkUtil.logOff(new DefaultObserver<BaseResult>() {
                            @Override
                            protected void onSuccess(BaseResult baseResult) {
                                super.onSuccess(baseResult);
                                spUtils.clearUserInfo();
                                finish();
                            }

                            @Override
                            protected void onFailed(int code, String msg) {
                                super.onFailed(code, msg);
                                if (!StringUtil.isEmpty(msg)) {
                                    ToastUtil.show(msg);
                                }
                            }
                        }, bindToLifecycle());
                    }
                });
                customDialog.show();
                break;
            case R.id.rlMyDevice:
                // Opens the device list screen.
                Intent intent = new Intent(mContext, MyDeviceActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void showImageDialog() {
        // Opens the gallery if either the media-images or the storage permission is already
        // granted; otherwise checkAlbum handles the request.
        if (rxPermissions.isGranted("android.permission.READ_MEDIA_IMAGES") || rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setPermissionDeniedListener(new OnPermissionDeniedListener() {
                        @Override
                        public void onDenied(Fragment fragment, String[] permissionArray, int requestCode, OnCallbackListener<Boolean> call) {

                        }
                    })
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .isDirectReturnSingle(true)
                    .setMaxSelectNum(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Single-selection mode with direct return ends the picker after one
                            // tap, so the result holds the one chosen image.
                            LocalMedia media = result.get(0);
                            curPath = media.getRealPath();
                            uploadAvtar();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else { //无存储权限
            checkAlbum();
        }
    }

    /**
     * The upload comes first; only the returned URL is sent to the server in changeHeadImg. Both
     * outcomes run on the UI thread before touching views or showing a toast.
     */
    private void uploadAvtar() {
        //先上传图片，拿到地址后再替换原来的头像地址
        UploadHelper.uploadFile(curPath, new UploadHelper.UploadListener() {
            @Override
            public void onSuccess(String imgUrl) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        changeHeadImg(imgUrl);
                    }
                });
            }

            @Override
            public void onFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLong("头像上传失败，请重新选择");
                    }
                });
            }
        });
    }

    /**
     * The stored "permission_image" flag makes the explanation dialog appear only once. On later
     * calls an ungranted permission leads to the settings dialog instead. From API 33 (TIRAMISU)
     * the permission asked for is READ_MEDIA_IMAGES; before that it is WRITE_EXTERNAL_STORAGE.
     */
    private void checkAlbum() {
        if (!(boolean) SettingsUtil.get("permission_image", false)) {
            SettingsUtil.save("permission_image", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showPermissionDialog(getString(R.string.PermissionReadImages) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionReadImagesFunction), "android.permission.READ_MEDIA_IMAGES");
            } else {
                showPermissionDialog(getString(R.string.PermissionStorage) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionStorageFunction), "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (!rxPermissions.isGranted("android.permission.READ_MEDIA_IMAGES")) {
                    setHasNoPermission("android.permission.READ_MEDIA_IMAGES");
                }
            } else if (!rxPermissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                setHasNoPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
    }

    private void setHasNoPermission(String permissionCode) {
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleVisibility(getString(R.string.NoPermissionTitle));
        // Fills the no-permission message with the camera, images or storage name, matching the
        // permission string; any other permission gets an empty message.
        dialog.setMessage(permissionCode.equals("android.permission.CAMERA") ? String.format(getString(R.string.NoPermissionContent),
                getString(R.string.PermissionCamera), getString(R.string.PermissionCamera)) : permissionCode.equals("android.permission.READ_MEDIA_IMAGES") ? String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionReadImages),
                getString(R.string.PermissionReadImages)) : permissionCode.equals("android.permission.WRITE_EXTERNAL_STORAGE") ? String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionStorage),
                getString(R.string.PermissionStorage)) : "", 3);
        dialog.show();
        //取消
        dialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        //去手机设置打开权限
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                // The right button sends the user to the app's system settings page so the
                // permission can be turned on there.
                PermissionUtil.getAppDetailSettingIntent(PersonalDataActivity.this);
            }
        });
    }

    /**
     * Explains why the permissions are needed and asks for them only after the user taps allow.
     * requestEach emits one result per permission, and each result sets the flag at its matching
     * index; a flag that is already true stays true. When the result for the last permission
     * arrives and any flag is still false, the settings dialog is shown for the first permission.
     * For example, one storage permission that is denied leads straight to that dialog.
     */
    private void showPermissionDialog(String Content, String... permissions) {
        permissionResult = new boolean[permissions.length];
        CustomDialog dialog = new CustomDialog(this);
        dialog.setTitleVisibility(getString(R.string.PermissionRequestTitle));
        dialog.setMessage(getString(R.string.PermissionRequestContent) + "\n\n" + Content + "\n" + getString(R.string.PermissionRefuseResult), 3);
        dialog.show();
        //取消
        dialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        //允许
        dialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        for (int i = 0; i < permissions.length; i++) {
                            if (!permissionResult[i]){
                                permissionResult[i] = permission.name.equals(permissions[i]) ? permission.granted : false;
                            }
                        }
                        if (permission.name.equals("android.permission.CAMERA")&&permissions.length==1&&StringUtil.isEmpty(permissionNote)) {//相机权限禁止了
                            setHasNoPermission(permissionNote);
                        }
                        if (permission.name.equals(permissions[permissions.length-1])){
                            if (!checkPermissionResult(permissionResult)){
                                setHasNoPermission(permissions[0]);//说明还有权限被拒绝了
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only when every flag is true; an empty array also gives true.
     */
    private boolean checkPermissionResult(boolean[] ress) {
        for (boolean res : ress) {
            if (!res)
                return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sends only the new avatar URL with the stored mobile number and nickname. On success, the
     * URL in the server's reply, not the uploaded one, is shown and stored.
     */
    private void changeHeadImg(String avatarUrl) {
        ChangeInfo changeInfo = new ChangeInfo();
        changeInfo.headImg = avatarUrl;
        changeInfo.tel = spUtils.getMobile();
        changeInfo.nickName = spUtils.getUserName();
        NetWorkUtil.changeInfo(changeInfo, new DefaultObserver<BaseResult<UserInfoBean>>() {
            @Override
            protected void onSuccess(BaseResult<UserInfoBean> userInfoBeanBaseResult) {
                super.onSuccess(userInfoBeanBaseResult);
                showImg(userInfoBeanBaseResult.data.headImg);
                spUtils.setHeadImg(userInfoBeanBaseResult.data.headImg);
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                mHandler.sendEmptyMessage(2);
            }
        }, bindToLifecycle());
    }

    /**
     * Same circle-cropped load as in onResume, with Glide's automatic disk caching.
     */
    private void showImg(String path) {
        Glide.with(this).load(path)
                .error(getResources().getDrawable(R.mipmap.img_avatar_default_login))
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(binding.ivAvatar);
    }

    /**
     * This screen does nothing with the inherited Bluetooth connection and packet callbacks; all
     * six bodies are empty.
     */
    @Override   //BluetoothActivityNew中的连接监听回调
    public void connectedA(String connectMode, String address){

    }

    @Override
    public void sppDisconnectedA(){

    }

    @Override
    public void sppConnectFailedA(){

    }

    @Override
    public void receiveCommandA(Command command){
    }


    @Override
    public void receivePacketA(GaiaPacket mGaiaPacket, GaiaPacket gaiaPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }

    /**
     * Each time the screen is paused it sets the inherited currentPage to this page's identifier
     * and then calls uploadPageInfo().
     */
    @Override
    public void onPause(){
        super.onPause();
        currentPage = "PAGE_GARVOLIN_USERINFO";
        uploadPageInfo();
    }

}
