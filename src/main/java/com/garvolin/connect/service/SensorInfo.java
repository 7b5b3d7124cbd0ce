/*
 * Listens to the magnetic and acceleration sensors, and the pressure sensor when the device has
 * one. It keeps their latest readings and recomputes orientation and inclination on each event.
 * getInstance hands out one lazily created object. init must be called with a Context to register
 * the listener, and cancel removes it again.
 */
package com.garvolin.connect.service;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.garvolin.connect.util.Constants;

public class SensorInfo {
	private static SensorInfo sensorInfo;
	private Sensor magneticSensor;
	private Sensor accelerometerSensor;
	private Sensor pressureSensor;
	private SensorManager sensorManager;
	/**
	 * Latest raw readings: they start as zeros and are replaced by each event's own values array
	 * rather than copied.
	 */
	float[] accelerometerValues = new float[3];
	float[] magneticFieldValues = new float[3];
	/**
	 * Latest pressure in hPa; it stays 0 on devices without a pressure sensor.
	 */
	private float pressureValue = 0;
	private Context context;

	public static SensorInfo getInstance() {
		if (sensorInfo == null) {
			sensorInfo = new SensorInfo();
		}
		return sensorInfo;
	}

	public void init(Context context){
		this.context = context;
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		magneticSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
		accelerometerSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		pressureSensor = sensorManager
				.getDefaultSensor(Sensor.TYPE_PRESSURE);

		sensorManager.registerListener(sensorEventListener, magneticSensor,
				SensorManager.SENSOR_DELAY_UI);
		sensorManager.registerListener(sensorEventListener, accelerometerSensor,
				SensorManager.SENSOR_DELAY_UI);

		if(pressureSensor != null) {
			sensorManager.registerListener(sensorEventListener, pressureSensor,
					SensorManager.SENSOR_DELAY_UI);
		}
	}

	private SensorEventListener sensorEventListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			// Only one reading changes per event, but the rotation matrix is rebuilt from both
			// stored arrays every time.
			if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
				accelerometerValues = event.values;
			} else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
				magneticFieldValues = event.values;
			} else if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
				pressureValue = event.values[0];
			}
			float[] R = new float[9];
			float[] I = new float[9];
			SensorManager.getRotationMatrix(R, I, accelerometerValues,
					magneticFieldValues);
			float[] values = new float[3];

			SensorManager.getOrientation(R, values);
			// The inclination is published through a shared static in Constants, while the
			// orientation angles in values stay local.
			Constants.LOCATION_INCLINE = SensorManager.getInclination(I);

			//标准大气压
			float currentP0= SensorManager.PRESSURE_STANDARD_ATMOSPHERE;
			float pressureAltitude = SensorManager.getAltitude(currentP0, pressureValue);
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	public void cancel() {
		// Does nothing if init never ran, and the pressure listener is removed only when that
		// sensor exists.
		if(sensorManager != null){
			sensorManager.unregisterListener(sensorEventListener,magneticSensor);
			sensorManager.unregisterListener(sensorEventListener,accelerometerSensor);
			if(pressureSensor != null){
				sensorManager.unregisterListener(sensorEventListener,pressureSensor);
			}
		}
	}

}
