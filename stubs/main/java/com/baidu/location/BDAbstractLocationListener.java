// Stand-in for the Baidu Location SDK's listener base class: LocationClient calls it with each fix.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
