/*
 * Turns accelerometer readings into shake events. start() registers this object with the sensor
 * service. Each reading that arrives at least UPTATE_INTERVAL_TIME ms after the last accepted one
 * is compared with the previous reading to estimate a speed. A speed at or above SPEED_SHRESHOLD
 * fires onShake. While a counting window opened by SetShakeTime is open, each such shake also
 * increments m_nShakeTimes, until a shake arrives after the window and closes it.
 * setOnShakeListener must be called before readings arrive.
 */
package com.base;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 检测晃动的类 *
 */
public class ShakeListener implements SensorEventListener 
{
	// 速度阈值，当摇晃速度达到这值后产生作用
	private static int SPEED_SHRESHOLD = 2000;
	// 两次检测的时间间隔
	private static int UPTATE_INTERVAL_TIME = 70;
	// 传感器管理器
	private SensorManager sensorManager;
	// 传感器
	private Sensor sensor;
	// 上下文
	private Context context;
	// 手机上一个位置时的加速度坐标
	private float lastX;
	private float lastY;
	private float lastZ;
	// 上次检测时间
	private long lastUpdateTime;
	
	/**
	 * Length of the counting window in milliseconds, measured from m_lStartShakeTime.
	 */
	int m_nShakeTime = 0;
	int m_nShakeTimes = 0;
	/**
	 * Start time of the counting window. A value of 0 means no window is open. onSensorChanged
	 * sets it back to 0 when a shake arrives after the window has passed.
	 */
	long m_lStartShakeTime = 0;
	
	// 构造器
	public ShakeListener(Context c) 
	{
		this.context = c;
	}

	// 开始
	public void start() {
		// 获得传感器管理器
		sensorManager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		// If the sensor service or the accelerometer is unavailable, nothing is registered and no
		// readings arrive.
		if (sensorManager != null) {
			// 获得加速度传感器
			sensor = sensorManager
					.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
		// 注册
		if (sensor != null) {
			sensorManager.registerListener(this, sensor,
					SensorManager.SENSOR_DELAY_GAME);
		}
	}

	// 停止检测
	public void stop() 
	{
		sensorManager.unregisterListener(this);
	}
	
	public int GetDeviceShakeTimes()
	{
		return m_nShakeTimes;
	}

	/**
	 * 摇一摇接口
	 */
	public interface OnMyShakeListener {
		public void onShake();
		public void OnShakeOneTimes();
		public void OnShakeTimesFinish();
	}

	// 摇一摇监听器
	private OnMyShakeListener onShakeListener;

	// 设置监听器
	public void setOnShakeListener(OnMyShakeListener listener) {
		onShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) 
	{
		long currentTime = System.currentTimeMillis();
		// A reading closer than the interval is dropped without updating the last position, so
		// every delta spans at least the interval.
		long timeInterval = currentTime - lastUpdateTime;
		if (timeInterval < UPTATE_INTERVAL_TIME)
			return;
		lastUpdateTime = currentTime;
		// 传感器信息
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		
		float deltaX = x - lastX;
		float deltaY = y - lastY;
		float deltaZ = z - lastZ;

		lastX = x;
		lastY = y;
		lastZ = z;

		// Example: deltas of 3, 4 and 0 give a distance of 5. Over 100 ms that is 5 / 100 * 10000
		// = 500, which is below the default 2000. The first reading is compared against 0,0,0 with
		// a lastUpdateTime of 0.
		double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ
				* deltaZ)
				/ timeInterval * 10000;

		// 达到速度阀值时候执行
		if (speed >= SPEED_SHRESHOLD) 
		{
			onShakeListener.onShake();
			
			// 计次已开始时才统计摇动次数
			if (m_lStartShakeTime != 0) 
			{
				// Counting ends only when a shake arrives after the window. A window that expires
				// with no further shake stays open until the next shake closes it.
				if (currentTime - m_lStartShakeTime < m_nShakeTime) 
				{
					m_nShakeTimes += 1;
					onShakeListener.OnShakeOneTimes();
				} else 
				{
					onShakeListener.OnShakeTimesFinish();
					m_lStartShakeTime = 0;
				}
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) 
	{
	}

	public void InitData() 
	{
		// The thresholds are static, so all instances share them. A configured value of 0 leaves
		// the current setting unchanged.
		int SPEED_SHRESHOLD_TMP = RelayNative.GetLuaInt("DEVICE_SHAKE_VALID_MIN_SPEED");
		if(SPEED_SHRESHOLD_TMP != 0)
		{
			SPEED_SHRESHOLD = SPEED_SHRESHOLD_TMP;
		}
		
		int UPTATE_INTERVAL_TIME_TMP = RelayNative.GetLuaInt("DEVICE_SHAKE_INTERVAL_TIME");
		if(UPTATE_INTERVAL_TIME_TMP != 0)
		{
			UPTATE_INTERVAL_TIME = UPTATE_INTERVAL_TIME_TMP;
		}
	}

	/**
	 * Reloads the thresholds, then opens a new window starting now. The count restarts at 0, and
	 * GetDeviceShakeTimes reports the count reached so far.
	 */
	public void SetShakeTime(int nShakeTime) 
	{
		InitData();
		
		m_nShakeTimes = 0;
		m_lStartShakeTime = System.currentTimeMillis();
		m_nShakeTime = nShakeTime;
	}
}
