/*
 * Gathers a snapshot of device readings (sensor values, location, audio volumes and ringer mode,
 * Wi-Fi BSSID and Bluetooth address) and hands them to an SdkDeviceInfoCallback, each value
 * encrypted with a timestamp appended. The constructor starts location updates and registers one
 * SensorEventListener for six sensor types, and those listeners write into the public fields as
 * events arrive. Starting the thread runs checkSensorValues, which polls every 300 ms until the
 * sensor listener marks sampling done or five retries pass. Then sendDeviceInfo builds the map,
 * unregisters both listeners and calls onSuccess. Registration happens only in the constructor and
 * sendDeviceInfo nulls sensorListener, so each instance serves one snapshot.
 */
package com.evnorio.bsa.sdk.service.impl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.evnorio.bsa.sdk.callback.SdkDeviceInfoCallback;
import com.evnorio.bsa.sdk.common.SdkUtil;

import java.util.HashMap;

public class DeviceInfoServiceImpl extends Thread {
    /**
     * Passed to SdkUtil.Encrypt for every value that sendDeviceInfo puts into the result map.
     */
    private static final String ENCODE_KEY = "YOUR_32_BYTE_ENCRYPTION_KEY_HERE";

    /**
     * Counts accepted non-zero samples from the proximity, light and magnetic-field sensors only.
     * Accelerometer, orientation and gyroscope events update their fields but never add to this
     * count.
     */
    public int sensorSampleCount = 0;
    /**
     * Incremented in the constructor once for each sensor in the device list whose type is one of
     * the six handled types.
     */
    public int registeredSensorCount = 0;
    // 센서의 값을 저장할 변수
    public float proximity = 0L;
    public float light = 0L;
    public float magneticX = 0L;
    public float magneticY = 0L;
    public float magneticZ = 0L;
    public float orientationX = 0L;
    public float orientationY = 0L;
    public float orientationZ = 0L;
    public float accelerometerX = 0L;
    public float accelerometerY = 0L;
    public float accelerometerZ = 0L;
    public float gyroscopeX = 0L;
    public float gyroscopeY = 0L;
    public float gyroscopeZ = 0L;
    /**
     * Seeded from the last known network location in the constructor, then updated by
     * locationListener. It stays 0.0 when either location permission is missing or the GPS
     * provider is off.
     */
    public double latitude = 0.0;
    public double longitude = 0.0;

    /**
     * Set by the sensor listener when sampling is done, and read by checkSensorValues on this
     * thread.
     */
    public boolean sensorCheckDone = false;
    /**
     * Number of 300 ms waits already retried by checkSensorValues. Sending is forced once it
     * reaches 5.
     */
    public int sensorCheckCount = 0;

    public Context context;
    public SdkDeviceInfoCallback callback;

    public WifiManager wifiManager;
    public AudioManager audioManager;
    public BluetoothAdapter bluetoothAdapter;
    public SensorManager sensorManager;

    public LocationManager locationManager;

    /**
     * Location updates are requested without a Looper, and sensor listeners are registered without
     * a Handler. The constructor therefore has to run on a thread with a Looper, such as the main
     * thread, and that thread receives the callbacks.
     */
    public DeviceInfoServiceImpl(Context context, SdkDeviceInfoCallback callback) {
        this.context = context;
        this.callback = callback;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // A result of 0 means granted, and both fine and coarse permission are required. Otherwise
        // no updates are requested and latitude and longitude keep their 0.0 initial values.
        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
            // Only the GPS provider's state is checked, yet updates are requested from both the
            // network and GPS providers every 5000 ms with a 0 m minimum distance.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                // GPS Location Setting
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 5000, 0, locationListener);
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 0, locationListener);
                // The last known network fix gives a usable value before the first update arrives.
                // A null fix leaves the coordinates at 0.0.
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    this.latitude = location.getLatitude();
                    this.longitude = location.getLongitude();
                } else {
                    this.latitude = 0.0;
                    this.longitude = 0.0;
                }
            } else {
                this.latitude = 0.0;
                this.longitude = 0.0;
            }
        }

        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        this.sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);

        // Each listed sensor of a handled type raises the count once. A device listing two light
        // sensors adds 2, even though both registrations target the same default light sensor.
        for (Sensor sensor : this.sensorManager.getSensorList(Sensor.TYPE_ALL)) {

            switch (sensor.getType()) {
                case Sensor.TYPE_PROXIMITY:
                    this.registeredSensorCount++;

                    // Registers the default sensor of this type, not the listed sensor object.
                    this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY), SensorManager.SENSOR_DELAY_NORMAL);
                    break;
                case Sensor.TYPE_LIGHT:
                    this.registeredSensorCount++;
                    this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT), SensorManager.SENSOR_DELAY_NORMAL);
                    break;
                case Sensor.TYPE_ACCELEROMETER:
                    this.registeredSensorCount++;
                    this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    this.registeredSensorCount++;
                    this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
                    break;
                case Sensor.TYPE_ORIENTATION:
                    this.registeredSensorCount++;
                    this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL);
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    this.registeredSensorCount++;
                    this.sensorManager.registerListener(this.sensorListener, this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_NORMAL);
                    break;
            }

        }
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor passes it to requestLocationUpdates.
     */
    public LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // A null location resets the coordinates to 0.0 rather than keeping the previous fix.
            if (location != null) {
                DeviceInfoServiceImpl.this.latitude = location.getLatitude();
                DeviceInfoServiceImpl.this.longitude = location.getLongitude();
            } else {
                DeviceInfoServiceImpl.this.latitude = 0.0d;
                DeviceInfoServiceImpl.this.longitude = 0.0d;
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Also initialized before the constructor body, so the registerListener calls there receive a
     * non-null listener.
     */
    public SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Checked on every event before the event is stored. Example: with
            // registeredSensorCount 4, the fifth counted sample raises sensorSampleCount to 5, and
            // the next event of any type sets sensorCheckDone and unregisters the listener without
            // storing that event.
            if (DeviceInfoServiceImpl.this.registeredSensorCount < DeviceInfoServiceImpl.this.sensorSampleCount) {
                DeviceInfoServiceImpl.this.sensorCheckDone = true;
                if (DeviceInfoServiceImpl.this.sensorManager != null) {
                    DeviceInfoServiceImpl.this.sensorManager.unregisterListener(DeviceInfoServiceImpl.this.sensorListener);
                }
                return;
            }

            // The null guard comes after the done check, so the done check still runs for a null
            // event.
            if (event == null) {
                return;
            }
            switch (event.sensor.getType()) {
                case Sensor.TYPE_PROXIMITY:
                    // Zero readings are dropped and not counted, so the stored value only changes
                    // on a non-zero reading.
                    if (event.values[0] != 0) {
                        DeviceInfoServiceImpl.this.proximity = event.values[0];
                        sensorSampleCount++;
                    } else {
                        return;
                    }
                    break;
                case Sensor.TYPE_LIGHT:
                    if (event.values[0] != 0) {
                        DeviceInfoServiceImpl.this.light = event.values[0];
                        sensorSampleCount++;
                    } else {
                        return;
                    }
                    break;
                // Stored only when the x value is non-zero, and never counted toward
                // sensorSampleCount. The orientation and gyroscope cases below follow the same
                // rule.
                case Sensor.TYPE_ACCELEROMETER:
                    if (event.values[0] != 0) {
                        DeviceInfoServiceImpl.this.accelerometerX = event.values[0];
                        DeviceInfoServiceImpl.this.accelerometerY = event.values[1];
                        DeviceInfoServiceImpl.this.accelerometerZ = event.values[2];
                    }
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    if (event.values[0] != 0) {
                        DeviceInfoServiceImpl.this.magneticX = event.values[0];
                        DeviceInfoServiceImpl.this.magneticY = event.values[1];
                        DeviceInfoServiceImpl.this.magneticZ = event.values[2];
                        sensorSampleCount++;
                    } else {
                        return;
                    }
                    break;
                case Sensor.TYPE_ORIENTATION:
                    if (event.values[0] != 0) {
                        DeviceInfoServiceImpl.this.orientationX = event.values[0];
                        DeviceInfoServiceImpl.this.orientationY = event.values[1];
                        DeviceInfoServiceImpl.this.orientationZ = event.values[2];
                    }
                    break;
                case Sensor.TYPE_GYROSCOPE:
                    if (event.values[0] != 0) {
                        DeviceInfoServiceImpl.this.gyroscopeX = event.values[0];
                        DeviceInfoServiceImpl.this.gyroscopeY = event.values[1];
                        DeviceInfoServiceImpl.this.gyroscopeZ = event.values[2];
                    }
                    break;
            }

        }
    };

    /**
     * Reads whatever the listeners last stored, whether or not sampling finished. It then releases
     * both listeners and always ends in onSuccess, even when an exception cut the try block short.
     */
    @SuppressLint("MissingPermission")
    public final void sendDeviceInfo() {
        HashMap data = new HashMap<>();
        try {
            // Math.round rounds half up toward positive infinity. For example, 3.5 gives "4" and
            // -2.5 gives "-2".
            @SuppressLint("DefaultLocale") String proximity = String.valueOf(Math.round(this.proximity));
            String light = String.valueOf(Math.round(this.light));

            // The three axes are joined by "|". For example, 12.4, -3.6 and 40.5 give "12|-4|41".
            String magnetic = Math.round(this.magneticX) + "|" + Math.round(this.magneticY) + "|" + Math.round(this.magneticZ);

            String accelerometer = Math.round(this.accelerometerX) + "|" + Math.round(this.accelerometerY) + "|" + Math.round(this.accelerometerZ);

            String gyroscope = Math.round(this.gyroscopeX) + "|" + Math.round(this.gyroscopeY) + "|" + Math.round(this.gyroscopeZ);

            String orientation = Math.round(this.orientationX) + "|" + Math.round(this.orientationY) + "|" + Math.round(this.orientationZ);

            // Six stream volumes are joined by "|" in the order the indices appear here, which is
            // the order the receiver must use to split them.
            String audioInfo = this.audioManager.getStreamVolume(4) + "|" + this.audioManager.getStreamVolume(8) + "|" + this.audioManager.getStreamVolume(5) + "|" + this.audioManager.getStreamVolume(2) + "|" + this.audioManager.getStreamVolume(1) + "|" + this.audioManager.getStreamVolume(0);

            String audioMode;
            // Each known ringer mode maps to a word, and any other value becomes "etc".
            switch (this.audioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    audioMode = "silent";
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    audioMode = "vibrate";
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    audioMode = "normal";
                    break;
                default:
                    audioMode = "etc";
                    break;
            }

            String wifiInfo = null;
            String bthAddr = null;

            // A null BSSID or the literal "0x" becomes "none". Otherwise any double quotes are
            // stripped.
            String bssid = wifiManager.getConnectionInfo().getBSSID();
            if (bssid == null || bssid.equals("0x")) {
                wifiInfo = "none";
            } else {
                wifiInfo = bssid.replace("\"", "");
            }

            // The address is read only when an adapter exists and is enabled, and is re-fetched
            // from the default adapter rather than the field. Every other case gives "none".
            if(this.bluetoothAdapter != null) {
                if (this.bluetoothAdapter.isEnabled()) {
                    bthAddr = BluetoothAdapter.getDefaultAdapter().getAddress();
                } else {
                    bthAddr = "none";
                }
            } else {
                bthAddr = "none";
            }

            String gps_lat = null;
            String gps_lng = null;

            // Coordinates are rounded to whole degrees before sending. For example, 37.57 becomes
            // "38" and -122.42 becomes "-122".
            gps_lat = String.valueOf(Math.round(this.latitude));
            gps_lng = String.valueOf(Math.round(this.longitude));

            Log.d("TAG", "gps_lat: " + gps_lat + "gps_lng: " + gps_lng);

            // One timestamp is appended to every value with no separator. A proximity of "3" at
            // time T is encrypted as "3" followed by the digits of T.
            final long time = System.currentTimeMillis();

            data.put("proximity", SdkUtil.Encrypt(proximity + time, ENCODE_KEY));
            data.put("light", SdkUtil.Encrypt(light + time, ENCODE_KEY));
            data.put("magnetic", SdkUtil.Encrypt(magnetic + time, ENCODE_KEY));
            data.put("orientation", SdkUtil.Encrypt(orientation + time, ENCODE_KEY));
            data.put("audioInfo", SdkUtil.Encrypt(audioInfo + time, ENCODE_KEY));
            data.put("audioMode", SdkUtil.Encrypt(audioMode + time, ENCODE_KEY));
            data.put("accelerometer", SdkUtil.Encrypt(accelerometer + time, ENCODE_KEY));
            data.put("gyroscope", SdkUtil.Encrypt(gyroscope + time, ENCODE_KEY));
            data.put("gpsLat", SdkUtil.Encrypt(gps_lat + time, ENCODE_KEY));
            data.put("gpsLng", SdkUtil.Encrypt(gps_lng + time, ENCODE_KEY));
            data.put("bthAddr", SdkUtil.Encrypt(bthAddr + time, ENCODE_KEY));
            data.put("wifiInfo", SdkUtil.Encrypt(wifiInfo + time, ENCODE_KEY));
        } catch (Exception e) {
            if (DeviceInfoServiceImpl.this.sensorManager != null) {
                DeviceInfoServiceImpl.this.sensorManager.unregisterListener(DeviceInfoServiceImpl.this.sensorListener);
                DeviceInfoServiceImpl.this.sensorListener = null;
            }

            if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
                locationManager.removeUpdates(DeviceInfoServiceImpl.this.locationListener);
            }
        }

        // Runs on every path. After an exception this is the second release, and sensorListener is
        // already null by then.
        if (DeviceInfoServiceImpl.this.sensorManager != null) {
            DeviceInfoServiceImpl.this.sensorManager.unregisterListener(DeviceInfoServiceImpl.this.sensorListener);
            DeviceInfoServiceImpl.this.sensorListener = null;
        }

        if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) == 0 && ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) == 0) {
            locationManager.removeUpdates(DeviceInfoServiceImpl.this.locationListener);
        }
        // Invoked on the calling thread, which is this worker thread when reached through run.
        callback.onSuccess(data);
    }

    /**
     * Sleeps 300 ms, then sends if sampling is done, or retries by recursion. Trace with no done
     * signal: counts 0 to 4 each sleep and increment, and count 5 sleeps once more and sends. That
     * makes six sleeps, about 1.8 s, at most.
     */
    public final void checkSensorValues() {
        Log.d("TAG", "isSensorValueCheck => ");
        Log.d("TAG", "mSensorCheckCount => " + this.sensorCheckCount);
        try {
            Thread.sleep(300);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        if (this.sensorCheckDone) {
            sendDeviceInfo();
        } else if (this.sensorCheckCount >= 5) {
            sendDeviceInfo();
            Log.d("TAG", "isSensorValue limit => ");
        } else {
            this.sensorCheckCount++;
            checkSensorValues();
        }
    }

    /**
     * Runs the polling loop off the caller's thread, so Thread.sleep never blocks the thread that
     * delivers sensor events.
     */
    @Override
    public void run() {
        checkSensorValues();
    }
}
