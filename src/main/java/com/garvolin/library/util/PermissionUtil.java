/*
 * Groups Android runtime permissions into arrays, pairs each group with a request code, and adds
 * check and request helpers plus shortcuts into system settings. Each has* method compares
 * checkSelfPermission results with PERMISSION_GRANTED. Each request* method hands its array and
 * code to ActivityCompat.requestPermissions, so the answer reaches the activity's
 * onRequestPermissionsResult under that code. The settings shortcuts return through
 * onActivityResult, and the API-level checks decide which path applies.
 */
package com.garvolin.library.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;

public class PermissionUtil {

    /**
     * The has* methods read these arrays by index, so changing the entries or their order changes
     * what is checked.
     */
    public static String[] readWritePermission = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public static String[] locationPermission = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public static String[] cameraPermission = new String[]{Manifest.permission.CAMERA};

    public static String[] recordAudioPermission = new String[]{Manifest.permission.RECORD_AUDIO};

    public static String[] bluetoothScan = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_ADVERTISE};

    public static String[] readMediaImagePermission = new String[]{Manifest.permission.READ_MEDIA_IMAGES};

    /**
     * Codes 100 to 107 are all distinct, so a single onRequestPermissionsResult or
     * onActivityResult can tell every request apart by its code.
     */
    public static final int PERMISSIONS_CODE_FILE = 100;
    public static final int PERMISSIONS_CODE_LOCATION = 101;
    public static final int PERMISSIONS_CODE_CAMERA = 102;
    public static final int PERMISSIONS_CODE_RECORD_AUDIO = 103;
    public static final int PERMISSION_CODE_FILE_MANAGER = 104;

    public static final int REQUEST_GPS = 105;

    public static final int REQUEST_BLUETOOTH_SCAN = 106;
    public static final int REQUEST_READ_IMAGE = 107;

    public static boolean hasReadMediaImage(Context context) {
        return ActivityCompat.checkSelfPermission(context, readMediaImagePermission[0]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestReadMediaImage(Activity activity) {
        ActivityCompat.requestPermissions(activity, readMediaImagePermission, REQUEST_READ_IMAGE);
    }

    /**
     * Both entries must be granted; one denied entry makes the result false.
     */
    public static boolean hasRWExternal(Context context) {
        return ActivityCompat.checkSelfPermission(context, readWritePermission[0]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, readWritePermission[1]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestRWExternal(Activity activity) {
        ActivityCompat.requestPermissions(activity, readWritePermission, PERMISSIONS_CODE_FILE);
    }

    public static boolean hasLocation(Context context) {
        return ActivityCompat.checkSelfPermission(context, locationPermission[0]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, locationPermission[1]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocation(Activity activity) {
        ActivityCompat.requestPermissions(activity, locationPermission, PERMISSIONS_CODE_LOCATION);
    }

    public static boolean hasCamera(Context context) {
        return ActivityCompat.checkSelfPermission(context, cameraPermission[0]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCamera(Activity activity) {
        ActivityCompat.requestPermissions(activity, cameraPermission, PERMISSIONS_CODE_CAMERA);
    }

    public static boolean hasAudio(Context context) {
        return ActivityCompat.checkSelfPermission(context, recordAudioPermission[0]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestAudio(Activity activity) {
        ActivityCompat.requestPermissions(activity, recordAudioPermission, PERMISSIONS_CODE_RECORD_AUDIO);
    }

    /**
     * Only the first two entries, BLUETOOTH_SCAN and BLUETOOTH_CONNECT, are checked here, while
     * requestBleScan asks for all three.
     */
    public static boolean hasBleScan(Context context) {
        return ActivityCompat.checkSelfPermission(context, bluetoothScan[0]) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, bluetoothScan[1]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestBleScan(Activity activity) {
        ActivityCompat.requestPermissions(activity, bluetoothScan, REQUEST_BLUETOOTH_SCAN);
    }

    /**
     * needFileManage is checked first, so Environment.isExternalStorageManager, which exists only
     * from API 30, is never called on older systems, where the result is false.
     */
    public static boolean hasFileManage() {
        return needFileManage() && Environment.isExternalStorageManager();
    }

    /**
     * True from API 31, where the Bluetooth scan, connect and advertise permissions are runtime
     * permissions.
     */
    public static boolean bleScanPermission(){
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }

    public static boolean needFileManage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static void requestManage(Activity activity) {
        // Opens the all-files access settings screen for this package; the return arrives under
        // PERMISSION_CODE_FILE_MANAGER, and hasFileManage then gives the resulting state.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, PERMISSION_CODE_FILE_MANAGER);
    }

    public static void getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
        // start the details screen without an exception.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data is package:<this app's package name>, which selects this app's details page.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));

        context.startActivity(localIntent);
    }

    public static boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean ok1 = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean ok2 = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Location counts as on when either the GPS or the network provider is enabled.
        return ok1 || ok2;
    }


    public static void goOpenLocation(Activity activity) {

        // The return comes back under REQUEST_GPS; calling isLocationEnable then shows what the
        // user chose.
        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GPS);
    }
}
