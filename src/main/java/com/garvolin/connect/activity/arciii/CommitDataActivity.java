/*
 * Runs a six-step profile wizard that collects nickname, weight, height, birthday, gender and
 * heart-rate/VO2 values, with one fragment per ViewPager2 page. Swiping is off, so the confirm
 * button drives progress: onClick reads the current page's fragment, stores its value in a field,
 * and then either advances the pager or, on the last page, writes everything to SPUtils and
 * uploads it. A row of image views marks the current step, and the page-change callback keeps it
 * in sync through setImageBackground. After the upload succeeds, or after a 5 s fallback, it opens
 * ExerciseStartActivity and finishes.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.garvolin.connect.R;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.requestBean.ChangeInfo;
import com.garvolin.connect.bean.responseBean.UserInfoBean;
import com.garvolin.connect.databinding.ActivityCommitDataBinding;
import com.garvolin.connect.fragment.FragmentCommitBirth;
import com.garvolin.connect.fragment.FragmentCommitGender;
import com.garvolin.connect.fragment.FragmentCommitHeartVo2;
import com.garvolin.connect.fragment.FragmentCommitHeight;
import com.garvolin.connect.fragment.FragmentCommitNickname;
import com.garvolin.connect.fragment.FragmentCommitWeight;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SPUtils;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DateUtils;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ShapeUtil;
import com.garvolin.library.util.StatusBarColorUtil;
import com.garvolin.library.util.StatusBarTextUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class CommitDataActivity extends BluetoothActivityNew<ActivityCommitDataBinding> {

    /**
     * Fragments in page order. The index into this list is the step index used by currentPosition,
     * setInfoText and onClick, and the adapter serves these same instances.
     */
    private List<Fragment> list;
    private FragmentCommitNickname fragmentCommitNickname;
    private FragmentCommitWeight fragmentCommitWeight;
    private FragmentCommitHeight fragmentCommitHeight;
    private FragmentCommitBirth fragmentCommitBirth;
    private FragmentCommitGender fragmentCommitGender;
    private FragmentCommitHeartVo2 fragmentCommitHeartVo2;
    /**
     * One indicator view per page, indexed the same way as list.
     */
    private ImageView[] tips;
    /**
     * Index of the page being filled in. Both the confirm button and the page-change callback
     * change it.
     */
    private int currentPosition = 0;


    /**
     * Values gathered step by step as strings. Each one is set only when its page is confirmed,
     * and all of them are read together on the last page.
     */
    private String nickName;
    private String weight;
    private String height;
    private String birthday;
    private String gender;
    private String hrMax;
    private String hrRest;
    private String vo2;
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_data;
    }

    @Override
    public void init() {
        spUtils = new SPUtils(this);
        StatusBarColorUtil.setColor(this, getResources().getColor(R.color.color_A78E5B));
        StatusBarTextUtil.setLightText(this);
        binding.titleLayout.ibBack.setImageResource(R.mipmap.icon_back_white);
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        list = new ArrayList<>();
        fragmentCommitNickname = new FragmentCommitNickname();
        fragmentCommitWeight = new FragmentCommitWeight();
        fragmentCommitHeight = new FragmentCommitHeight();
        fragmentCommitBirth = new FragmentCommitBirth();
        fragmentCommitGender = new FragmentCommitGender();
        fragmentCommitHeartVo2 = new FragmentCommitHeartVo2();
        list.add(fragmentCommitNickname);
        list.add(fragmentCommitWeight);
        list.add(fragmentCommitHeight);
        list.add(fragmentCommitBirth);
        list.add(fragmentCommitGender);
        list.add(fragmentCommitHeartVo2);
        // Each indicator is the row's measured width divided by the page count, so a 600 px row
        // gives six 100 px segments. Only the first segment starts white; the rest are
        // transparent.
        tips = new ImageView[list.size()];
        for (int i = 0; i < tips.length; i++) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(new LinearLayout.LayoutParams(binding.llGroup.getMeasuredWidth() / tips.length, binding.llGroup.getMeasuredHeight()));
            if (i == 0) {
                img.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.white),
                        DpUtil.dp2px(APPLibrary.getInstance().getContext(), 6), binding.llGroup.getMeasuredWidth() / tips.length,
                        DpUtil.dp2px(APPLibrary.getInstance().getContext(), 6)));

            } else {
                img.setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.transparent),
                        DpUtil.dp2px(APPLibrary.getInstance().getContext(), 6), binding.llGroup.getMeasuredWidth() / tips.length,
                        DpUtil.dp2px(APPLibrary.getInstance().getContext(), 6)));
            }
            tips[i] = img;
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Zero side margins keep the segments edge to edge, so together they span the row.
            layoutParams.leftMargin = 0;
            layoutParams.rightMargin = 0;
            binding.llGroup.addView(img, layoutParams);
        }

        PagerAdapter pagerAdapter = new PagerAdapter(this);
        binding.viewPager2CommitData.setAdapter(pagerAdapter);
        binding.viewPager2CommitData.setCurrentItem(0);
        // With swiping off, a page can only be left through the confirm button, which is where
        // each page's value is read and checked.
        binding.viewPager2CommitData.setUserInputEnabled(false);
        currentPosition = 0;
        // Keeps currentPosition and the indicator row in step with whichever page the pager shows.
        binding.viewPager2CommitData.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                setImageBackground(position);
            }
        });
        // Shows the first step's title and hint. Later steps update the text from onClick before
        // the pager moves.
        setInfoText(currentPosition);

    }

    /**
     * Maps a step index from 0 to 5 to a title and a hint. Any other index keeps the nickname text
     * that is set as the default.
     */
    private void setInfoText(int currentPosition) {
        String name = getString(R.string.Nickname);
        String content = getString(R.string.CommitInfoName);
        if (currentPosition == 0) {
            name = getString(R.string.Nickname);
            content = getString(R.string.CommitInfoName);
        } else if (currentPosition == 1) {
            name = getString(R.string.BodyWeight);
            content = getString(R.string.CommitInfoWeight) + "\n" + getString(R.string.GetDataPrecision);
        } else if (currentPosition == 2) {
            name = getString(R.string.BodyHeight);
            content = getString(R.string.CommitInfoHeight) + "\n" + getString(R.string.GetDataPrecision);
        } else if (currentPosition == 3) {
            name = getString(R.string.Birthday);
            content = getString(R.string.CommitInfoBirth) + "\n" + getString(R.string.GetDataScience);
        } else if (currentPosition == 4) {
            name = getString(R.string.Gender);
            content = getString(R.string.CommitInfoSex) + "\n" + getString(R.string.GetDataScience);
        } else if (currentPosition == 5) {
            name = getString(R.string.HeartAndVo2Max);
            content = getString(R.string.GetDataScience) + "\n" + getString(R.string.OptionalFillingWithSymbol);
        }
        binding.titleLayout.tvTitle.setText(name);
        binding.titleLayout.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.tvDataInfo.setText(content);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnConfirm:
                // Only the nickname and gender steps block advancing on empty input, by showing a
                // toast and returning. The other steps accept whatever their fragment returns.
                if (currentPosition == 0) {
                    nickName = fragmentCommitNickname.getData();
                    if (StringUtil.isEmpty(nickName)) {
                        ToastUtil.show("请输入昵称");
                        return;
                    }
                } else if (currentPosition == 1) {
                    weight = fragmentCommitWeight.getData();
                } else if (currentPosition == 2) {
                    height = fragmentCommitHeight.getData();
                } else if (currentPosition == 3) {
                    birthday = fragmentCommitBirth.getData();
                    // Age is the difference between the first four characters of the current time
                    // and of the birthday, read as years. For example, a birth year 30 below the
                    // current year gives 30, and with no stored maximum the estimate becomes
                    // round(208 - 0.7 × 30) = 187.
                    float age = Integer.parseInt(DateUtils.getTime().substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
                    spUtils.setAge(age);
                    // Estimate the max heart rate from age when none is stored yet
                    if (spUtils.getHrMax() == -1) {
                        spUtils.setHrMax((float) Math.round(208 - 0.7 * age));
                    }
                } else if (currentPosition == 4) {
                    gender = fragmentCommitGender.getData();
                    if (StringUtil.isEmpty(gender)) {
                        ToastUtil.show("请选择性别");
                        return;
                    }
                } else if (currentPosition == 5) {
                    String data = fragmentCommitHeartVo2.getData();
                    // A limit of -1 keeps trailing empty parts, so input like "180--" splits into
                    // three entries and split[1] and split[2] exist. Each empty entry is then
                    // replaced by "-1".
                    String[] split = data.split("-", -1);
                    hrMax = split[0];
                    hrRest = split[1];
                    vo2 = split[2];
                    if (StringUtil.isEmpty(hrMax)) {
                        hrMax = "-1";
                    }
                    if (StringUtil.isEmpty(hrRest)) {
                        hrRest = "-1";
                    }
                    if (StringUtil.isEmpty(vo2)) {
                        vo2 = "-1";
                    }
                }
                // The last page commits everything. Age is computed again from the birthday, and a
                // maximum heart rate of "-1" is not written, which leaves any value saved on the
                // birthday step.
                if (currentPosition == list.size() - 1) {
                    spUtils.setUserName(nickName);
                    spUtils.setBodyWeight(Float.parseFloat(weight));
                    spUtils.setBodyHeight(Float.parseFloat(height));
                    spUtils.setBirthday(birthday);
                    float age = Integer.parseInt(DateUtils.getTime().substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
                    spUtils.setAge(age);
                    spUtils.setGender(Float.parseFloat(gender));
                    if (!"-1".equals(hrMax)) {
                        spUtils.setHrMax(Float.parseFloat(hrMax));
                    }
                    spUtils.setHrRest(Float.parseFloat(hrRest));
                    spUtils.setVo2(Float.parseFloat(vo2));
                    // The upload runs only when the stored name is non-empty and height, weight,
                    // age and gender are all not -1. Otherwise the screen just closes.
                    if (!StringUtil.isEmpty(spUtils.getUserName()) && spUtils.getBodyHeight() != -1
                            && spUtils.getBodyWeight() != -1 && spUtils.getAge() != -1 && spUtils.getGender() != -1) {
                        ChangeInfo changeInfo = new ChangeInfo();
                        changeInfo.nickName = nickName;
                        // Gender -1 maps to an empty string, 1 maps to "1", and any other value
                        // maps to "2".
                        changeInfo.gender = Float.parseFloat(gender) == -1 ? "" : Float.parseFloat(gender) == 1 ? "1" : "2";
                        changeInfo.birthday = birthday;
                        changeInfo.high = String.valueOf(height);
                        changeInfo.weight = String.valueOf(weight);
                        changeInfo.heartRateMax = String.valueOf(hrMax);
                        changeInfo.heartRateMin = String.valueOf(hrRest);
                        changeInfo.oxygenUptakeMax = String.valueOf(vo2);
                        // The loading view is shown before the request. The success path and the
                        // fallback each hide it.
                        showLoadingView(getString(R.string.Commiting), true, false);
                        // A one-element array lets the response observer and the delayed task
                        // share a flag. The success path sets it, so the fallback does not open
                        // the next screen a second time.
                        boolean[] commitState = {false};
                        NetWorkUtil.changeInfo(changeInfo, new DefaultObserver<BaseResult<UserInfoBean>>() {
                            @Override
                            protected void onSuccess(BaseResult<UserInfoBean> data) {
                                super.onSuccess(data);
                                commitState[0] = true;
                                hideLoadingView();
                                startActivity(new Intent(CommitDataActivity.this, ExerciseStartActivity.class));
                                finish();
                            }

                            @Override
                            protected void onFailed(int errorCode, String errorMsg) {
                                // Failure only calls the base handler. The loading view stays up
                                // until the 5 s fallback hides it and moves on.
                                super.onFailed(errorCode, errorMsg);
                            }
                        }, bindToLifecycle());
                        // Move on after 5 s even if the request has not succeeded
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (!commitState[0]) {
                                    hideLoadingView();
                                    startActivity(new Intent(CommitDataActivity.this, ExerciseStartActivity.class));
                                    finish();
                                }
                            }
                        }, 5000);
                    } else {
                        // Without an upload the wizard closes as soon as the last page is confirmed.
                        finish();
                    }
                } else {
                    // Advances the step and sets the text before scrolling. The page-change
                    // callback then sets the same position and repaints the indicators.
                    currentPosition++;
                    setInfoText(currentPosition);
                    binding.viewPager2CommitData.setCurrentItem(currentPosition);
                }
                break;
        }
    }

    /**
     * Repaints every indicator: white for the given position and transparent for the rest, at the
     * same segment size used in init.
     */
    private void setImageBackground(int position) {
        for (int i = 0; i < tips.length; i++) {
            if (i == position) {
                tips[i].setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.white),
                        DpUtil.dp2px(APPLibrary.getInstance().getContext(), 6), binding.llGroup.getMeasuredWidth() / tips.length,
                        DpUtil.dp2px(APPLibrary.getInstance().getContext(), 6)));
            } else {
                tips[i].setBackground(ShapeUtil.getShapeDrawable(getResources().getColor(R.color.transparent),
                        DpUtil.dp2px(APPLibrary.getInstance().getContext(), 6), binding.llGroup.getMeasuredWidth() / tips.length,
                        DpUtil.dp2px(APPLibrary.getInstance().getContext(), 6)));
            }
        }
    }

    /**
     * The Bluetooth callbacks from the base activity are empty, so device events have no effect on
     * this screen.
     */
    @Override
    public void connectedA(String type, String ssp) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket aPkt, GaiaPacket upgradePkt) {

    }

    @Override
    public void receivePacketNew(V3Packet pkt) {

    }

    /**
     * Returns the pre-built fragments from list instead of creating new ones, so getData in
     * onClick is called on the same instances the adapter hands to the pager.
     */
    private class PagerAdapter extends FragmentStateAdapter {

        public PagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return list.get(position);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
