/*
 * Lists the app's system permissions, each with whether it is currently granted. onResume builds a
 * new list every time the screen returns, so changes made in system settings while away show up.
 * generatePermissionsData fills one PermissionsBean per permission and hands the list to a new
 * PermissionsAdapter.
 */
package com.garvolin.connect.activity;

import android.Manifest;
import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.garvolin.connect.R;
import com.garvolin.connect.adapter.PermissionsAdapter;
import com.garvolin.connect.base.BluetoothActivityNew;
import com.garvolin.connect.bean.PermissionsBean;
import com.garvolin.connect.databinding.ActivitySystemPermissionsBinding;
import com.midetor.spplibrary.Command;
import com.midetor.spplibrary.v3upgrade.GaiaPacket;
import com.qualcomm.qti.gaiaclient.core.gaia.core.v3.packets.V3Packet;

import java.util.ArrayList;
import java.util.List;

public class SystemPermissionsActivity extends BluetoothActivityNew<ActivitySystemPermissionsBinding> {

    private PermissionsAdapter adapter;
    /**
     * Replaced with a new empty list on each resume before it is filled, so entries never pile up
     * across resumes.
     */
    private List<PermissionsBean> permissionsBeanList;

    @Override
    public void init() {
        // The title is the two strings joined with no separator.
        binding.titleLayout.tvTitle.setText(getString(R.string.SystemPermissions) + getString(R.string.Settings));
        binding.titleLayout.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_system_permissions;
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.permissionsBeanList = new ArrayList<>();
        generatePermissionsData();
    }

    // 生成系统权限的数据列表数据
    private void generatePermissionsData() {
        // access location permissions
        PermissionsBean beanLocation = new PermissionsBean();
        // Each bean has a fixed id from 0 to 5 tied to its permission rather than its position, so
        // gaps appear in the ids when entries are left out.
        beanLocation.isAllow = rxPermissions.isGranted(Manifest.permission.ACCESS_FINE_LOCATION);
        beanLocation.id = 0;
        beanLocation.content = getString(R.string.PermissionContentLocation);
        // bluetooth permissions
        PermissionsBean beanBluetooth = new PermissionsBean();
        // The Bluetooth and photo beans are filled only on Android 12 (S) and Android 13
        // (TIRAMISU) or newer. On older versions they stay blank, and the matching version checks
        // at the add step keep them out of the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            beanBluetooth.isAllow = rxPermissions.isGranted(Manifest.permission.BLUETOOTH_CONNECT);
            beanBluetooth.id = 1;
            beanBluetooth.content = getString(R.string.PermissionContentNearByDevice);
        }
        // album
        PermissionsBean beanPhoto = new PermissionsBean();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            beanPhoto.isAllow = rxPermissions.isGranted(Manifest.permission.READ_MEDIA_IMAGES);
            beanPhoto.id = 2;
            beanPhoto.content = getString(R.string.PermissionContentAlbum);
        }
        // camera
        PermissionsBean beanCamera = new PermissionsBean();
        beanCamera.isAllow = rxPermissions.isGranted(Manifest.permission.CAMERA);
        beanCamera.id = 3;
        beanCamera.content = getString(R.string.PermissionContentCamera);
        // storage
        PermissionsBean beanStorage = new PermissionsBean();
        beanStorage.isAllow = rxPermissions.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE);
        beanStorage.id = 4;
        beanStorage.content = getString(R.string.PermissionContentStorage);
        // audio
        PermissionsBean beanAudio = new PermissionsBean();
        beanAudio.isAllow = rxPermissions.isGranted(Manifest.permission.RECORD_AUDIO);
        beanAudio.id = 5;
        beanAudio.content = getString(R.string.PermissionContentAudio);

        // Order is location, Bluetooth, photo, camera, storage, audio. On an Android 12 device the
        // list holds five entries with ids 0, 1, 3, 4, 5; on Android 11 it holds four with ids 0,
        // 3, 4, 5.
        this.permissionsBeanList.add(beanLocation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            this.permissionsBeanList.add(beanBluetooth);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.permissionsBeanList.add(beanPhoto);
        }
        this.permissionsBeanList.add(beanCamera);
        this.permissionsBeanList.add(beanStorage);
        this.permissionsBeanList.add(beanAudio);
        // A new layout manager and adapter are created on every resume instead of updating the
        // existing adapter.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerPermissions.setLayoutManager(manager);
        adapter = new PermissionsAdapter(this, this.permissionsBeanList);
        binding.recyclerPermissions.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page code is set before uploadPageInfo() so that call runs with this screen's code
        // in place.
        currentPage = "PAGE_GARVOLIN_APP_SETTING_SYSTEM_PERMISSION";
        uploadPageInfo();
    }

    @Override
    public void sppDisconnectedA() {

    }

    @Override
    public void sppConnectFailedA() {

    }

    @Override
    public void receiveCommandA(Command command) {

    }

    @Override
    public void receivePacketA(GaiaPacket requestPacket, GaiaPacket ackPacket) {

    }

    @Override
    public void connectedA(String address, String MAC) {

    }

    @Override
    public void receivePacketNew(V3Packet v3Packet) {

    }
}
