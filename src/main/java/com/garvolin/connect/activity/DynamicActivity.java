/*
 * Lets the user build a post from up to nine image paths shown in a three-column grid, and pick a
 * location and a type for it. Pictures come from the album (request 999: the system photo picker
 * on API 33+, ImageSelector below that) or from the camera (request 1001: written to a file, then
 * compressed to JPEG), and all results arrive in onActivityResult. The paths live in dataList,
 * which the adapter shares. A trailing "add" footer stays in the grid while there are fewer than
 * nine entries. Missing permissions first get a rationale dialog, once per SettingsUtil flag;
 * after that the user is sent to the app's settings page.
 */
package com.garvolin.connect.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.DynamicArticleAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.base.DialogConfirmListener;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.dailog.SelectComTypeDialog;
import com.garvolin.connect.databinding.ActivityDynamicBinding;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.connect.view.AlertView;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.util.BaseConstants;
import com.garvolin.library.util.Compressor;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.ImageUtil;
import com.garvolin.library.util.PermissionUtil;
import com.garvolin.library.util.StringUtil;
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

public class DynamicActivity extends BluetoothActivityNew<ActivityDynamicBinding> {
    /**
     * Cap on entries in dataList. It decides whether the add footer is shown and sets how many
     * pictures the pickers may still return.
     */
    private final int maxNumPhotos = 9;
    private final int maxNumVideos = 1;
    private DynamicArticleAdapter dynamicArticleAdapter;
    /**
     * Holds the last ImageSelector result list. It is read only in the pre-API-33 album branch of
     * onActivityResult.
     */
    private List<String> images;
    /**
     * File paths of the chosen pictures. The same list instance is handed to the adapter, so any
     * change here must be followed by a notify call or a footer update to show on screen.
     */
    private List<String> dataList;
    /**
     * Read permission to report once a camera-only request finishes. It is set only when that
     * rationale is shown while image reading is also missing, and it is never cleared afterwards.
     */
    private String permissionNote = "";
    /**
     * Per-permission grant flags for the request batch now running, indexed like the permissions
     * array passed to showPermissionDialog. Each new dialog replaces the array.
     */
    private boolean[] permissionResult;
    /**
     * -1 until the type dialog returns a value. It is passed back into the dialog each time it
     * opens, presumably so the dialog can reflect the current choice.
     */
    private int type = -1;
    /**
     * Current location and its index. Both are sent to SelectCityActivity and replaced from its
     * result under request code 2001.
     */
    private String selectCity = "";
    private int selectCityIndex = -1;

    /**
     * Where the camera app writes the photo. It is set just before request 1001 starts.
     */
    private Uri photoUri;
    /**
     * Absolute path of the camera output file. onActivityResult compresses this file when request
     * 1001 returns, so it must be set before the camera intent is launched.
     */
    private String curPath;

    /**
     * Wires the title bar and the two selector rows to onClick. It also builds the picture grid
     * and installs the add-footer and delete callbacks.
     */
    @Override
    public void init() {
        binding.titleLayout.tvTitle.setText(getString(R.string.Dynamic));
        binding.titleLayout.ibBack.setOnClickListener(this);
        binding.rlSelectLocation.setOnClickListener(this);
        binding.rlSelectType.setOnClickListener(this);
        //RecyclerView
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        // Three columns. The two decorations below add 10 dp of spacing on the right and on the
        // top of each cell.
        binding.recyclerDynamic.setLayoutManager(manager);
        HashMap<String, Integer> hashMap = new HashMap<>();
        hashMap.put("right_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerDynamic.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMap));
        HashMap<String, Integer> hashMap1 = new HashMap<>();
        hashMap1.put("top_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerDynamic.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMap1));
        // Starts empty, so the grid first shows only the add footer set just below.
        dataList = new ArrayList<>();
        dynamicArticleAdapter = new DynamicArticleAdapter(this, dataList);
        binding.recyclerDynamic.setAdapter(dynamicArticleAdapter);
        setPicFooterView();
        // The footer's tap opens the take-photo / choose-from-album action sheet.
        dynamicArticleAdapter.setAddPicListener(new DynamicArticleAdapter.AddPicListener() {
            @Override
            public void addPic() {
                checkDialog();
            }
        });
        dynamicArticleAdapter.setDeletePicListener(new DynamicArticleAdapter.DeletePicListener() {
            @Override
            public void delete(int position) {
                // Removes by adapter position. The footer is then re-evaluated against the new
                // count; for example, going from 9 to 8 entries brings the add footer back.
                dataList.remove(position);
                if (dataList.size() < maxNumPhotos) {
                    setPicFooterView();
                } else {
                    removeFooter();
                }
                dynamicArticleAdapter.notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic;
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * The Bluetooth callbacks required by the base class are left empty, so this screen does not
     * react to connection events or packets.
     */
    @Override
    public void connectedA(String name, String mac) {

    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receivePacketA(GaiaPacket command, GaiaPacket command1) {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketNew(V3Packet packet) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ibBack:
                finish();
                break;
            case R.id.rlSelectLocation:
                // Sends the current selection so the city screen gets the last choice. The result
                // comes back under request code 2001.
                Intent intent = new Intent(this, SelectCityActivity.class);
                intent.putExtra("select_province", selectCity);
                intent.putExtra("select_province_index", selectCityIndex);
                startActivityForResult(intent, 2001);
                break;
            case R.id.rlSelectType:
                SelectComTypeDialog dialog = new SelectComTypeDialog(this);
                Bundle bundle = new Bundle();
                bundle.putInt("dlg_com_type", type);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "dlg_com_type");
                dialog.setDialogConfirmListener(new DialogConfirmListener() {
                    @Override
                    public void onConfirmClick(String... param) {
                        // The dialog's first parameter must be an integer string, or parseInt
                        // throws NumberFormatException.
                        type = Integer.parseInt(param[0]);
                        if (type == 1) {

                        } else if (type == 2) {

                        }
                    }
                });
                break;
        }
    }

    /**
     * Shows an action sheet whose item index selects the path: 0 is camera, 1 is album, and -1
     * only re-syncs the footer with the real item count. Each path checks its permissions first
     * and falls back to the rationale or settings dialogs when they are missing.
     */
    private void checkDialog() {
        new AlertView(null, null, getString(R.string.Cancel), null, new String[]{getString(R.string.take_photo), getString(R.string.choose_from_album)}, this, AlertView.Style.ActionSheet, new AlertView.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // The album needs either READ_MEDIA_IMAGES or READ_EXTERNAL_STORAGE. Either one is
                // accepted, whatever the API level.
                if (position == 1) {
                    if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES) || rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Intent intent = new Intent(MediaStore.ACTION_PICK_IMAGES);
                            intent.setType("image/*");
                            // Example: 6 real pictures leave 3, so the picker may return up to 3.
                            // getRealSize() is used rather than dataList.size() so the footer is
                            // not counted.
                            int remainingPhotos = maxNumPhotos - dynamicArticleAdapter.getRealSize();
                            // The photo picker only accepts EXTRA_PICK_IMAGES_MAX values greater
                            // than 1. With exactly one slot left, the extra is left out, and the
                            // picker stays in single-select mode.
                            if (remainingPhotos > 1) {
                                intent.putExtra(MediaStore.EXTRA_PICK_IMAGES_MAX, remainingPhotos);
                            }
                            startActivityForResult(intent, 999);
                        } else {
                            // Below API 33 the library selector is used with its own camera button
                            // turned off. The same remaining-count limit applies, and its paths
                            // come back in the "select_result" extra.
                            ImageSelector.builder().useCamera(false)
                                    .setMaxSelectCount(maxNumPhotos - dynamicArticleAdapter.getRealSize())
                                    .start(DynamicActivity.this, 999);
                        }
                    } else {
                        checkAlbum();
                    }
                } else if (position == 0) {
                    if (rxPermissions.isGranted(Manifest.permission.CAMERA)) {
                        if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES) || rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            //拍照图片保存文件
                            File imgFile = ImageUtil.saveFileName();
                            // If no output file could be created, nothing is launched and the
                            // sheet simply closes.
                            if (imgFile != null) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    photoUri = FileProvider.getUriForFile(DynamicActivity.this, "com.garvolin.connect.provider", imgFile);
                                } else {
                                    photoUri = ImageUtil.getDestinationUri();
                                }
                                // The path is saved because the camera result may carry no data.
                                // The compression step in onActivityResult finds the photo through
                                // this field alone.
                                curPath = imgFile.getAbsolutePath();
                                // Lets the camera app write into the provider URI passed as
                                // EXTRA_OUTPUT.
                                takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                startActivityForResult(takePhotoIntent, 1001);
                            }
                        } else {
                            checkAlbum();
                        }
                    } else {
                        // These flags record whether each rationale was already shown. A false
                        // flag means this is the first ask, so a rationale and a runtime request
                        // follow; a true flag means the settings dialog is shown.
                        boolean CAMERA = SettingsUtil.get("permission_camera", false);
                        boolean READ = SettingsUtil.get("permission_image", false);
                        if (!CAMERA) {
                            SettingsUtil.save("permission_camera", true);
                            if (!READ) {
                                SettingsUtil.save("permission_image", true);
                                // When neither rationale has been shown yet, camera and image
                                // access are asked in one batch. On API 33+ that is
                                // READ_MEDIA_IMAGES; below it, both storage permissions.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    String content = getString(R.string.PermissionCamera) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionCameraFunction) + "\n" +
                                            getString(R.string.PermissionReadImages) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionReadImagesFunction);
                                    showPermissionDialog(content, Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES);
                                } else {
                                    String content = getString(R.string.PermissionCamera) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionCameraFunction) + "\n" +
                                            getString(R.string.PermissionStorage) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionStorageFunction);
                                    showPermissionDialog(content, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                }
                            } else {
                                String content = "";
                                // The image rationale was already shown, so only the camera is
                                // requested. If image reading is still missing, its name is kept
                                // in permissionNote and reported once the camera request returns.
                                if (!rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES) && !rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                        permissionNote = Manifest.permission.READ_MEDIA_IMAGES;
                                    } else {
                                        permissionNote = Manifest.permission.READ_EXTERNAL_STORAGE;
                                    }
                                }
                                content = getString(R.string.PermissionCamera) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionCameraFunction);
                                showPermissionDialog(content, Manifest.permission.CAMERA);
                            }
                        } else {
                            // This branch is reached only when the camera is not granted, so the
                            // camera settings dialog is the one shown here.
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
                    // Re-applies the footer rule: with fewer than 9 real items the add footer is
                    // restored, and otherwise it is removed.
                    if (dynamicArticleAdapter.getRealSize() < maxNumPhotos) {
                        setPicFooterView();
                    } else {
                        removeFooter();
                    }
                }
            }
        }).show();
    }

    /**
     * Album-only version of the permission flow. The first time, a rationale and request for
     * READ_MEDIA_IMAGES (API 33+) or both storage permissions; after that, the settings dialog for
     * whichever read permission is missing.
     */
    private void checkAlbum() {
        boolean READ = SettingsUtil.get("permission_image", false);
        if (!READ) {
            SettingsUtil.save("permission_image", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                String content = getString(R.string.PermissionReadImages) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionReadImagesFunction);
                showPermissionDialog(content, Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                String content = getString(R.string.PermissionStorage) + getString(R.string.SmartMaoHao) + getString(R.string.PermissionStorageFunction);
                showPermissionDialog(content, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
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
     * Tells the user a permission is off. The right button leads to the app's system settings
     * page. Any name other than the three handled here leaves the message empty.
     */
    private void setHasNoPermission(String name) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.NoPermissionTitle));
        String noPermissionContent = "";
        // The permission's display name fills both placeholders of the NoPermissionContent format
        // string.
        if (name.equals(Manifest.permission.CAMERA)) {
            noPermissionContent = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionCamera), getString(R.string.PermissionCamera));
        } else if (name.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            noPermissionContent = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionReadImages), getString(R.string.PermissionReadImages));
        } else if (name.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            noPermissionContent = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionStorage), getString(R.string.PermissionStorage));
        }
        customDialog.setMessage(noPermissionContent, Gravity.LEFT);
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
                // The dialog is closed before leaving for the settings screen. Nothing re-checks
                // permissions when the user comes back.
                customDialog.cancel();
                PermissionUtil.getAppDetailSettingIntent(DynamicActivity.this);
            }
        });
    }

    /**
     * Shows a rationale. Only if the user confirms is the runtime request made, and its results
     * are collected in permissionResult. Cancelling makes no request, although the caller has
     * already set the "asked" flag.
     */
    private void showPermissionDialog(String content, String... permissions) {
        // Reset here so flags from an earlier batch cannot leak into this one.
        permissionResult = new boolean[permissions.length];
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.PermissionRequestTitle));
        customDialog.setMessage(getString(R.string.PermissionRequestContent) + "\n\n" + content + "\n" + getString(R.string.PermissionRefuseResult), Gravity.LEFT);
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
                // requestEach emits one Permission result per requested name, so accept runs once
                // for each.
                rxPermissions.requestEach(permissions)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                // Flags already true stay true. Every other slot is set to the
                                // grant state only when this emission is for that slot's name.
                                // Example with [CAMERA, READ_MEDIA_IMAGES]: CAMERA granted gives
                                // [true,false]; READ_MEDIA_IMAGES denied keeps [true,false], so
                                // READ_MEDIA_IMAGES is reported.
                                for (int i = 0; i < permissions.length; i++) {
                                    if (permissionResult[i]) {

                                    } else {
                                        permissionResult[i] = permission.name.equals(permissions[i]) ? permission.granted : false;
                                    }
                                }
                                // In the camera-only request, a pending read permission kept in
                                // permissionNote is reported as soon as the camera result arrives,
                                // whether or not the camera was granted.
                                if (permission.name.equals(Manifest.permission.CAMERA)) {
                                    if (permissions.length == 1) {
                                        if (!StringUtil.isEmpty(permissionNote)) {
                                            setHasNoPermission(permissionNote);
                                        }
                                    }
                                }
                                // The emission for the last requested name is treated as the end
                                // of the batch. If any flag is false at that point, the first
                                // denied permission is reported.
                                if (permission.name.equals(permissions[permissions.length - 1])) {
                                    if (!checkPermissionResult(permissionResult)) {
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
            }
        });
    }

    /**
     * True only when every flag is true. An empty array also yields true.
     */
    private boolean checkPermissionResult(boolean[] permissionResult) {
        for (boolean item : permissionResult) {
            if (!item)
                return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that were cancelled are ignored. Results without data are ignored, except the
        // camera result, which may carry no data.
        if (resultCode != Activity.RESULT_CANCELED && (data != null || requestCode == 1001)) {
            // Request 2001 is the city picker. The index falls back to -1 when the extra is
            // absent.
            if (requestCode == 2001) {
                selectCityIndex = data.getIntExtra("select_province_index", -1);
                selectCity = data.getStringExtra("select_province");
                binding.tvLocationValue.setText(selectCity);
            } else {
                // Removes the first element equal to "-1", if there is one, before new paths are
                // added. This is a removal by value, not by index.
                dataList.remove("-1");
                if (requestCode == 999) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // A single pick arrives as getData() without ClipData; several picks
                        // arrive as ClipData items. The contains checks keep one entry per path,
                        // so the same picture picked twice is listed once.
                        if (data.getClipData() == null && data.getData() != null) {
                            String filePath = FileUtils.getPathFromUri(this, data.getData());
                            if (!dataList.contains(filePath)) {
                                dataList.add(filePath);
                            }
                        }
                        for (int i = 0; data.getClipData() != null && i < data.getClipData().getItemCount(); i++) {
                            String filePath = FileUtils.getPathFromUri(this, data.getClipData().getItemAt(i).getUri());
                            if (!dataList.contains(filePath)) {
                                dataList.add(filePath);
                            }
                        }
                    } else {
                        // The library returns plain file paths, so they are added without URI
                        // conversion. A path already in the list is skipped.
                        images = data.getStringArrayListExtra("select_result");
                        for (int i = 0; i < images.size(); i++) {
                            if (!dataList.contains(images.get(i))) {
                                dataList.add(images.get(i));
                            }
                        }
                    }
                } else if (requestCode == 1001) {
                    File actualImage = null;
                    try {
                        // The photo at curPath is compressed to JPEG. On API 30+ the output goes
                        // to the app's download path, and below that to the public Pictures
                        // directory.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            actualImage = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(BaseConstants.getDownloadPath(this))
                                    .compressToFile(curPath);
                        } else {
                            actualImage = new Compressor(this)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                    .compressToFile(curPath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // If compression threw, actualImage stays null and the photo is dropped
                    // silently. Camera paths skip the duplicate check the album paths use.
                    if (actualImage != null) {
                        String path = actualImage.getAbsolutePath();
                        dataList.add(path);
                    }
                }
                for (String item : dataList) {
                    Log.d("wsz", item);
                }
                // Example: 7 existing paths plus 2 picked make 9, so the footer is removed. With 8
                // the add footer stays.
                if (dataList.size() < maxNumPhotos) {
                    setPicFooterView();
                } else {
                    removeFooter();
                }
            }
        }
    }

    /**
     * Inflates a fresh footer view on each call. Passing the RecyclerView as parent with attach
     * set to false gives the view proper layout params without adding it to the list.
     */
    private void setPicFooterView() {
        View view = LayoutInflater.from(this)
                .inflate(R.layout.item_add_pic, binding.recyclerDynamic, false);
        dynamicArticleAdapter.setFooterView(view);
    }

    private void removeFooter() {
        dynamicArticleAdapter.removeFooter();
    }
}
