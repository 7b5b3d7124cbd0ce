// Stand-in for the Baidu Location SDK's client: hands on to Android's LocationManager
// (requestLocationUpdates on the network and, when the option opens it, the GPS provider) and
// delivers each fix as a BDLocation to the registered listeners on the main thread. With
// setIsNeedAddress the address comes from Android's Geocoder.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.webkit.WebView;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final Context context;
    private final LocationManager manager;
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final LocationListener updates = this::deliver;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private int foregroundId = -1;
    /** The Geocoder that finds a fix's address; null (the default) = a new Android Geocoder per fix. */
    private static Geocoder geocoder;

    /** Sets the Geocoder every client asks (e.g. one whose ShadowGeocoder answer a test set); null restores the default. */
    public static void setGeocoder(Geocoder g) { geocoder = g; }

    /** Consent is the app's to record; this stand-in sends nothing anywhere. */
    public static void setAgreePrivacy(boolean agree) { }

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option != null ? option : new LocationClientOption();
        if (started) { stop(); start(); }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) { listeners.remove(listener); }

    public void start() {
        if (started || manager == null) return;
        started = true;
        long interval = Math.max(option.scanSpan, 1000);
        for (String provider : providers()) {
            try {
                manager.requestLocationUpdates(provider, interval, 0f, updates, Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // no location permission or no such provider: no fixes from it
            }
        }
        if (option.firstLocType == LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC) requestLocation();
    }

    public void stop() {
        started = false;
        if (manager != null) manager.removeUpdates(updates);
    }

    public boolean isStarted() { return started; }

    /** Delivers the newest fix Android already has, if the client is started and there is one. */
    public void requestLocation() {
        if (!started || manager == null) return;
        Location best = null;
        for (String provider : providers()) {
            try {
                Location l = manager.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            } catch (SecurityException | IllegalArgumentException ignored) {
            }
        }
        if (best != null) deliver(best);
    }

    /** Shows the notification the way a foreground location service would. */
    public void enableLocInForeground(int id, Notification notification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null || notification == null) return;
        nm.notify(id, notification);
        foregroundId = id;
    }

    public void disableLocInForeground(boolean removeNotification) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (removeNotification && nm != null && foregroundId != -1) nm.cancel(foregroundId);
        foregroundId = -1;
    }

    /** The hot-spot answer would come by a callback this app never registers; the request is taken while started. */
    public boolean requestHotSpotState() { return started; }

    public String getVersion() { return "stand-in"; }

    /** WebView-assisted location is a Baidu service; nothing is attached to the page. */
    public void enableAssistantLocation(WebView webView) { }

    public void disableAssistantLocation() { }

    private List<String> providers() {
        List<String> all = manager.getAllProviders();
        List<String> used = new java.util.ArrayList<>();
        if (all.contains(LocationManager.NETWORK_PROVIDER)) used.add(LocationManager.NETWORK_PROVIDER);
        if (option.openGps && all.contains(LocationManager.GPS_PROVIDER)) used.add(LocationManager.GPS_PROVIDER);
        return used;
    }

    private void deliver(Location fix) {
        if (!started) return;
        if (option.scanSpan < 1000) stop(); // one fix per start
        Address address = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = (geocoder != null ? geocoder : new Geocoder(context, Locale.getDefault())).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) address = found.get(0);
            } catch (Exception e) {
                // no geocoder answer: the fix goes out without an address
            }
        }
        BDLocation location = new BDLocation(fix, address);
        for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(location);
    }
}
