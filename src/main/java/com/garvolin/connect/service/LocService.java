/*
 * Wraps one Baidu LocationClient kept in a static field, so every LocService instance drives the
 * same client and shares its options, listeners and running state. The first constructor call that
 * succeeds creates the client. If creation throws, the client stays null and every method here
 * does nothing or returns false or null.
 */
package com.garvolin.connect.service;

import android.content.Context;
import android.webkit.WebView;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garvolin.connect.MyApplication;

public class LocService {
	private static LocationClient client = null;
	/**
	 * mOption caches the default built by getDefaultLocationClientOption, and DIYoption holds the
	 * last option applied through setLocationOption.
	 */
	private static LocationClientOption mOption,DIYoption;
	private Object objLock = new Object();

	public LocService(Context locationContext) {
		synchronized (objLock) {
			if(client == null){
				try {
					client = new LocationClient(locationContext);     //声明LocationClient类
				}catch (Exception e){
					e.printStackTrace();
				}
			}
			if (client != null) {
				// This runs even when the client already existed, so each new instance overwrites
				// any option set earlier through setLocationOption.
				client.setLocOption(MyApplication.getLocationClientOption());
			}
		}
	}
	
	public boolean registerListener(BDAbstractLocationListener listener) {
		boolean isSuccess = false;
		if(null != client && null != listener){
			client.registerLocationListener(listener);
			isSuccess = true;
		}
		
		return isSuccess;
	}

	public void unregisterListener(BDAbstractLocationListener listener) {
		if(null != client  && null != listener){
			client.unRegisterLocationListener(listener);
		}
	}

	public String getSDKVersion() {
		String version = null;
		
		if(null != client){
			version = client.getVersion();
		}
		
		return version;
	}

	/**
	 * Stops a running client before applying the option and does not restart it, so callers must
	 * call start() again. It returns false and changes nothing if the client or the option is
	 * null.
	 */
	public static boolean setLocationOption(LocationClientOption option) {
		boolean isSuccess = false;
		
		if(null != client && null != option){
			if (client.isStarted()) {
				client.stop();
			}
			DIYoption = option;
			client.setLocOption(option);
			isSuccess = true;
		}
		
		return isSuccess;
	}

	/**
	 * @discription:开启WebView辅助定位
	 * @param mContext
	 */
	public void enableAssistanLocation(WebView mContext){
		if(null != client){
			client.enableAssistantLocation(mContext);
		}
	}
	
	/**
	 * @discription:停止WebView辅助定位
	 */
	public void disableAssistantLocation(){
		if(null != client){
			client.disableAssistantLocation();
		}
	}
	
	/**
	 * Builds the default once and then returns the same object, so a caller's changes to it
	 * persist. It is only returned, never applied to the client here.
	 */
	public LocationClientOption getDefaultLocationClientOption() {
		if (mOption == null) {
			mOption = new LocationClientOption();
			mOption.setCoorType("bd09ll");//返回百度经纬度坐标
			mOption.setScanSpan(1000);//定位间隔1秒
			mOption.setIsNeedAddress(true);//返回当前所在的地址，以供显示
			mOption.setIsNeedLocationDescribe(true);//获得位置语义化信息
			mOption.setNeedDeviceDirect(false);//不返回手机当前的方向
			mOption.setLocationNotify(true);
			mOption.setIgnoreKillProcess(true);//stop时不杀死定位进程
			// This later call overrides the one above, so location description ends up off.
			mOption.setIsNeedLocationDescribe(false);//是否需要位置语义化
			mOption.setIsNeedLocationPoiList(false);//不需要POI列表
			mOption.SetIgnoreCacheException(false);//设置是否收集Crash信息，默认收集
			mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
			mOption.setIsNeedAltitude(true);//返回高度数据
			mOption.setFirstLocType(LocationClientOption.FirstLocType.SPEED_IN_FIRST_LOC);
		}
		
		return mOption;
	}
	
	/**
	 * Returns the option last passed to setLocationOption, or a new empty option, kept for later
	 * calls, if none was set.
	 */
	public LocationClientOption getOption() {
		if(null == DIYoption ){
			DIYoption = new LocationClientOption();
		}

		return DIYoption;
	}

	public void start() {
		synchronized (objLock) {
			if (null != client && !client.isStarted()) {
				client.start();
			}
		}
	}

	public void requestLocation(){
		if (null != client) {
			client.requestLocation();
		}
	}
	
	public void stop() {
		synchronized (objLock) {
			if (null != client && client.isStarted()) {
				client.stop();
			}
		}
	}

	public boolean isStart() {
		if(null != client) {
		    return client.isStarted();
		} else {
	        return false;
		}
	}
	
	public boolean requestHotSpotState() {
		if(null == client){
			return false;
		}else{
			return client.requestHotSpotState();
		}
	}
}
