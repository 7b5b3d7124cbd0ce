// Stand-in for the Baidu Map SDK's marker-image factory: decodes the resource with Android's
// BitmapFactory, using the context SDKInitializer.initialize kept (no bitmap before that).
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        Context context = SDKInitializer.getContext();
        return new BitmapDescriptor(context == null || resId == 0 ? null : BitmapFactory.decodeResource(context.getResources(), resId));
    }
}
