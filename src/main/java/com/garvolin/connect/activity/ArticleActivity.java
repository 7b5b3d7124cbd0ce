/*
 * Lets the user compose a community article with a cover, title, body, module, labels, location
 * and up to nine photos, then submits it. Cover images are uploaded as soon as they are picked.
 * Body photos are collected into a list shared with the grid adapter, compressed in the
 * background, and uploaded only after publish is pressed. Module, labels and location come back
 * from three selection screens through onActivityResult, and each result is written into one
 * shared PublishArticleBean. Publishing runs in a fixed chain: local field checks, a server
 * sensitive-word check, the optional photo upload, then the publish request. Camera and gallery
 * access first show a one-time explanation dialog and afterwards send the user to the app
 * settings.
 */
package com.garvolin.connect.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.garvolin.connect.MyApplication;
import com.garvolin.connect.R;
import com.garvolin.connect.adapter.DynamicArticleAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.requestBean.PublishArticleBean;
import com.garvolin.connect.bean.requestBean.SensitiveWordsBean;
import com.garvolin.connect.bean.responseBean.ArticleLabelBean;
import com.garvolin.connect.bean.responseBean.ArticleModuleBean;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityArticleBinding;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.util.UploadHelper;
import com.garvolin.connect.view.AlertView;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.BaseConstants;
import com.garvolin.library.util.Compressor;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.GlideEngine;
import com.garvolin.library.util.ImageFileCropEngine;
import com.garvolin.library.util.ImageUtil;
import com.garvolin.library.util.KeyBoardUtil;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
import com.garvolin.library.util.ToastUtil;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.luck.picture.lib.config.SelectModeConfig;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Holds every picked value in fields and in publishArticleBean until publish, and ignores the
 * Bluetooth callbacks required by its base class.
 */
public class ArticleActivity extends BluetoothActivityNew<ActivityArticleBinding> {

    /**
     * Local path or content string of the chosen cover, kept so uploadCover can send the same file
     * that was just previewed.
     */
    private String coverPath;
    /**
     * Adapter for the photo grid, built over dataListImages, so any change to that list must be
     * followed by a notify or a footer update.
     */
    private DynamicArticleAdapter dynamicArticleAdapter;
    /**
     * Paths of the chosen body photos, and the same list instance the adapter draws. An entry "-1"
     * is never uploaded: it is removed before upload and before new picks are added, and the
     * publish check counts it separately.
     */
    private List<String> dataListImages;
    /**
     * compressUrl receives Luban's output paths. uploadImages uses it only when its size equals
     * the photo count, and otherwise uploads the originals.
     */
    private List<String> images, compressUrl;
    /**
     * Absolute path of the file the camera app was asked to write. It is read back when request
     * code 1001 returns so that file can be compressed.
     */
    private String curPath;
    private Uri photoUri;
    /**
     * One flag per permission in the current showPermissionDialog request, indexed like its
     * permissions array and rebuilt on each call.
     */
    private boolean[] permissionResult;
    /**
     * Upper limit on body photos. The add-pic listener sets it back to 9, and it decides whether
     * the add footer is shown.
     */
    private int maxNumPhotos = 9;
    private final int maxNumVideos = 1;
    /**
     * Storage permission to report once a camera-only request finishes. It stays empty unless the
     * camera branch of checkDialog finds neither storage permission granted.
     */
    private String permissionNote = "";
    /**
     * Request codes for the three selection screens. onActivityResult branches on them before it
     * reaches the photo request codes.
     */
    public static final int ARTICLE_LABEL = 11;
    public static final int ARTICLE_LOCATION = 12;
    public static final int ARTICLE_MODULE = 10;
    /**
     * Module id sent back by SelectModuleActivity. It is -1 until a module is chosen and is passed
     * back to that screen so it can show the current choice.
     */
    private int selectModuleId = -1;
    /**
     * Label ids from SelectLabelActivity. Null or empty means no label, which blocks publishing.
     */
    private int[] articleLabelId;
    private String selectCity = "";
    private int selectCityIndex = -1;
    /**
     * Collects cover URL, module, labels, location, title, content and image URLs over the life of
     * the screen, and is sent as one body by publish.
     */
    private PublishArticleBean publishArticleBean = new PublishArticleBean();

    /**
     * Wires all click targets and text watchers, sets up a three-column photo grid with the add
     * footer, and starts loading the shared label list.
     */
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.Article));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlAddCover.setOnClickListener(this);
        binding.rlSelectModule.setOnClickListener(this);
        binding.rlSelectLabel.setOnClickListener(this);
        binding.rlSelectLocation.setOnClickListener(this);
        // Tapping the background closes the soft keyboard only when it is open.
        binding.llBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (KeyBoardUtil.getKeyboardState(ArticleActivity.this)) {
                    KeyBoardUtil.hideKeyboard(ArticleActivity.this, binding.llBase);
                }
            }
        });
        //dynamic pic
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        binding.recyclerDynamic.setLayoutManager(gridLayoutManager);
        // Three separate decorations each add 10 dp: one on the left, one on the right and one on
        // top, so items get spacing on those three sides.
        Map<String, Integer> map = new HashMap<>();
        map.put("left_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerDynamic.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        map = new HashMap<>();
        map.put("right_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerDynamic.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        map = new HashMap<>();
        map.put("top_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerDynamic.addItemDecoration(new RecyclerViewSpacesItemDecoration(map));
        dataListImages = new ArrayList<>();
        dynamicArticleAdapter = new DynamicArticleAdapter(this, dataListImages);
        binding.recyclerDynamic.setAdapter(dynamicArticleAdapter);
        setPicFooterView();
        // Each add request resets the limit to 9 before opening the take-photo or album sheet.
        dynamicArticleAdapter.setAddPicListener(new DynamicArticleAdapter.AddPicListener() {
            @Override
            public void addPic() {
                maxNumPhotos = 9;
                checkDialog();
            }
        });

        // After a removal the footer is recomputed. For example, with the limit at 9, deleting one
        // of 9 photos leaves 8, so the add footer comes back.
        dynamicArticleAdapter.setDeletePicListener(new DynamicArticleAdapter.DeletePicListener() {
            @Override
            public void delete(int position) {
                dataListImages.remove(position);
                if (dataListImages.size() < maxNumPhotos) {
                    setPicFooterView();
                } else {
                    removeFooter();
                }
                dynamicArticleAdapter.notifyDataSetChanged();
            }
        });

        // The button starts unselected. checkPublishButtonState toggles only this visual state,
        // and the publish click still runs its own checks.
        binding.btnPublish.setBackground(MyApplication.getInstance().getDeviceThemeSelectDrawableColor(ArticleActivity.this, getResources().getColor(R.color.color_BAB8B8)));
        binding.btnPublish.setSelected(false);
        binding.btnPublish.setOnClickListener(this);
        binding.tvChangeCover.setOnClickListener(this);
        // Both text fields re-evaluate the publish button after every edit, so it lights up as
        // soon as the last required field is filled.
        binding.etArticleTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkPublishButtonState();
            }
        });
        binding.etArticleContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkPublishButtonState();
            }
        });
        // Label data is fetched here so the shared label list is filled before the label screen is
        // opened.
        getArticleLabelList();
    }

    /**
     * On success, replaces the contents of the application-wide label list with the server result.
     * bindToLifecycle ties the request to this activity's lifecycle.
     */
    private void getArticleLabelList() {
        NetWorkUtil.getArticleLabelList(new DefaultObserver<BaseResult<List<ArticleLabelBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<ArticleLabelBean>> t) {
                super.onSuccess(t);
                MyApplication.articleLabelList.clear();
                MyApplication.articleLabelList.addAll(t.data);
            }
        }, bindToLifecycle());
    }

    /**
     * Clears the selected flags on the shared module and label lists whenever the screen pauses,
     * so selections are not left set in the application-wide data, then reports this page name.
     */
    @Override
    protected void onPause() {
        super.onPause();
        for (ArticleModuleBean articleModuleBean : MyApplication.articleModuleList) {
            articleModuleBean.selected = false;
        }
        for (ArticleLabelBean articleLabelBean : MyApplication.articleLabelList) {
            articleLabelBean.selected = false;
        }
        currentPage = "PAGE_GARVOLIN_COMMUNITY_EDIT_ARTICLE";
        uploadPageInfo();
    }

    /**
     * Dispatches all clicks set up in init. Publish runs validation and the submit chain, while
     * the three selection rows start their screens for a result.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.btnPublish:
                // imgUrls is replaced on every press, so a retry does not append to the URLs
                // gathered by an earlier attempt.
                publishArticleBean.labelIds = articleLabelId;
                publishArticleBean.imgUrls = new ArrayList<>();
                // Checks run in order (cover, title, content, module, labels, location), and the
                // first missing field shows a toast and stops the publish.
                if (StringUtil.isEmpty(publishArticleBean.coverUrl)) {
                    ToastUtil.show("请选择封面！");
                    return;
                }
                if (StringUtil.isEmpty(binding.etArticleTitle.getText().toString())) {
                    ToastUtil.show("请输入标题！");
                    return;
                }
                if (StringUtil.isEmpty(binding.etArticleContent.getText().toString())) {
                    ToastUtil.show("请输入文章内容！");
                    return;
                }
                if (publishArticleBean.moduleId == 0) {
                    ToastUtil.show("请选择模块！");
                    return;
                }
                if (articleLabelId == null || articleLabelId.length == 0) {
                    ToastUtil.show("请至少选择一个标签！");
                    return;
                }
                if (StringUtil.isEmpty(publishArticleBean.location)) {
                    ToastUtil.show("请选择位置！");
                    return;
                }
                // Title and content go to the server as a two-element array. Only a successful
                // reply lets the flow continue to upload and publish.
                SensitiveWordsBean sensitiveWordsBean = new SensitiveWordsBean();
                sensitiveWordsBean.sensiteWords = new String[2];
                sensitiveWordsBean.sensiteWords[0] = binding.etArticleTitle.getText().toString();
                sensitiveWordsBean.sensiteWords[1] = binding.etArticleContent.getText().toString();
                NetWorkUtil.checkSensitiveWords(sensitiveWordsBean, new DefaultObserver<BaseResult>() {
                    @Override
                    protected void onSuccess(BaseResult t) {
                        super.onSuccess(t);
                        publishArticleBean.title = binding.etArticleTitle.getText().toString();
                        publishArticleBean.content = binding.etArticleContent.getText().toString();
                        publishArticleBean.type = 1;
                        showLoadingViewBackGround("内容提交中……", true, false, getResources().getColor(R.color.color_80000000));
                        // Uploads only when at least one real photo is present. For example,
                        // ["-1"] goes straight to publish, while ["a.jpg", "-1"] or ["a.jpg"] goes
                        // to uploadImages first.
                        if (dataListImages.contains("-1") && dataListImages.size() > 1 || (!dataListImages.contains("-1") && dataListImages.size() > 0)) {
                            Log.d("wsz--上传图片", "===upload img");
                            uploadImages();
                        } else {
                            publish();
                        }
                    }

                    // A failed check is shown as sensitive content to change, whatever the failure
                    // code was.
                    @Override
                    protected void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        hideLoadingView();
                        ToastUtil.show("存在敏感词汇，请修改后重新提交");
                    }
                }, bindToLifecycle());
                break;
            case R.id.rlAddCover:
            case R.id.tvChangeCover:
                selectCover();
                break;
            case R.id.rlSelectModule:
                // Passes the current module id so the module screen can show the earlier choice.
                Intent intent = new Intent(ArticleActivity.this, SelectModuleActivity.class);
                intent.putExtra("select_module_index", selectModuleId);
                startActivityForResult(intent, ARTICLE_MODULE);
                break;
            case R.id.rlSelectLabel:
                // Passes the current label ids, which may be null before any labels are chosen.
                Intent intent1 = new Intent(ArticleActivity.this, SelectLabelActivity.class);
                intent1.putExtra("select_label_index", articleLabelId);
                startActivityForResult(intent1, ARTICLE_LABEL);
                break;
            case R.id.rlSelectLocation:
                Intent intent2 = new Intent(ArticleActivity.this, SelectCityActivity.class);
                intent2.putExtra("select_province", selectCity);
                intent2.putExtra("select_province_index", selectCityIndex);
                startActivityForResult(intent2, ARTICLE_LOCATION);
                break;
            default:
                break;
        }
    }

    /**
     * Selected only when title and content are non-empty, the cover has been uploaded (coverUrl
     * set), a module other than 0 is set, a location is set and at least one label id exists.
     */
    private void checkPublishButtonState() {
        binding.btnPublish.setSelected(!StringUtil.isEmpty(binding.etArticleTitle.getText().toString())
                && !StringUtil.isEmpty(binding.etArticleContent.getText().toString())
                && !StringUtil.isEmpty(publishArticleBean.coverUrl)
                && publishArticleBean.moduleId != 0
                && !StringUtil.isEmpty(publishArticleBean.location)
                && articleLabelId != null && articleLabelId.length > 0);
    }

    /**
     * Opens the single-image picker with cropping when either image permission is granted;
     * otherwise it goes to the album permission flow.
     */
    private void selectCover() {
        if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                || rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureSelector.create(ArticleActivity.this)
                    .openGallery(SelectMimeType.ofImage())
                    .setSelectorUIStyle(new PictureSelectorStyle())
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .setCropEngine(new ImageFileCropEngine())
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
                            binding.rlAddCover.setVisibility(View.GONE);
                            binding.rlHasCover.setVisibility(View.VISIBLE);
                            // Single selection with direct return means the list holds one entry
                            // here.
                            LocalMedia media = result.get(0);
                            String path = media.getAvailablePath();
                            coverPath = path;
                            // A content-scheme path that was neither cropped nor compressed is
                            // loaded as a Uri, and any other path is loaded as a file path string.
                            boolean isAndroidQ = PictureMimeType.isContent(path) && !media.isCut() && !media.isCompressed();
                            Glide.with(ArticleActivity.this).load(isAndroidQ ?
                                            Uri.parse(path) : path)
                                    .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(6)))
                                    .into(binding.ivArticleCover);
                            // The cover is uploaded right away, and publishing stays blocked until
                            // the upload sets coverUrl.
                            uploadCover();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else
            checkAlbum();
    }

    /**
     * Uploads the current coverPath. Both callbacks switch to the UI thread because they update
     * the bean, the button and toasts.
     */
    private void uploadCover() {
        UploadHelper.uploadFile(coverPath, new UploadHelper.UploadListener() {
            @Override
            public void onSuccess(String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        publishArticleBean.coverUrl = url;
                        checkPublishButtonState();
                    }
                });
            }

            @Override
            public void onFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showLong("图片上传失败，请重新选择");
                    }
                });
            }
        });
    }

    /**
     * Removes the "-1" entry from the shared list, then uploads the compressed copies if there is
     * one per photo. For example, 3 photos with 3 compressed paths send the compressed files, but
     * with 2 they send the 3 originals.
     */
    private void uploadImages() {
        dataListImages.remove("-1");
        List<String> urls = compressUrl != null && compressUrl.size() == dataListImages.size() ? compressUrl : dataListImages;
        UploadHelper.uploadFileList(urls, new UploadHelper.UploadListener() {
            @Override
            public void onSuccess(String url) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The success value is treated as a comma-separated list, so "u1,u2,u3"
                        // adds three image URLs.
                        String[] imgUrls = url.split(",");
                        publishArticleBean.imgUrls.addAll(Arrays.asList(imgUrls));
                        check();
                        Log.d("wsz--list", url);
                    }
                });

            }

            @Override
            public void onFail() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadingView();
                        ToastUtil.showLong("图片上传失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Publishes only when the number of returned URLs equals the adapter's photo count; otherwise
     * it only hides the loading view.
     */
    private void check() {
        if (publishArticleBean.imgUrls.size() == dynamicArticleAdapter.getRealSize()) {
            publish();
        } else {
            hideLoadingView();
        }
    }

    /**
     * Sends the filled bean. On success it closes the screen, and on failure it keeps the screen
     * and its entries so the user can retry.
     */
    private void publish() {
        NetWorkUtil.publishArticle(publishArticleBean, new DefaultObserver<BaseResult>() {
            @Override
            protected void onSuccess(BaseResult t) {
                super.onSuccess(t);
                hideLoadingView();
                ToastUtil.show("提交成功，文章审核中！");
                finish();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                hideLoadingView();
                ToastUtil.show("提交失败，请稍后重试！");
            }
        }, bindToLifecycle());
    }

    /**
     * Shows a take-photo or choose-from-album sheet. Position 1 picks from the album, position 0
     * takes a photo, and position -1 only recomputes the footer.
     */
    private void checkDialog() {
        //底部弹出框
        AlertView alertView = new AlertView(null, null, getString(R.string.Cancel), null,
                new String[]{getString(R.string.take_photo), getString(R.string.choose_from_album)},
                ArticleActivity.this, AlertView.Style.ActionSheet, new AlertView.OnItemClickListener() {
            public void onItemClick(Object o, int position) {
                if (position == 1) {
                    if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                            || rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // From Android 13 the system photo picker is used, and older versions use
                        // ImageSelector. Both use request code 999.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                            intent.setType("image/*");
                            // The extra is added only when more than one slot is left. For
                            // example, with limit 9 and 7 photos, remaining is 2; with 8 photos,
                            // remaining is 1 and the picker is started without the extra.
                            int remaining = maxNumPhotos - dynamicArticleAdapter.getRealSize();
                            if (remaining > 1) {
                                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, remaining);
                            }
                            startActivityForResult(intent, 999);
                        } else {
                            ImageSelector.builder()
                                    .useCamera(false)
                                    .setMaxSelectCount(maxNumPhotos - dynamicArticleAdapter.getRealSize())
                                    .setCrop(true)
                                    .start(ArticleActivity.this, 999);
                        }
                    } else
                        checkAlbum();
                } else if (position == 0) {
                    // The camera needs both the camera permission and one of the image or storage
                    // permissions; without the latter it goes to the album permission flow.
                    if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                        if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                                || rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // Only when a target file was created is the camera started. Its path
                            // is saved in curPath so result 1001 can find the photo.
                            File file = ImageUtil.saveFileName();
                            if (file != null) {
                                // From Android N the file is shared through the app's FileProvider
                                // authority, and write access is granted to the camera app through
                                // the intent flag.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    photoUri = FileProvider.getUriForFile(ArticleActivity.this, "com.garvolin.connect.provider", file);
                                } else {
                                    photoUri = ImageUtil.getDestinationUri();
                                }
                                curPath = file.getAbsolutePath();
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(intent, 1001);
                            }
                        } else {
                            checkAlbum();
                        }
                    } else {
                        // The two stored flags record whether each explanation dialog has already
                        // been shown. They are set before the dialog appears, so it is shown at
                        // most once per flag.
                        boolean permissionCamera = SettingsUtil.get("permission_camera", false);
                        boolean permissionImage = SettingsUtil.get("permission_image", false);
                        if (!permissionCamera) {
                            SettingsUtil.save("permission_camera", true);
                            // When neither explanation has been shown, camera and the image
                            // permission for this Android version are explained and requested in
                            // one dialog.
                            if (!permissionImage) {
                                SettingsUtil.save("permission_image", true);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    String msg = getString(R.string.PermissionCamera) + getString(R.string.SmartMaoHao)
                                            + getString(R.string.PermissionCameraFunction) + "\n"
                                            + getString(R.string.PermissionReadImages) + getString(R.string.SmartMaoHao)
                                            + getString(R.string.PermissionReadImagesFunction);
                                    showPermissionDialog(msg, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
                                    return;
                                } else {
                                    String msg = getString(R.string.PermissionCamera) + getString(R.string.SmartMaoHao)
                                            + getString(R.string.PermissionCameraFunction) + "\n"
                                            + getString(R.string.PermissionStorage) + getString(R.string.SmartMaoHao)
                                            + getString(R.string.PermissionStorageFunction);
                                    showPermissionDialog(msg, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                    return;
                                }
                            } else {
                                // When the image explanation was already shown and no storage
                                // permission is granted, the missing permission is saved in
                                // permissionNote so it is reported once the camera request
                                // completes.
                                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)
                                        && !rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        permissionNote = Manifest.permission.READ_MEDIA_IMAGES;
                                    } else {
                                        permissionNote = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                                    }
                                }

                            }
                            // Only the camera permission is requested in this case.
                            String msg = getString(R.string.PermissionCamera) + getString(R.string.SmartMaoHao)
                                    + getString(R.string.PermissionCameraFunction);
                            showPermissionDialog(msg, Manifest.permission.CAMERA);
                            return;
                        } else {
                            if (!rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                                setHasNoPermission(Manifest.permission.CAMERA);
                                return;
                            }
                            if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                                setHasNoPermission(Manifest.permission.READ_MEDIA_IMAGES);
                                return;
                            }
                            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                setHasNoPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                return;
                            }
                        }
                    }
                } else if (position == -1) {
                    // Rebuilds the add footer from the current photo count against the limit.
                    if (dynamicArticleAdapter.getRealSize() < maxNumPhotos) {
                        setPicFooterView();
                    } else {
                        removeFooter();
                    }
                }
            }
        });
        alertView.show();
    }

    /**
     * The first call shows the explanation dialog and requests the image permission for this
     * Android version. Later calls show the settings dialog for the first permission that is still
     * missing.
     */
    private void checkAlbum() {
        boolean permissionImage = SettingsUtil.get("permission_image", false);
        if (!permissionImage) {
            SettingsUtil.save("permission_image", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String msg = getString(R.string.PermissionReadImages) + getString(R.string.SmartMaoHao)
                        + getString(R.string.PermissionReadImagesFunction);
                showPermissionDialog(msg, Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                String msg = getString(R.string.PermissionStorage) + getString(R.string.SmartMaoHao)
                        + getString(R.string.PermissionStorageFunction);
                showPermissionDialog(msg, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    && !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                setHasNoPermission(Manifest.permission.READ_MEDIA_IMAGES);
                return;
            }
            if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setHasNoPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                return;
            }
        }
    }

    /**
     * Explains that a permission is missing and offers the app settings. The same display name
     * fills both placeholders of the message, and an unrecognised permission gets an empty
     * message.
     */
    private void setHasNoPermission(String permission) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.NoPermissionTitle));
        String msg = permission.equals(Manifest.permission.CAMERA) ?
                String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionCamera), getString(R.string.PermissionCamera))
                : permission.equals(Manifest.permission.READ_MEDIA_IMAGES) ? String.format(getString(R.string.NoPermissionContent)
                , getString(R.string.PermissionReadImages), getString(R.string.PermissionReadImages))
                : permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) ? String.format(getString(R.string.NoPermissionContent)
                , getString(R.string.PermissionStorage), getString(R.string.PermissionStorage))
                : "";
        customDialog.setMessage(msg, 3);
        customDialog.show();
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
                PermissionUtil.getAppDetailSettingIntent(ArticleActivity.this);
            }
        });
    }

    /**
     * Shows the explanation first, and requests the permissions only when the right button is
     * pressed. permissionResult is reset here so each request starts with every flag false.
     */
    private void showPermissionDialog(String msg, String... permissions) {
        permissionResult = new boolean[permissions.length];
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.PermissionRequestTitle));
        customDialog.setMessage(getString(R.string.PermissionRequestContent) + "\n\n" + msg
                        + "\n" + getString(R.string.PermissionRefuseResult), 3);
        customDialog.show();
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
                // requestEach emits one result per permission. For each result, every index that
                // is still false is set to that result's grant when the names match, and left
                // false when they do not, so only the matching slot can become true.
                rxPermissions.requestEach(permissions).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        for (int i = 0; i < permissions.length; i++) {
                            if (!permissionResult[i]) {
                                permissionResult[i] = permission.name.equals(permissions[i]) ? permission.granted : false;
                            }
                        }
                        // A camera-only request does not look at the camera result. It only
                        // reports the storage permission saved in permissionNote, if there is one.
                        if (permission.name.equals(Manifest.permission.CAMERA)
                                && permissions.length == 1) {
                            if (!StringUtil.isEmpty(permissionNote)) {
                                setHasNoPermission(permissionNote);
                            }
                        } else {
                            // The combined check runs when the result for the last listed
                            // permission arrives. For example, with {CAMERA, READ_MEDIA_IMAGES}, a
                            // grant then a denial leaves [true, false], so the settings dialog
                            // names READ_MEDIA_IMAGES.
                            if (permission.name.equals(permissions[permissions.length - 1])) {
                                if (!checkPermissionResult(permissionResult)) {
                                    // If any permission was refused, the dialog names the first
                                    // refused permission.
                                    for (int i = 0; i < permissions.length; i++) {
                                        if (!permissionResult[i]) {
                                            setHasNoPermission(permissions[i]);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Returns true only when every flag is true. An empty array gives true.
     */
    private boolean checkPermissionResult(boolean[] resultList) {
        for (boolean result : resultList) {
            if (!result) {
                return false;
            }
        }
        return true;
    }

    /**
     * Canceled results return early, so the branches below read data without a null check. Any
     * request code other than the three selection codes and 2001 is treated as a photo result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }
        if (requestCode == ARTICLE_MODULE) {
            // A missing module index becomes 0, which the publish checks treat as no module
            // chosen.
            selectModuleId = data.getIntExtra("select_module_index", 0);
            String studioName = data.getStringExtra("select_module");
            publishArticleBean.moduleId = selectModuleId;
            binding.tvModuleValue.setText(studioName);
            checkPublishButtonState();
        } else if (requestCode == ARTICLE_LABEL) {
            articleLabelId = data.getIntArrayExtra("select_label_index");
            String[] labelNames = data.getStringArrayExtra("select_label");
            StringBuilder stringBuilder = new StringBuilder();
            // Each label is shown as "#name" plus two spaces. For example, labels a and b give "#a
            // #b  ".
            for (String s : labelNames) {
                stringBuilder.append("#" + s + "  ");
            }
            // Fewer than three labels are right-aligned, and three or more are left-aligned.
            if (labelNames.length < 3) {
                binding.tvLabelValue.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            } else {
                binding.tvLabelValue.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            }
            binding.tvLabelValue.setText(stringBuilder.toString());
            checkPublishButtonState();
        } else if (requestCode == ARTICLE_LOCATION) {
            selectCityIndex = data.getIntExtra("select_province_index", -1);
            selectCity = data.getStringExtra("select_province");
            binding.tvLocationValue.setText(selectCity);
            publishArticleBean.location = selectCity;
            checkPublishButtonState();
        } else if (requestCode != 2001) {
            // The "-1" entry is removed before new paths are added. New paths are skipped if
            // already present, so picking the same image twice keeps one copy.
            dataListImages.remove("-1");
            if (requestCode == 999) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // A single pick comes back in getData with no clip data, and a multiple pick
                    // comes back as ClipData items. Both are turned into file paths.
                    if (data.getClipData() == null && data.getData() != null) {
                        String path = FileUtils.getPathFromUri(this, data.getData());
                        if (!dataListImages.contains(path)) {
                            dataListImages.add(path);
                        }
                    }
                    for (int i = 0; data.getClipData() != null && i < data.getClipData().getItemCount(); i++) {
                        String path = FileUtils.getPathFromUri(this, data.getClipData().getItemAt(i).getUri());
                        if (!dataListImages.contains(path)) {
                            dataListImages.add(path);
                        }
                    }
                } else {
                    // Before Android 13, ImageSelector returns the chosen paths as a string list
                    // under "select_result".
                    images = data.getStringArrayListExtra("select_result");
                    for (int i = 0; i < images.size(); i++) {
                        if (!dataListImages.contains(images.get(i)))
                            dataListImages.add(images.get(i));
                    }
                }
            } else if (requestCode == 1001) {
                File newFile = null;
                try {
                    // The camera photo is re-encoded as JPEG into the app download path from
                    // Android R, or into the public Pictures folder before that. If compression
                    // throws, no photo is added.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        newFile = new Compressor(this)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(BaseConstants.getDownloadPath(this))
                                .compressToFile(curPath);
                    } else {
                        newFile = new Compressor(this)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .compressToFile(curPath);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (newFile != null) {
                    String newPath = newFile.getAbsolutePath();
                    dataListImages.add(newPath);
                }
            }
            // Starts Luban compression for each current path. Each success callback appends its
            // output to compressUrl, and failures are only logged, which leaves compressUrl
            // shorter than the photo list.
            for (String path : dataListImages) {
                compressUrl = new ArrayList<>();
                Log.d("wsz", path + "==选取图片后的全部图片路径==");
                Luban.with(ArticleActivity.this)
                        .load(path)
                        .ignoreBy(100)
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(int index, File file) {
                                Log.d("wsz", "压缩成功");
                                compressUrl.add(file.getAbsolutePath());
                            }

                            @Override
                            public void onError(int index, Throwable e) {
                                Log.d("wsz", "压缩失败" + e.getMessage());
                            }
                        }).launch();
            }

            // The add footer stays while there are fewer photos than the limit. For example, 9 of
            // 9 removes it.
            if (dataListImages.size() < maxNumPhotos) {
                setPicFooterView();
            } else {
                removeFooter();
            }
        }

    }

    /**
     * Inflates a new add-pic item and installs it as the adapter's footer each time it is called.
     */
    private void setPicFooterView() {
        View bottomView = LayoutInflater.from(this).inflate(R.layout.item_add_pic, binding.recyclerDynamic, false);
        dynamicArticleAdapter.setFooterView(bottomView);
    }

    private void removeFooter() {
        dynamicArticleAdapter.removeFooter();
    }

    /**
     * Device connection and packet callbacks from the base class are left empty, because this
     * screen does not react to Bluetooth events.
     */
    @Override
    public void connectedA(String address, String name) {

    }

    /**
     * Supplies the layout that the base class inflates into the binding.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_article;
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet1, GaiaPacket packet2) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {

    }


}
