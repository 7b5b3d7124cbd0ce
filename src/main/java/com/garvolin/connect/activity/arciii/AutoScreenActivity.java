/*
 * Lets the user preview a 386x320 image, optionally replace it from the gallery, and upload it as
 * RGB565 pixels over BLE, showing progress and the result. When the BLE link is already up,
 * uploadImg sends the ARCIII_AUTO_SCREEN header command at once. Otherwise a wallpaper command
 * goes over the V5 link, and its response starts a case connection to caseAdr; a "ready"
 * connectedCase callback then calls uploadImg. The device's first acceptance in receiveCommandCase
 * triggers sendNextPack to stream finalBinary, and the second marks success. While data streams,
 * runnable1 polls BleServiceTest.currentFlag each second to move the progress bar, and setState
 * keeps mStatus and the visible controls in step with each phase.
 */
package com.garvolin.connect.activity.arciii;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.dailog.CustomDialog;
import com.garvolin.connect.databinding.ActivityAutoScreenBinding;
import com.garvolin.connect.util.SettingsUtil;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.FileUtils;
import com.garvolin.library.util.GlideEngine;
import com.garvolin.library.util.ImageFileCropEngine;
import com.garvolin.library.util.PermissionUtil;
import com.midetor.spplibrary.BLManager;
import com.midetor.spplibrary.BluetoothStateListenerCase;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.ble.BleCommandsArcIII;
import com.midetor.spplibrary.ble.BleManager;
import com.midetor.spplibrary.ble.BleServiceTest;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.ResponsePacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;
import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.functions.Consumer;

import java.nio.IntBuffer;
import java.util.ArrayList;
import static com.midetor.spplibrary.v5.common.V5CommandIds.*;

/**
 * Implements BluetoothStateListenerCase, so it only gets link callbacks after onResume registers
 * it with BLManager; most A-side and packet callbacks are left empty.
 */
public class AutoScreenActivity extends BluetoothActivityNew<ActivityAutoScreenBinding>
        implements View.OnClickListener, BluetoothStateListenerCase {
    private String Tag = "AutoScreenActivity";
    private Bitmap bitmap;
    /**
     * onActivityResult decodes a picked image only when the result carries this request code.
     */
    private static final int REQUEST_CODE = 999;
    /**
     * Device address passed to BLManager.startConnectCase once the V5 link answers the wallpaper
     * command.
     */
    private String caseAdr = "";
    /**
     * Selects the failure text and the V5 command, and feeds bytes[1] of the upload header as
     * currentSelect - 1: 0 gives 0xFF and 1 gives 0x00.
     */
    private int currentSelect = 0;
    /**
     * 1 lets the user pick another image before and after an upload; 0 sets the wallpaper title
     * and keeps the image locked.
     */
    private int type = 1;
    /**
     * Last state passed to setState (0 idle, 1 sending, 2 success, 3 failure); sppDisconnectedCase
     * treats a drop as a failure only while this is 1.
     */
    private int mStatus;
    /**
     * A 4-byte header followed by 2 bytes per pixel, built by uploadImg and cut into packets by
     * sendNextPack; for 386x320 it is 4 + 123520 * 2 = 247044 bytes.
     */
    private byte[] finalBinary;
    /**
     * Packet count as a float, set in sendNextPack; it starts at 1 so runnable1 never divides by
     * zero. With MTU 247 the packet size is 244, giving 247044 / 244 ≈ 1012.48.
     */
    private float mtuNum=1;
    /**
     * True until the device accepts the header command; it decides whether the next acceptance
     * starts streaming or reports completion.
     */
    private boolean isFirstPack = true;
    private String textFail = "";
    Handler handler;
    /**
     * One grant flag per requested permission, allocated anew for each permission dialog.
     */
    private boolean[] permissionResult;
    /**
     * Progress poller: the fraction is (mtuNum - currentFlag) / mtuNum. For example, mtuNum
     * 1012.48 with currentFlag 506.24 gives 0.5 on a bar whose maximum is 1.
     */
    Runnable runnable1 = new Runnable() {
        @Override
        public void run() {
            Log.e("HA", "run: " + (mtuNum - BleServiceTest.currentFlag) / mtuNum);
            float i = (mtuNum - BleServiceTest.currentFlag) / mtuNum;
            // Values below 0 or at 1 or above are ignored, so a flag that exceeds mtuNum or
            // reaches zero does not move the bar.
            if (i>=0&&i<1) {
                binding.circleProgressBar.setProgress((mtuNum - BleServiceTest.currentFlag) / mtuNum);
            }
            // Reposts itself every second; only removeCallbacks on success, failure, disconnect or
            // destroy stops it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void init() {
        binding.titleLayout.ibBack.setVisibility(View.GONE);
        binding.titleLayout.ibRight.setVisibility(View.GONE);
        binding.btUpload.setOnClickListener(this);
        binding.tvCancel.setOnClickListener(this);
        binding.flImg.setOnClickListener(this);
        // Maximum 1 makes the bar take the 0..1 fraction computed in runnable1 directly.
        binding.circleProgressBar.setMax(1);
        binding.circleProgressBar.setStyle(0);
        binding.circleProgressBar.setProgress(0);
        binding.circleProgressBar.setBGColor(getResources().getColor(R.color.transparent));
        binding.circleProgressBar.setProgressColor(getResources().getColor(R.color.white));
        // The caller hands over the image itself; if the extra is absent, bitmap stays null and
        // uploadImg sends nothing.
        bitmap = (Bitmap) getIntent().getParcelableExtra("bitmap");
        caseAdr = getIntent().getStringExtra("caseAdr");
        currentSelect = getIntent().getIntExtra("currentSelect", 0);
        type = getIntent().getIntExtra("type", 1);
        if (type==0){
            binding.titleLayout.tvTitle.setText(R.string.WallpaperSelection);
        } else {
            binding.titleLayout.tvTitle.setText(R.string.AutoScreen);
        }
        // The failure text is fixed here from currentSelect and reused by every later failure in
        // setState(3).
        if (currentSelect==0) {
            textFail = getResources().getString(R.string.ScreenUploadFail) + "\n" + getResources().getString(R.string.ScreenUpLoadFailNor);
        } else {
            textFail = getResources().getString(R.string.ScreenUploadFail) + "\n" + getResources().getString(R.string.ScreenUpLoadFailStu);
        }
        // Preview with centre crop and 54dp rounded corners; the same request is repeated wherever
        // the bitmap changes.
        Glide.with(this).load(bitmap)
                .apply(new RequestOptions()
                        .centerCrop()
                        .priority(Priority.HIGH)
                        .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DpUtil.dp2px(this, 54)))))
                .into(binding.ivImg);
        setState(0);
        // Created on the main thread; runnable1 and sendNextPack post to it, so they rely on init
        // having run.
        handler = new Handler();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered on every resume so BLManager callbacks reach this screen while it is in
        // front.
        BLManager.getInstance().setListnerCase(this);
    }

    private void setState(int status) {
        mStatus = status;
        switch (status){
            // Idle: the image is tappable only when type is 1, and the mask that invites a tap is
            // shown only then.
            case 0://初始状态
                binding.btUpload.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.tvLoadInfo.setVisibility(View.GONE);
                if (type==1) {
                    binding.flImg.setEnabled(true);
                    binding.ivMaskOut.setVisibility(View.VISIBLE);
                } else {
                    binding.flImg.setEnabled(false);
                    binding.ivMaskOut.setVisibility(View.INVISIBLE);
                }
                binding.rlProgress.setVisibility(View.GONE);
                break;
            // Sending hides every action, locks the image and resets the bar to 0 before runnable1
            // starts updating it.
            case 1://正在发送
                binding.btUpload.setVisibility(View.GONE);
                binding.tvCancel.setVisibility(View.GONE);
                binding.tvLoadInfo.setVisibility(View.VISIBLE);
                binding.tvLoadInfo.setText(R.string.ScreenUploading);
                binding.tvLoadInfo.setTextColor(getResources().getColor(R.color.color_A78E5B));
                binding.ivMaskOut.setVisibility(View.GONE);
                binding.flImg.setEnabled(false);
                binding.circleProgressBar.setProgress(0);
                binding.rlProgress.setVisibility(View.VISIBLE);
                break;
            // With type 0 the upload button becomes INVISIBLE, so a wallpaper cannot be sent twice
            // from this screen.
            case 2://发送成功
                if (type==1) {
                    binding.btUpload.setVisibility(View.VISIBLE);
                    binding.ivMaskOut.setVisibility(View.VISIBLE);
                    binding.flImg.setEnabled(true);
                } else {
                    binding.btUpload.setVisibility(View.INVISIBLE);
                    binding.ivMaskOut.setVisibility(View.INVISIBLE);
                    binding.flImg.setEnabled(false);
                }
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.tvLoadInfo.setText(R.string.ScreenUploadSuccess);
                binding.tvLoadInfo.setTextColor(getResources().getColor(R.color.color_A78E5B));
                binding.rlProgress.setVisibility(View.GONE);
                break;
            // Failure keeps the upload button visible so the user can retry with the same bitmap.
            case 3://发送失败
                if (type==1) {
                    binding.ivMaskOut.setVisibility(View.VISIBLE);
                    binding.flImg.setEnabled(true);
                } else {
                    binding.ivMaskOut.setVisibility(View.INVISIBLE);
                    binding.flImg.setEnabled(false);
                }
                binding.btUpload.setVisibility(View.VISIBLE);
                binding.tvCancel.setVisibility(View.VISIBLE);
                binding.tvLoadInfo.setText(textFail);
                binding.tvLoadInfo.setTextColor(getResources().getColor(R.color.color_EE0034));
                binding.rlProgress.setVisibility(View.GONE);
                break;
        }
        Log.e(Tag, "setState: " + status);
    }

    @Override
    public String getKey() {
        return getLocalClassName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_screen;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Leaving drops any BLE link first so the device is not left connected after the
            // screen closes.
            case R.id.ibBack:
            case R.id.tvCancel:
                if (BleManager.getInstance().isConnected()) {
                    BleManager.getInstance().disconnect();
                }
                finish();
                break;
            case R.id.btUpload:
                // The uploading state is shown before either path, since both finish
                // asynchronously.
                setState(1);
                // With BLE already connected the header goes out at once; otherwise the V5 link is
                // asked first and receivePacketNew continues the flow.
                if (BleManager.getInstance().isConnected()) {
                    uploadImg();
                } else {
                    if (currentSelect==0) {
                        // The one-byte argument differs by target: 0 for the first choice and 1
                        // for the other.
                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CASE_WALLPAPER, new byte[]{(byte) 0});
                    } else {
                        V5BLManager.getInstance().sendCommand(mContext, ARC_III_SET_CASE_WALLPAPER_STUDENT, new byte[]{(byte) 1});
                    }
                }
                break;
            case R.id.flImg:
                // Taps only arrive here while setState has enabled flImg, which needs type 1.
                selectCover();
                break;
        }
    }

    private void uploadImg() {
        // Without a bitmap nothing is sent and the screen stays in the sending state.
        if (bitmap!=null) {
            // Reset so the next ARCIII_AUTO_SCREEN acceptance is taken as the go-ahead to stream
            // data.
            isFirstPack = true;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int centerPixel = bitmap.getPixel(width/2, height/2); // 中心像素
            int leftUpPixel = bitmap.getPixel(width / 3, height / 3); // 左上像素
            int leftDownPixel = bitmap.getPixel(width / 3, height * 2 / 3); // 左下像素
            int rightUpPixel = bitmap.getPixel(width * 2 / 3, height / 3); // 右上像素
            int rightDownPixel = bitmap.getPixel(width * 2 / 3, height * 2 / 3); // 右下像素
            int midLeftPixel = bitmap.getPixel(width * 5 / 12, width * 5 / 12);
            int midRightPixel = bitmap.getPixel(width * 5 / 12, width * 7 / 12);
            int midTopPixel = bitmap.getPixel(width * 7 / 12, width * 5 / 12);
            int midBottomPixel = bitmap.getPixel(width * 7 / 12, width * 7 / 12);
            int total = 0;
            // Samples a 20 by 10 grid for brightness. For 386x320, dX runs from 128 to 249;
            // because dY divides by 20 while j stops at 9, dY runs from 106 to 153, the upper half
            // of the middle third.
            for (int i = 0; i < 20; i++) {
                for (int j = 0; j < 10; j++) {
                    int dX = width / 3 * i / 20 + width / 3;
                    int dY = height / 3 * j / 20 + height / 3;
                    int pixel = bitmap.getPixel(dX, dY);
                    // Weighted luma with 0.299/0.587/0.114 weights, giving 0..255 per sample.
                    int brightness = (int) (0.299 * Color.red(pixel) + 0.587 * Color.green(pixel) + 0.114 * Color.blue(pixel));
                    total += brightness;
                }
            }
            // Mean over the 200 samples, an integer in 0..255.
            int avgBrightness = total / 200;
            int[] pixel_array = new int[width * height];
            // Row-major ARGB pixels, one int each, with stride equal to the width.
            bitmap.getPixels(pixel_array, 0, width, 0, 0, width, height);
            // header: format 4, width at bit 10, height at bit 21
            int head = 4 | width << 10 | height << 21;
            head = head >>> 0;
            int[] rgb565Array = convertToRGB565(pixel_array);
            // The buffer wraps a copy of the RGB565 values, so intArray holds the same values in
            // the same order.
            IntBuffer buffer = IntBuffer.allocate(rgb565Array.length);
            buffer.put(rgb565Array);
            int[] intArray = buffer.array();
            int byteSize = intArray.length * 2;
            finalBinary = new byte[byteSize + 4];
            // The header is written little-endian, lowest byte first.
            finalBinary[0] = (byte) (head & 0xff);
            finalBinary[1] = (byte) ((head & 0xff00) >> 8);
            finalBinary[2] = (byte) ((head & 0xff0000) >> 16);
            finalBinary[3] = (byte) ((head & 0xff000000) >> 24);
            for (int i = 0; i < intArray.length; i++) {
                // Each pixel is stored as two bytes, low byte first; the upper 16 bits of the int
                // are always zero after conversion.
                finalBinary[i * 2 + 4] = (byte) (intArray[i] & 0xff);
                finalBinary[i * 2 + 5] = (byte) ((intArray[i] >> 8) & 0xff);
            }
            // The command payload has the same length as finalBinary, but only the first two bytes
            // are set and the rest stay zero.
            byte[] bytes = new byte[finalBinary.length];
            // dark images (average brightness below 100) get flag 0xff
            if (avgBrightness<100) {
                bytes[0] = (byte) 0xff;
            } else {
                bytes[0] = (byte) 0x00;
            }
            // currentSelect 0 wraps to 0xFF, and 1 gives 0x00.
            bytes[1] = (byte) (currentSelect - 1);
            Log.e("HA", "uploadImg: sendCommand");
            // Only the header command goes out here; the pixel data follows after the device
            // answers in receiveCommandCase.
            BleManager.getInstance().sendARCIIICommand(BleCommandsArcIII.ARCIII_AUTO_SCREEN, bytes);
        }
    }

    /**
     * Sends the whole image in one loop despite its name, cutting finalBinary into MTU - 3 byte
     * packets because the ATT header takes 3 bytes of each write.
     */
    private void sendNextPack() {
        int packSize = BleManager.getInstance().getMtuSize() - 3;
        mtuNum = (float) (finalBinary.length) / (float) packSize;
        Log.e("HA", "uploadImg: sendData");
        // Starts the progress poller right away; it keeps running until a reply, a disconnect or
        // onDestroy removes it.
        handler.postDelayed(runnable1, 0);
        // Rounding up adds a final short packet. With 247044 bytes and 244-byte packets, count is
        // 1013 and the last packet carries 247044 - 244 * 1012 = 116 bytes.
        int count = (int) Math.ceil((mtuNum));
        for (int i = 0; i < count; i++) {
            // True only for the last packet when the length is not an exact multiple of packSize;
            // an exact multiple never takes this branch.
            if (packSize * (i + 1) > finalBinary.length) {
                byte[] remainedItem =
                        new byte[finalBinary.length - packSize * i];
                System.arraycopy(finalBinary, packSize * i, remainedItem, 0,
                        remainedItem.length);
                BleManager.getInstance().sendData(remainedItem);
            } else {
                byte[] temp = new byte[packSize];
                System.arraycopy(finalBinary, packSize * i, temp, 0, temp.length);
                BleManager.getInstance().sendData(temp);
            }
        }
    }

    /**
     * Packs ARGB into 5-6-5 bits and drops alpha. For example, 0xFF336699 gives red 51>>3=6, green
     * 102>>2=25 and blue 153>>3=19, so 6<<11 | 25<<5 | 19 = 0x3333.
     */
    private int[] convertToRGB565(int[] source) {
        int[] target = new int[source.length];
        for (int i = 0; i < source.length; i++) {
            int color = source[i];
            int blue = (color & 0xff);
            int green = (color >> 8 & 0xff);
            int red = (color >> 16 & 0xff);
            int rgb565 = ((blue >> 3) & 0x1f) | (((green >> 2) & 0x3f) << 5) | (((red >> 3) & 0x1f) << 11);
            target[i] = rgb565;
        }
        return target;
    }

    @Override
    public void sppDisconnectedA() {
        // Returns to MainActivity only when neither the BLE link nor the V5 link remains
        // connected.
        if (!BleManager.getInstance().isConnected() && !V5BLManager.getInstance().isConnected()) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    @Override
    public void sppConnectFailedA() {
        // Only logged; a failed connection leaves the state unchanged.
        Log.e("HA", "sppConnectFailedA: ");
    }

    @Override
    public void receivePacketNew(V3Packet packet) {
        if (!isFinishing()) {
            // Callbacks may arrive off the main thread, so the views are only touched inside
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (packet.getFeature() == V5_FEATURE_ID) {
                        switch (packet.getType()) {
                            case RESPONSE:
                                ResponsePacket responsePacket = (ResponsePacket) packet;
                                responsePacket.getData();
                                int command = responsePacket.getCommand();
                                // Either wallpaper command's response starts the case connection
                                // to caseAdr; connectedCase later starts the upload.
                                if (command==ARC_III_SET_CASE_WALLPAPER||command==ARC_III_SET_CASE_WALLPAPER_STUDENT) {
                                    BLManager.getInstance().startConnectCase(caseAdr);
                                    // Ten-second watchdog: if BLE is still down by then, the
                                    // upload is marked failed and case scanning stops.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!BleManager.getInstance().isConnected()) {
                                                setState(3);
                                                BLManager.getInstance().stopScanCase();
                                            }
                                        }
                                    }, 10000);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("HA", "onActivityResult: " + requestCode + "//" + resultCode);
        if (resultCode==RESULT_OK) {
            if (requestCode == REQUEST_CODE && data != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // On Android 13 and later the pick arrives as ClipData, and only its first
                    // item is used.
                    bitmap = BitmapFactory.decodeFile(FileUtils.getPathFromUri(this, data.getClipData().getItemAt(0).getUri()));
                } else {
                    ArrayList<String> result = data.getStringArrayListExtra("select_result");
                    bitmap = BitmapFactory.decodeFile(result.get(0));
                }
                // Centre-crops to a 386:320 ratio before scaling. Portrait 1080x1920 keeps a
                // height of 1080*320/386 = 895 starting at y=512; landscape 1920x1080 keeps a
                // width of 1080*386/320 = 1302 starting at x=309.
                if (bitmap.getWidth() < bitmap.getHeight()) {
                    int newHeight = bitmap.getWidth() * 320 / 386;
                    bitmap = Bitmap.createBitmap(bitmap, 0, (bitmap.getHeight() - newHeight) / 2, bitmap.getWidth(), newHeight);
                } else {
                    int newWidth = bitmap.getHeight() * 386 / 320;
                    bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - newWidth) / 2, 0, newWidth, bitmap.getHeight());
                }
                // The final size always matches the 386x320 frame that uploadImg encodes into the
                // header.
                bitmap = Bitmap.createScaledBitmap(bitmap, 386, 320, true);
            }
            Glide.with(this).load(bitmap)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .priority(Priority.HIGH)
                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DpUtil.dp2px(this, 54)))))
                    .into(binding.ivImg);
        }
    }

    private void selectCover() {
        // Either permission is enough to open the picker; when both are missing, checkAlbum
        // decides which dialog to show.
        if (rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)|| rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine()) //设置图片加载引擎
                    .setCropEngine(new ImageFileCropEngine(386, 320))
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
                            // Single selection with direct return means one item arrives, and only
                            // the first is read.
                            LocalMedia media = result.get(0);
                            String path = media.getAvailablePath();
                            Log.d("wsz", PictureMimeType.isContent(path) + "==" + !media.isCut() + "--" + !media.isCompressed());
                            bitmap = BitmapFactory.decodeFile(path);
                            // Scaled, not cropped, so any ratio difference left after cropping
                            // becomes a stretch.
                            bitmap = Bitmap.createScaledBitmap(bitmap, 386, 320, true);
                            Glide.with(mContext).load(bitmap)
                                    .apply(new RequestOptions()
                                            .centerCrop()
                                            .priority(Priority.HIGH)
                                            .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(DpUtil.dp2px(mContext, 54)))))
                                    .into(binding.ivImg);
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
        } else {
            checkAlbum();
        }
    }

    private void checkAlbum() {
        if (!SettingsUtil.get("permission_image", false)) {//保存是否请求过权限记录
            // The flag is saved before the dialog appears, so the explanation dialog shows only
            // once per install and later denials go to the settings dialog.
            SettingsUtil.save("permission_image", true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                showPermissionDialog(getString(R.string.PermissionReadImages) + getString(R.string.SmartMaoHao)
                        + getString(R.string.PermissionReadImagesFunction), Manifest.permission.READ_MEDIA_IMAGES);
            } else {
                showPermissionDialog(getString(R.string.PermissionStorage) + getString(R.string.SmartMaoHao)
                        + getString(R.string.PermissionStorageFunction), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {//已经请求过权限，判断是否有权限
            // On Android 13 and later READ_MEDIA_IMAGES is checked first, so whenever it is
            // missing there, the settings dialog names it rather than storage.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES)) {
                setHasNoPermission(Manifest.permission.READ_MEDIA_IMAGES);
            } else if (!rxPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                setHasNoPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    private void showPermissionDialog(String content, final String... permissions) {
        // A fresh array per dialog, so flags from an earlier request never carry over.
        permissionResult = new boolean[permissions.length];
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.PermissionRequestTitle));
        customDialog.setMessage(getString(R.string.PermissionRequestContent) + "\n\n"+content+"\n"+getString(R.string.PermissionRefuseResult),  3);
        customDialog.show();
        customDialog.setLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Declining only closes the dialog; no permission is requested.
                customDialog.cancel();
            }
        });
        customDialog.setRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.cancel();
                // requestEach emits one Permission per requested name, in order.
                rxPermissions.requestEach(permissions)
                        .subscribe(new Consumer<Permission>() {
                            @Override
                            public void accept(Permission permission) throws Exception {
                                for (int i = 0; i < permissions.length; i++) {
                                    // A slot that is already true stays true; a false slot becomes
                                    // true only when this emission names that permission and it
                                    // was granted.
                                    if (!permissionResult[i]) {//当前不是同意
                                        permissionResult[i] = permission.name.equals(permissions[i]) && permission.granted;
                                    }
                                }
                                // The outcome is judged only after the emission for the last name.
                                // With one permission, a grant leaves nothing more to do (the
                                // picker opens on the next tap), and a denial opens the settings
                                // dialog for permissions[0].
                                if (permission.name.equals(permissions[permissions.length-1])) {
                                    if (!checkPermissionResult(permissionResult)) {
                                        setHasNoPermission(permissions[0]);
                                    }
                                }
                            }
                        });
            }
        });
    }

    private void setHasNoPermission(String permission) {
        CustomDialog customDialog = new CustomDialog(this);
        customDialog.setTitleVisibility(getString(R.string.NoPermissionTitle));
        String content = "";
        // Both placeholders of NoPermissionContent get the same permission label; a permission
        // other than these two leaves the message empty.
        if (permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
            content = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionReadImages), getString(R.string.PermissionReadImages));
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            content = String.format(getString(R.string.NoPermissionContent), getString(R.string.PermissionStorage), getString(R.string.PermissionStorage));
        }
        customDialog.setMessage(content, 3);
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
                // The right button sends the user to this app's system settings through
                // PermissionUtil.
                PermissionUtil.getAppDetailSettingIntent(AutoScreenActivity.this);
            }
        });
    }

    /**
     * True only when every flag is set; an empty array also gives true.
     */
    private boolean checkPermissionResult(boolean[] permissionResult) {
        boolean result = true;
        for (int i = 0; i < permissionResult.length; i++) {
            if (!permissionResult[i]) {
                result = false;
                break;
            }
        }
        return result;
    }

    @Override
    public void connectedA(String mac, String deviceName) {

    }

    @Override
    public void connectedCase(String mac, String deviceName) {
        Log.e("HAH", "connectedA: " + mac);
        // The first marker string asks BLManager to open the case BLE link by device name; a null
        // mac is ignored by both checks.
        if (mac != null && mac.equals("测试")) {
            BLManager.getInstance().connectCaseBle(deviceName);
        }
        // "ready" marks the case link as set up, which starts the upload begun by the wallpaper
        // command path.
        if (mac != null && mac.equals("ready")) {
            uploadImg();
        }
    }

    @Override
    public void receivePacketA(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receivePacketCase(GaiaPacket gaiaPacket, GaiaPacket gaiaPacket1) {

    }

    @Override
    public void receiveCommandCase(Command command) {
        command.getPayload();
        int commandId = command.getCommandId();
        // Replies to other command IDs are ignored here.
        if (commandId==BleCommandsArcIII.ARCIII_AUTO_SCREEN) {
            if (command.getPayload()[0] == 0x01) {// 1 means the device accepted the data
                // The first acceptance answers the header and starts the data; the next acceptance
                // answers the data and ends the upload.
                if (isFirstPack) {
                    isFirstPack = false;
                    sendNextPack();
                } else {
                    setState(2);
                    // The poller stops before the disconnect, so the bar is not updated after
                    // success is shown.
                    handler.removeCallbacks(runnable1);
                    BleManager.getInstance().disconnect();
                }
            } else {
                // The queue is reset only when the header was refused, since no image packets have
                // been sent by then.
                if (isFirstPack) {
                    BleManager.getInstance().resetQueue();
                }
                setState(3);
                handler.removeCallbacks(runnable1);
            }
        }
    }

    @Override
    public void sppDisconnectedCase() {
        if (!BleManager.getInstance().isConnected()) {
            // A disconnect after success finds mStatus at 2 and changes nothing, because
            // setState(2) runs before the deliberate disconnect.
            if (mStatus==1) {
                setState(3);
                // The handler may still be null if this callback arrives before init has run.
                if (handler != null) {
                    handler.removeCallbacks(runnable1);
                }
            }
        }
    }

    @Override
    public void sppConnectFailedCase() {

    }

    @Override
    public void receiveV3PacketCase(V3Packet v3Packet) {

    }

    @Override
    public void receiveCommandA(Command cmd) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back disconnects BLE and finishes, just like the cancel button, before the default key
        // handling runs.
        if (keyCode==KeyEvent.KEYCODE_BACK) {
            if (BleManager.getInstance().isConnected()) {
                BleManager.getInstance().disconnect();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the link here ends any transfer still in progress when the screen goes away.
        if (BleManager.getInstance().isConnected()) {
            BleManager.getInstance().disconnect();
        }
        if (handler!=null) {
            // Without this, runnable1 would keep reposting every second after the activity is
            // destroyed.
            handler.removeCallbacks(runnable1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is set again on every pause, just before uploadPageInfo is called.
        currentPage = "PAGE_GARVOLIN_UPLOAD_WALLPAPER";
        uploadPageInfo();
    }
}
