/*
 * Collects a feedback report and posts it to a server: a product name, one of four categories, a
 * required description, an optional contact string and up to four pictures. Pictures come from the
 * system photo picker, an image selector library or the camera, whose file is then compressed to
 * JPEG. Their local paths collect in dataList, the list FeedPicAdapter displays, and an "add"
 * footer is shown while fewer than four are held. Before picking or shooting, permissions are
 * checked: a rationale dialog is shown the first time, tracked by flags saved with SettingsUtil,
 * and later refusals lead to a dialog that opens the app settings. On commit every picture is
 * uploaded separately, and check() submits the report only once the number of returned URLs equals
 * the adapter's real size.
 */
package com.garvolin.connect.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.FeedPicAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityFeedbackBinding;
import com.garvolin.connect.network.bean.Feedback;
import com.garvolin.connect.network.bean.FeedbackImg;
import com.garvolin.connect.util.HttpUtil;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.UploadHelper;
import com.garvolin.connect.view.AlertView;
import com.garvolin.library.APPLibrary;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.AppButtonCode;
import com.garvolin.library.util.BaseConstants;
import com.garvolin.library.util.BaseVersionUtil;
import com.garvolin.library.util.Compressor;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.ImageUtil;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 反馈界面
 */
public class FeedbackActivity extends BluetoothActivityNew<ActivityFeedbackBinding> implements View.OnClickListener {


    /**
     * Target handed to the camera as EXTRA_OUTPUT; from Android N on it is a FileProvider content
     * URI for the file whose path is kept in curPath.
     */
    private Uri photoUri;
    /**
     * getRealSize() is used as the number of chosen pictures, both to cap new picks and to decide
     * when every upload has returned.
     */
    private FeedPicAdapter feedPicAdapter;
    private Bundle bundle;

    private int feedType; //1、蓝牙问题，2、固件更新问题，3、功能建议，4、其它问题
    /**
     * Parallel to ivFeedTypes and indexed 0..3 in feedType order minus one; both arrays are filled
     * in init before changeFeedTypeUi reads them.
     */
    private RelativeLayout[] rlFeedTypes = new RelativeLayout[4];
    private ImageView[] ivFeedTypes = new ImageView[4];
    /**
     * Server URLs returned by the picture uploads, in arrival order; cleared on every commit, and
     * its size gates submission in check().
     */
    private ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Mirrors of the two text fields, kept by their watchers; each stays null until the user
     * types, so the description is checked with StringUtil.isEmpty before submitting.
     */
    private String etContentText;
    private String etContactText;
    /**
     * Request code for gallery picks; camera captures use 1001, so onActivityResult can tell the
     * two apart.
     */
    private static final int REQUEST_CODE = 999;
    private List<String> images;
    /**
     * Local paths of the chosen pictures; this same list object is given to FeedPicAdapter, so
     * changes here are what the adapter shows. onActivityResult drops any "-1" entry before adding
     * new results.
     */
    private List<String> dataList;
    /**
     * Storage or media permission that is still missing when only the camera permission is
     * requested; it is reported once the camera result arrives.
     */
    private String permissionNote = "";
    private int permissionCount = 0;
    /**
     * Static, so the value stays across instances of this screen; init replaces it with the
     * "feedback_product" extra whenever extras exist, and a bundle without that key gives null.
     */
    public static String selectProduct = "ENDURO ANC";

    /**
     * Absolute path of the file the camera writes to; it is the input for JPEG compression when
     * the 1001 result arrives.
     */
    private String curPath;
    /**
     * One slot per permission in the current request, set to true as grants arrive; rebuilt on
     * every showPermissionDialog call.
     */
    private boolean[] permissionResult;

    /**
     * Maps a row index to a category: position 2 gives feedType 3 (suggestion). Only the chosen
     * row gets the filled drawable and the selected icon, and the other three are reset to the
     * outlined style.
     */
    private void changeFeedTypeUi(int position) {
        feedType = position + 1;
        for (int i = 0; i <= 3; i++) {
            rlFeedTypes[i].setBackgroundResource(position == i ? R.drawable.button_shape_a78e5b_6 : R.drawable.button_shape_white_stroke_6);
            ivFeedTypes[i].setSelected(position == i);
        }
    }


    /**
     * Sets up the screen in dependency order: the product label, the four category rows, then the
     * picture list, which needs its layout manager and the shared dataList before the adapter is
     * built. It also installs the watchers that mirror both text fields, and starts with the first
     * category (feedType 1) selected.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void init() {
        bundle = getIntent().getExtras();
        if (bundle != null) {
            selectProduct = bundle.getString("feedback_product");
        }
        binding.tvSelectProduct.setText(selectProduct);
        binding.titleLayout.tvTitle.setText(getString(R.string.UserFeedback));
        binding.titleLayout.ibBack.setOnClickListener(this);
        // 配置标题字体
        setSemiBoldPro(binding.tvFeedbackTopicInfo);
        setSemiBoldPro(binding.tvFeedbackDetailInfo);
        rlFeedTypes[0] = binding.rlFeedbackBluetooth;
        rlFeedTypes[1] = binding.rlFeedbackFirmware;
        rlFeedTypes[2] = binding.rlFeedbackSuggestion;
        rlFeedTypes[3] = binding.rlFeedbackOther;
        ivFeedTypes[0] = binding.ivFeedbackBluetooth;
        ivFeedTypes[1] = binding.ivFeedbackFirmware;
        ivFeedTypes[2] = binding.ivFeedbackSuggestion;
        ivFeedTypes[3] = binding.ivFeedbackOther;
        // Created before the adapter because the adapter keeps this exact reference.
        dataList = new ArrayList<>();
        feedPicManger();
        feedPicAdapter = new FeedPicAdapter(FeedbackActivity.this, dataList);
        binding.ryFeedPics.setAdapter(feedPicAdapter);
        // An empty list starts with the add footer so the first picture can be picked.
        setPicFooterView();
        feedPicAdapter.setAddPicListener(new FeedPicAdapter.AddPicListener() {
            @Override
            public void addPic() {
                showdialog();
            }
        });
        feedPicAdapter.setDeletePicListener(new FeedPicAdapter.DeletePicListener() {
            @Override
            public void delete(int position) {
                // Removes the path by its adapter position, then applies the same footer rule as
                // onActivityResult: fewer than four pictures shows the add footer again.
                dataList.remove(position);
                if (dataList.size() < 4) {
                    setPicFooterView();
                } else {
                    removeFooter();
                }
                if (dataList.size() == 1) {
                    if (dataList.get(0).equals("-1")) {

                    }
                }
                feedPicAdapter.notifyDataSetChanged();
            }
        });

        binding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Kept in a field so onClick can validate and check() can send the text without
                // reading the view.
                etContentText = editable.toString();
            }
        });

        binding.contact.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                etContactText = editable.toString();
            }
        });

        // All four rows route to onClick, which picks the category by view id.
        for (RelativeLayout rl : rlFeedTypes) {
            rl.setOnClickListener(this);
        }
        changeFeedTypeUi(0);
        binding.btCommit.setBackground(MyApplication.getInstance().getDefaultThemeSelectDrawable(this));
        // Selected state makes the commit button show the selected look of the theme drawable.
        binding.btCommit.setSelected(true);
        binding.btCommit.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page code is set before uploadPageInfo so the report names this screen.
        currentPage = "PAGE_GARVOLIN_FEEDBACK";
        uploadPageInfo();
    }

    /**
     * Action sheet handler: position 1 opens the album, 0 the camera, and -1 only re-applies the
     * footer rule. Each path checks the current permission state first and falls back to the
     * rationale or settings dialogs when something is missing.
     */
    private void showdialog() {
        AlertView mAlertViewExt = new AlertView(null, null, getString(R.string.Cancel), null, new String[]{getString(R.string.take_photo), getString(R.string.choose_from_album)}, this,
                AlertView.Style.ActionSheet, (o, position) -> {
            if (position == 1) {
                //跳转到相册
                if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES) || rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        final Intent pickIntent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                        pickIntent.setType("image/*");
                        // Caps the system photo picker at the free slots, but sets the extra only
                        // when more than one slot is free, since the picker needs a value above
                        // one. With one picture held, 3 slots give a max of 3; with three held,
                        // the extra is left out and the picker returns a single image.
                        if (4 - feedPicAdapter.getRealSize() > 1) {
                            pickIntent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, 4 - feedPicAdapter.getRealSize());
                        }
                        startActivityForResult(pickIntent, REQUEST_CODE);
                    } else {
                        // Before Android 13 the image selector library is used, its own camera is
                        // turned off, and it is capped at the free slots.
                        ImageSelector.builder().useCamera(false)
                                .setMaxSelectCount(4 - feedPicAdapter.getRealSize())
                                .start(FeedbackActivity.this, REQUEST_CODE);
                    }
                } else {
                    checkAlbum();
                }
            } else if (position == 0) {
                //判断相机权限
                if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                    // Taking a photo also needs image or storage read access; without it the album
                    // permission flow runs instead.
                    if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES) || rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
                        File file = ImageUtil.saveFileName();
                        // When saveFileName gives no file, no camera intent is launched.
                        if (file != null) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                photoUri = FileProvider.getUriForFile(FeedbackActivity.this, "com.garvolin.connect.provider", file);
                            } else {
                                photoUri = ImageUtil.getDestinationUri();
                            }
                            curPath = file.getAbsolutePath();
                            // Lets the camera app write into the content URI it receives as
                            // output.
                            getImageByCamera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                            startActivityForResult(getImageByCamera, 1001);
                        }
                    } else {
                        checkAlbum();
                    }
                } else {
                    // These flags record whether the camera and image rationales were already
                    // shown. On the first camera attempt both permissions are requested together
                    // when the image flag is also unset. Otherwise only the camera is requested,
                    // and the missing read permission is kept in permissionNote.
                    boolean cameraRequest = SettingsUtil.get("permission_camera", false);
                    boolean imageRequest = SettingsUtil.get("permission_image", false);
                    if (!cameraRequest) {
                        SettingsUtil.save("permission_camera", true);
                        if (!imageRequest) {
                            SettingsUtil.save("permission_image", true);
                            // Android 13 and later ask for READ_MEDIA_IMAGES; older versions ask
                            // for storage read and write.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                StringBuilder cameraContent = new StringBuilder();
                                cameraContent.append(getString(R.string.PermissionCamera)).append(getString(R.string.SmartMaoHao)).append(getString(R.string.PermissionCameraFunction))
                                        .append("\n").append(getString(R.string.PermissionReadImages)).append(getString(R.string.SmartMaoHao)).append(getString(R.string.PermissionReadImagesFunction));
                                showPermissionDialog(cameraContent.toString(), Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
                            } else {
                                StringBuilder cameraContent = new StringBuilder();
                                cameraContent.append(getString(R.string.PermissionCamera)).append(getString(R.string.SmartMaoHao)).append(getString(R.string.PermissionCameraFunction))
                                        .append("\n").append(getString(R.string.PermissionStorage)).append(getString(R.string.SmartMaoHao)).append(getString(R.string.PermissionStorageFunction));
                                showPermissionDialog(cameraContent.toString(), Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            }
                        } else {
                            if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES) && !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    permissionNote = Manifest.permission.READ_MEDIA_IMAGES;
                                } else {
                                    permissionNote = Manifest.permission.READ_EXTERNAL_STORAGE;
                                }
                            }
                            StringBuilder cameraContent = new StringBuilder();
                            cameraContent.append(getString(R.string.PermissionCamera)).append(getString(R.string.SmartMaoHao)).append(getString(R.string.PermissionCameraFunction));
                            showPermissionDialog(cameraContent.toString(), Manifest.permission.CAMERA);

                        }

                    } else {
                        // The camera permission is not granted on this branch, so after the first
                        // attempt this always shows the settings dialog for the camera.
                        if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                            setHasNoPermission(Manifest.permission.CAMERA);
                        } else if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                            setHasNoPermission(Manifest.permission.READ_MEDIA_IMAGES);
                        } else if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            setHasNoPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        }
                    }
                }
            } else if (position == -1) {
                if (feedPicAdapter.getRealSize() < 4) {
                    setPicFooterView();
                } else {
                    removeFooter();
                }
            }
        });
        mAlertViewExt.show();
    }

    /**
     * The first time, saves the image flag, shows the rationale and requests the
     * version-appropriate read permission. After that it only shows the settings dialog for the
     * permission that is still missing.
     */
    private void checkAlbum() {
        if (!SettingsUtil.get("permission_image", false)) {
            SettingsUtil.save("permission_image", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                StringBuilder cameraContent = new StringBuilder();
                cameraContent.append(getString(R.string.PermissionReadImages)).append(getString(R.string.SmartMaoHao)).append(getString(R.string.PermissionReadImagesFunction));
                showPermissionDialog(cameraContent.toString(), Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                StringBuilder cameraContent = new StringBuilder();
                cameraContent.append(getString(R.string.PermissionStorage)).append(getString(R.string.SmartMaoHao)).append(getString(R.string.PermissionStorageFunction));
                showPermissionDialog(cameraContent.toString(), Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                setHasNoPermission(Manifest.permission.READ_MEDIA_IMAGES);
            } else if (!rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                setHasNoPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

        }
    }

    /**
     * Fills the NoPermissionContent format with the permission's label twice; any other permission
     * name leaves the message empty. The right button closes the dialog and opens the app's detail
     * settings.
     */
    private void setHasNoPermission(String permissionNote) {
        CustomDialog dialog = new CustomDialog(FeedbackActivity.this);
        dialog.setTitleVisibility(getString(R.string.NoPermissionTitle));
        String content = "";
        if (permissionNote.equals(Manifest.permission.CAMERA)) {
            content = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionCamera), getString(R.string.PermissionCamera));
        } else if (permissionNote.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            content = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionReadImages), getString(R.string.PermissionReadImages));
        } else if (permissionNote.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            content = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionStorage), getString(R.string.PermissionStorage));
        }
        dialog.setMessage(content, 3);
        dialog.show();
        dialog.setLeftClick(view -> dialog.cancel());
        dialog.setRightClick(view -> {
            dialog.cancel();
            PermissionUtil.getAppDetailSettingIntent(FeedbackActivity.this);
        });
    }


    /**
     * Shows the rationale (intro, blank line, one line per permission, refusal note), and only the
     * right button starts the actual request. permissionResult is rebuilt first so a new request
     * never inherits grants from an earlier one.
     */
    private void showPermissionDialog(String content, String... permissions) {
        permissionResult = new boolean[permissions.length];
        CustomDialog dialog = new CustomDialog(FeedbackActivity.this);
        dialog.setTitleVisibility(getString(R.string.PermissionRequestTitle));
        String dialogContent = getString(R.string.PermissionRequestContent) + "\n\n" + content + "\n" + getString(R.string.PermissionRefuseResult);
        dialog.setMessage(dialogContent, 3);
        dialog.show();
        dialog.setLeftClick(view -> dialog.cancel());
        dialog.setRightClick(view -> {
            dialog.cancel();
            rxPermissions.requestEach(permissions)
                    .subscribe(new Consumer<Permission>() {
                        @Override
                        public void accept(Permission permission) throws Exception {
                            // Each emission fills only the slot whose name matches, and a true
                            // slot is never cleared. Requesting {CAMERA, READ_MEDIA_IMAGES} with
                            // camera granted and media refused ends as [true, false].
                            for (int i = 0; i < permissions.length; i++) {
                                if (!permissionResult[i]) {
                                    permissionResult[i] = permission.name.equals(permissions[i]) && permission.granted;
                                }
                            }
                            // For camera-only requests, the stored missing read permission is
                            // reported as soon as the camera result arrives, whether the camera
                            // was granted or not.
                            if (permission.name.equals(Manifest.permission.CAMERA) && permissions.length == 1 && !StringUtil.isEmpty(permissionNote)) {
                                setHasNoPermission(permissionNote);
                            }
                            // The overall result is judged only when the last requested permission
                            // arrives. If any slot is false, the dialog names the first refused
                            // permission.
                            if (permission.name.equals(permissions[permissions.length - 1])) {
                                if (!checkPermissionResult(permissionResult)) {//授權失敗
                                    for (int i = 0; i < permissions.length; i++) {
                                        if (!permissionResult[i]) {
                                            setHasNoPermission(permissions[i]);
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    });
        });
    }

    /**
     * True only when every slot is true, which also holds for an empty array.
     */
    private boolean checkPermissionResult(boolean[] permissionResult) {
        for (boolean result : permissionResult) {
            if (!result) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then this screen reacts by view id.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btCommit:
                if (StringUtil.isEmpty(etContentText)) {
                    ToastUtil.show(getString(R.string.pleaseEnterFeedback));

                } else {
                    // Records the commit tap as a button event before any upload starts.
                    buttonsBean.pageCode = currentPage;
                    buttonsBean.widgetCode = AppButtonCode.WIDGET_COMMIT_FEEDBACK_DES.widgetCode;
                    buttonsBean.actionCode = AppButtonCode.WIDGET_COMMIT_FEEDBACK_DES.actionCode;
                    buttonsBean.actionDesc = AppButtonCode.WIDGET_COMMIT_FEEDBACK_DES.actionDesc;
                    uploadButtonInfo();
                    // Cleared so a retried commit counts URLs from scratch; every picture is
                    // uploaded again.
                    imageUrls.clear();
                    if (dataList.size() > 0) {
                        for (int i = 0; i < dataList.size(); i++) {
                            // One upload per local path, all started at once, so URLs can arrive
                            // in any order.
                            UploadHelper.uploadFile(dataList.get(i), HttpUtil.BaseUrl + "lutrack/kDevice/kEssleyFeedback/upload", new UploadHelper.UploadListener() {
                                @Override
                                public void onSuccess(String value) {
                                    // Results are moved to the UI thread, so imageUrls is only
                                    // changed and check() only runs there.
                                    runOnUiThread(() -> { imageUrls.add(value); check(); });
                                }

                                @Override
                                public void onFail() {
                                    // A failed upload adds no URL, so the count never reaches the
                                    // real size and this commit never submits; the user sees the
                                    // error toast.
                                    runOnUiThread(() -> ToastUtil.show(getString(R.string.FeedBackError)));
                                }
                            });
                        }
                        // Submits at once only if the adapter's real size is already 0; otherwise
                        // the upload callbacks trigger submission.
                        check();
                    } else {
                        // With no pictures imageUrls is empty, so check() submits when the real
                        // size is 0.
                        check();
                    }

                }
                break;
            case R.id.rlFeedbackBluetooth:
                // Sets the same value changeFeedTypeUi derives from the position.
                feedType = 1;
                changeFeedTypeUi(0);
                break;
            case R.id.rlFeedbackFirmware:
                changeFeedTypeUi(1);
                feedType = 2;
                break;
            case R.id.rlFeedbackSuggestion:
                changeFeedTypeUi(2);
                feedType = 3;
                break;
            case R.id.rlFeedbackOther:
                changeFeedTypeUi(3);
                feedType = 4;
                break;
        }
    }

    /**
     * Submission gate: with two pictures, the first returned URL gives 1 ≠ 2 and nothing is sent,
     * and the second gives 2 = 2 and the report is posted. Version is "code-name", systemType is
     * "android" plus the release (e.g. "android13"), and phoneModel is "BRAND-MODEL".
     */
    private void check() {
        if ((imageUrls.size() == feedPicAdapter.getRealSize())) {
            Feedback feedback = new Feedback();
            // For example, a selected product of "ENDURO ANC" gives "android_garvolin_app_ENDURO
            // ANC".
            feedback.source = "android_garvolin_app_" + selectProduct;
            feedback.version = BaseVersionUtil.getVersionCode(APPLibrary.getInstance().getContext()) + "-" + BaseVersionUtil.getVerName(APPLibrary.getInstance().getContext());
            feedback.systemType = "android" + Build.VERSION.RELEASE;
            feedback.phoneModel = Build.BRAND + "-" + Build.MODEL;
            feedback.feedType = feedType;
            feedback.feedContent = etContentText;
            feedback.imgCondList = new ArrayList<>();
            // Local list that hides the field of the same name; it holds one FeedbackImg per
            // returned URL, in arrival order.
            List<FeedbackImg> dataList = new ArrayList<>();
            if (imageUrls.size() > 0) {
                for (int i = 0; i < imageUrls.size(); i++) {
                    FeedbackImg feedbackImg = new FeedbackImg();
                    feedbackImg.imgUrl = imageUrls.get(i);
                    dataList.add(feedbackImg);
                }
                feedback.imgCondList.addAll(dataList);
            } else {
                feedback.imgCondList = new ArrayList<>();
            }
            // Sent as is, so it is null when the contact field was never edited.
            feedback.feedContact = etContactText;
            NetWorkUtil.feedback(feedback, new DefaultObserver<BaseResult<String>>() {
                @Override
                protected void onSuccess(BaseResult<String> result) {
                    ToastUtil.show(getString(R.string.FeedBackSuccess));
                    Handler handler = new Handler();
                    //延迟100ms后关闭页面
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            finish();
                        }
                    }, 100);
                }


                @Override
                protected void onFailed(int code, String msg) {
                    // On failure the screen stays open, and committing again uploads every picture
                    // afresh.
                    super.onFailed(code, msg);
                    ToastUtil.show(getString(R.string.FeedBackError));
                }

                @Override
                protected void onCompleted() {
                    super.onCompleted();
                }
            }, bindToLifecycle());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or camera leaves the list and footer unchanged.
        if (resultCode == RESULT_CANCELED) return;
        dataList.remove("-1");
        if (requestCode == REQUEST_CODE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A single pick arrives in getData, and several picks arrive in the ClipData.
                // Every URI is resolved to a file path, and paths already held are skipped:
                // holding A and picking A and B adds only B.
                if (data.getClipData() == null && data.getData() != null) {
                    String picPath = FileUtils.getPathFromUri(FeedbackActivity.this, data.getData());
                    if (!dataList.contains(picPath)) {
                        dataList.add(picPath);
                    }
                }
                for (int i = 0; data.getClipData() != null && i < data.getClipData().getItemCount(); i++) {
                    String picPath = FileUtils.getPathFromUri(FeedbackActivity.this, data.getClipData().getItemAt(i).getUri());
                    if (!dataList.contains(picPath)) {
                        dataList.add(picPath);
                    }

                }
            } else {
                // The image selector returns plain file paths under "select_result"; they are
                // deduplicated the same way.
                images = data.getStringArrayListExtra("select_result");
                for (int i = 0; i < images.size(); i++) {
                    String picPath = images.get(i);
                    if (!dataList.contains(picPath)) {
                        dataList.add(picPath);
                    }
                }
            }
        } else if (requestCode == 1001) {
            File file = null;
            try {
                // The camera file is compressed to JPEG, into the app's download path on Android R
                // and later or the public Pictures folder before that. Any exception leaves file
                // null, so nothing is added.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
                    file = new Compressor(FeedbackActivity.this).setCompressFormat(Bitmap.CompressFormat.JPEG).setDestinationDirectoryPath(BaseConstants.getDownloadPath(FeedbackActivity.this)).compressToFile(curPath);
                }else {
                    file = new Compressor(FeedbackActivity.this)
                            .setCompressFormat(Bitmap.CompressFormat.JPEG)
                            .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                            .compressToFile(curPath);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            if (file != null) {
                String filePath = file.getAbsolutePath();
                dataList.add(filePath);
            }
        }
        // Four pictures remove the add footer; anything fewer shows it.
        if (dataList.size() < 4) {
            setPicFooterView();
        } else {
            removeFooter();
        }
    }

    /**
     * Inflates a fresh add item against the list for its layout params without attaching it, since
     * the adapter places the footer itself.
     */
    private void setPicFooterView() {
        View footViewAdd = LayoutInflater.from(this).inflate(R.layout.item_feed_add,
                binding.ryFeedPics, false);
        feedPicAdapter.setFooterView(footViewAdd);
    }

    private void removeFooter() {
        feedPicAdapter.removeFooter();
    }

    /**
     * Horizontal row with scrolling turned off, so the thumbnails and footer stay in one fixed
     * row, each spaced 12dp on the right via the "right_decoration" entry.
     */
    private void feedPicManger() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.ryFeedPics.setLayoutManager(linearLayoutManager);
        HashMap<String, Integer> dataMap = new HashMap<>();
        dataMap.put("right_decoration", DpUtil.dp2px(this, 12));
        binding.ryFeedPics.addItemDecoration(new RecyclerViewSpacesItemDecoration(dataMap));
    }

    /**
     * Connection and packet callbacks required by BluetoothActivityNew; this screen does nothing
     * on these events.
     */
    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void connectedA(String mac, String deviceModel) {

    }


    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket gaiaPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }
}
