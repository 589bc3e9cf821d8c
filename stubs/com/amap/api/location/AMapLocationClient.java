// Stand-in for AMap's AMapLocationClient: reports, every 2 s while started, the device location set by setDeviceLocation or the system property "amap.location" ("lat,lng[,address]").
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private static AMapLocation deviceLocation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private boolean started;

    /**
     * The context is ignored, and no fix ever comes from the device's GPS or network as in AMap's
     * client; fixes come only from setDeviceLocation or the "amap.location" property.
     */
    public AMapLocationClient(Context context) {
    }

    /** The stand-in's device: where it says the phone is (null: no fix). */
    public static void setDeviceLocation(AMapLocation location) {
        deviceLocation = location;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            handler.post(this::report);
        }
    }

    public void stopLocation() {
        started = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void report() {
        if (!started) {
            return;
        }
        AMapLocation fix = currentFix();
        if (listener != null) {
            listener.onLocationChanged(fix);
        }
        if (started) {
            handler.postDelayed(this::report, 2000);
        }
    }

    private AMapLocation currentFix() {
        AMapLocation source = deviceLocation;
        String property = System.getProperty("amap.location");
        if (source == null && property != null) {
            String[] parts = property.split(",", 3);
            source = new AMapLocation("gps");
            source.setLatitude(Double.parseDouble(parts[0].trim()));
            source.setLongitude(Double.parseDouble(parts[1].trim()));
            source.setAddress(parts.length > 2 ? parts[2].trim() : "");
        }
        if (source == null) {
            AMapLocation none = new AMapLocation("gps");
            none.setErrorCode(13);
            none.setErrorInfo("no device location set");
            return none;
        }
        AMapLocation fix = new AMapLocation(source);
        fix.setTime(System.currentTimeMillis());
        if (!option.needAddress) {
            fix.setAddress("");
        }
        return fix;
    }
}
