// Stand-in for the Baidu Location SDK's fix: built from an android.location.Location and, when the
// option asks for an address, the android.location.Address that Android's Geocoder found for it.
// Coordinates are the phone's own (WGS84); no conversion to Baidu coordinates is made.
package com.baidu.location;

import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

public class BDLocation {
    private final Location fix;
    private final Address address;

    BDLocation(Location fix, Address address) {
        this.fix = fix;
        this.address = address;
    }

    public double getLatitude() { return fix.getLatitude(); }

    public double getLongitude() { return fix.getLongitude(); }

    public double getAltitude() { return fix.getAltitude(); }

    /** Speed in km/h (the callers work out a pace in minutes per km as 60 / speed). */
    public float getSpeed() { return fix.getSpeed() * 3.6f; }

    /** 0 = unknown (no satellite fix), 1 = good, 2 = fair, 3 = poor, from the GPS fix's accuracy. */
    public int getGnssAccuracyStatus() {
        if (!LocationManager.GPS_PROVIDER.equals(fix.getProvider()) || !fix.hasAccuracy()) return 0;
        float metres = fix.getAccuracy();
        return metres <= 10 ? 1 : metres <= 30 ? 2 : 3;
    }

    public String getAddrStr() {
        return address == null || address.getMaxAddressLineIndex() < 0 ? null : address.getAddressLine(0);
    }

    public String getCountry() { return address == null ? null : address.getCountryName(); }

    public String getProvince() { return address == null ? null : address.getAdminArea(); }

    public String getCity() { return address == null ? null : address.getLocality(); }

    public String getDistrict() { return address == null ? null : address.getSubLocality(); }

    /** Android's Address has no township level, so the town is unknown (null). */
    public String getTown() { return null; }

    public String getStreet() { return address == null ? null : address.getThoroughfare(); }

    /** Android's Address has no administrative code; the postal code is the nearest it offers. */
    public String getAdCode() { return address == null ? null : address.getPostalCode(); }
}
