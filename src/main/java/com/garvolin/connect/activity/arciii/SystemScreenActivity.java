/*
 * Shows a two-column grid of wallpaper images fetched from the network and, when one is tapped,
 * downloads it, scales it and opens AutoScreenActivity with it. The list is reloaded on every
 * onResume through getSystemScreen, which fills dataListImages, the same list instance the adapter
 * displays. A tap shows a loading view and disables the grid, downloads the image into the app's
 * external files directory as system.png, decodes it and passes the scaled bitmap on together with
 * caseAdr and currentSelect taken from the launching intent. Most Bluetooth callbacks do nothing;
 * after an SPP disconnect with the manager no longer connected, it returns to MainActivity.
 */
package com.garvolin.connect.activity.arciii;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.activity.MainActivity;
import com.garvolin.connect.adapter.SystemScreenAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.BannerBean;
import com.garvolin.connect.databinding.ActivitySystemScreenBinding;
import com.garvolin.connect.util.Constants;
import com.garvolin.connect.util.NetWorkUtil;
import com.garvolin.library.base.RecyclerViewSpacesItemDecoration;
import com.garvolin.library.bean.BaseResult;
import com.garvolin.library.network.DefaultObserver;
import com.garvolin.library.util.DpUtil;
import com.garvolin.library.util.ToastUtil;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.V5BLManager;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SystemScreenActivity extends BluetoothActivityNew<ActivitySystemScreenBinding> implements View.OnClickListener {

    /**
     * Holds the decoded download; it is then replaced by the 386x320 scaled copy that is sent to
     * the next screen.
     */
    private Bitmap bitmap;
    private File file;
    /**
     * Download target directory, set in init to the app's external files directory;
     * onDownloadComplete reads system.png back from this same path.
     */
    private String path;
    private SystemScreenAdapter systemScreenAdapter;
    /**
     * Image URLs shared with the adapter, so adapter positions index straight into this list;
     * getSystemScreen refills it.
     */
    private ArrayList<String> dataListImages;
    /**
     * caseAdr and currentSelect come from the launching intent and are forwarded unchanged to
     * AutoScreenActivity.
     */
    private String caseAdr;
    private int currentSelect = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_screen;
    }

    @Override
    public void init() {
        path = getExternalFilesDir(null).getAbsolutePath();
        // If reading the extras throws, caseAdr stays null and currentSelect keeps 0, and the
        // screen still initialises.
        try {
            Intent intent = getIntent();
            caseAdr=intent.getStringExtra("caseAdr");
            currentSelect=intent.getIntExtra("currentSelect",0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        dataListImages = new ArrayList<>();
        binding.titleLayout.tvTitle.setText(R.string.WallpaperSelection);
        binding.titleLayout.ibBack.setOnClickListener(this);
        // Two columns, with three separate decorations that add 10dp on the left, right and top of
        // items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(SystemScreenActivity.this, 2);
        binding.recyclerScreen.setLayoutManager(gridLayoutManager);
        HashMap<String, Integer> hashMapLeft = new HashMap<>();
        hashMapLeft.put("left_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerScreen.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMapLeft));
        HashMap<String, Integer> hashMapRight = new HashMap<>();
        hashMapRight.put("right_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerScreen.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMapRight));
        HashMap<String, Integer> hashMapTop = new HashMap<>();
        hashMapTop.put("top_decoration", DpUtil.dp2px(this, 10));
        binding.recyclerScreen.addItemDecoration(new RecyclerViewSpacesItemDecoration(hashMapTop));
        // The adapter gets the same list object, so clearing and adding to dataListImages followed
        // by notifyDataSetChanged updates the grid.
        systemScreenAdapter = new SystemScreenAdapter(this,dataListImages);
        binding.recyclerScreen.setAdapter(systemScreenAdapter);
        systemScreenAdapter.setViewOnclickListener(new SystemScreenAdapter.ViewOnclickListener() {
            @Override
            public void Go(int position) {
                // The loading view and disabled grid stay until the download either completes or
                // fails; both callbacks undo them.
                SystemScreenActivity.this.showLoadingView("",true,false);
                binding.recyclerScreen.setEnabled(false);
                // Every tap downloads to the same file name, system.png, in path, and the decode
                // step below reads that fixed name.
                PRDownloader.download(dataListImages.get(position), path, "system.png")
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {

                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {

                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {
                            @Override
                            public void onProgress(Progress progress) {

                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                bitmap= BitmapFactory.decodeFile(path + "/system.png");
                                Bitmap bitmap2 = bitmap;
                                // 调节图片大小
                                bitmap = Bitmap.createScaledBitmap(bitmap, 386, 320, true);
                                Intent intent1 = new Intent(mContext, AutoScreenActivity.class);
                                // The scaled bitmap travels as a Parcelable intent extra; type is
                                // always 0 from this screen.
                                intent1.putExtra("bitmap",bitmap);
                                intent1.putExtra("caseAdr",caseAdr);
                                intent1.putExtra("currentSelect",currentSelect);
                                intent1.putExtra("type", 0);
                                startActivity(intent1);
                                binding.recyclerScreen.setEnabled(true);
                                hideLoadingView();
                            }
                            @Override
                            public void onError(com.downloader.Error error) {
                                // On a failed download only a toast is shown and the grid is
                                // usable again; nothing is started.
                                ToastUtil.show(getString(R.string.check_internet));
                                binding.recyclerScreen.setEnabled(true);
                                hideLoadingView();
                            }
                        });
            }
        });
        binding.noDataLayout.btnReload.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requesting in onResume means the list is fetched again every time the user comes back to
        // this screen.
        getSystemScreen();
    }

    private void getSystemScreen() {
        // The second argument is 2 when Constants.currentTheme is 1 and 1 for any other theme
        // value.
        NetWorkUtil.getBannerList(4, Constants.currentTheme==1?2:1,1, new DefaultObserver<BaseResult<List<BannerBean>>>() {
            @Override
            protected void onSuccess(BaseResult<List<BannerBean>> data) {
                super.onSuccess(data);
                // Clearing first keeps repeated loads from duplicating URLs in the grid.
                dataListImages.clear();
                binding.noDataLayout.getRoot().setVisibility(View.GONE);
                binding.recyclerScreen.setVisibility(View.VISIBLE);
                for (BannerBean bean: data.data) {
                    dataListImages.add(bean.imgUrl);
                }
                systemScreenAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFailed(int code, String msg) {
                super.onFailed(code, msg);
                // On failure the no-data layout replaces the grid; its reload button calls
                // getSystemScreen again through onClick.
                binding.noDataLayout.getRoot().setVisibility(View.VISIBLE);
                binding.recyclerScreen.setVisibility(View.GONE);
            }
        }, bindToLifecycle());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.btnReload) {
            getSystemScreen();
        } else if (viewId == R.id.ibBack) {
            finish();
        }
    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket packet, GaiaPacket resultPacket) {

    }

    @Override
    public void receivePacketNew(V3Packet packetNew) {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void sppDisconnectedA() {
        // Only when the manager reports no connection is MainActivity started and this screen
        // closed.
        if (!V5BLManager.getInstance().isConnected()) {
            startActivity(new Intent(mContext, MainActivity.class));
            finish();
        }
    }

    @Override
    public void connectedA(String deviceName, String deviceAddress) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // currentPage is set before uploadPageInfo so the upload reports this page.
        currentPage = "PAGE_GARVOLIN_SYSTEM_WALLPAPER";
        uploadPageInfo();
    }
}
