/*
 * Holds map marker icons as static BitmapDescriptors shared across the app. init loads each icon
 * from its mipmap resource only while its field is null, so repeated calls are cheap. clear
 * recycles the icons and nulls their fields so that a later init reloads them. getMark builds
 * numbered marker icons on demand and does not cache them.
 */
package com.garvolin.connect.util;

import android.content.Context;
import android.content.res.Resources;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.garvolin.connect.R;

public class BitmapUtil {
	
	public static BitmapDescriptor bmArrowPoint = null;
	public static BitmapDescriptor bmStart = null;
	public static BitmapDescriptor bmEnd = null;
	public static BitmapDescriptor bmGeo = null; // 地理围栏Desc图标
	public static BitmapDescriptor bmGcoding = null;

	public static BitmapDescriptor bmCs = null;
	public static BitmapDescriptor bmJsc = null;
	public static BitmapDescriptor bmJzw = null;
	public static BitmapDescriptor bmStay = null;//轨迹停留点
	
	public static void init(){
		if(bmArrowPoint == null){
			bmArrowPoint = BitmapDescriptorFactory.fromResource(R.mipmap.icon_point);
		}
		if(bmStart == null){
			bmStart = BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_bm);
		}
		if(bmEnd == null){
			bmEnd = BitmapDescriptorFactory.fromResource(R.mipmap.icon_end_bm);
		}
		if(bmGeo == null){
			bmGeo = BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo);
		}
		if(bmGcoding == null){
			bmGcoding = BitmapDescriptorFactory.fromResource(R.mipmap.icon_gcoding);
		}
		if(bmCs == null){
			bmCs = BitmapDescriptorFactory.fromResource(R.mipmap.icon_sc);
		}
		if(bmJsc == null){
			bmJsc = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jsc);
		}
		if(bmJzw == null){
			bmJzw = BitmapDescriptorFactory.fromResource(R.mipmap.icon_jzw);
		}
		if(bmStay==null){
			bmStay=BitmapDescriptorFactory.fromResource(R.mipmap.icon_stay);
		}
	}
	
	public static void clear(){
		// A field is recycled and nulled only when its bitmap exists and is not yet recycled.
		// Otherwise it keeps its reference, and init then leaves it as it is.
		if(bmArrowPoint != null && bmArrowPoint.getBitmap() != null && !bmArrowPoint.getBitmap().isRecycled()){
			bmArrowPoint.recycle();
			bmArrowPoint = null;
		}
		if(bmStart != null && bmStart.getBitmap() != null && !bmStart.getBitmap().isRecycled()){
			bmStart.recycle();
			bmStart = null;
		}
		if(bmEnd != null && bmEnd.getBitmap() != null && !bmEnd.getBitmap().isRecycled()){
			bmEnd.recycle();
			bmEnd = null;
		}
		if(bmGeo != null && bmGeo.getBitmap() != null && !bmGeo.getBitmap().isRecycled()){
			bmGeo.recycle();
			bmGeo = null;
		}
		if(bmGcoding != null && bmGcoding.getBitmap() != null && !bmGcoding.getBitmap().isRecycled()){
			bmGcoding.recycle();
			bmGcoding = null;
		}
		if(bmCs != null && bmCs.getBitmap() != null && !bmCs.getBitmap().isRecycled()){
			bmCs.recycle();
			bmCs = null;
		}
		if(bmJsc != null && bmJsc.getBitmap() != null && !bmJsc.getBitmap().isRecycled()){
			bmJsc.recycle();
			bmJsc = null;
		}
		if(bmJzw != null && bmJzw.getBitmap() != null && !bmJzw.getBitmap().isRecycled()){
			bmJzw.recycle();
			bmJzw = null;
		}
		if(bmStay != null && bmStay.getBitmap() != null && !bmStay.getBitmap().isRecycled()){
			bmStay.recycle();
			bmStay = null;
		}
	}

	/**
	 * Looks up the mipmap by name at runtime: num 3 gives icon_mark3, while any num above 10, such
	 * as 11, gives icon_markx. Any num of 10 or less, including 0 or negatives, goes through the
	 * numbered name. getIdentifier returns 0 when no mipmap of that name exists.
	 */
	public static BitmapDescriptor getMark(Context context,int num){
		BitmapDescriptor bitmapDescriptor = null;
		Resources res = context.getResources();
		int resId;
		if(num<=10){
            resId = res.getIdentifier("icon_mark"+num,"mipmap", context.getPackageName());
		} else {
            resId = res.getIdentifier("icon_markx","mipmap", context.getPackageName());
		}
		// A new descriptor is created on every call, and nothing here stores or recycles it.
		bitmapDescriptor = BitmapDescriptorFactory.fromResource(resId);
		return bitmapDescriptor;
	}
}
