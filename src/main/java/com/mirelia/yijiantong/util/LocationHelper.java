/*
 * Wraps one AMap location client that asks for address details and does not use cached fixes. The
 * helper registers itself as the client's listener and forwards each update to the single listener
 * set through setListener, so updates that arrive before that call are dropped. Callers bracket
 * location work with start and stop, and call destroy when finished; getInstance keeps the first
 * Context.
 */
package com.mirelia.yijiantong.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper implements AMapLocationListener {

    private static LocationHelper instance;

    private AMapLocationClient client = null;
    private AMapLocationClientOption option = null;
    private AMapLocationListener listener;

    public LocationHelper(Context cc) {
        client = new AMapLocationClient(cc);
        client.setLocationListener(this);
        option = new AMapLocationClientOption();
        option.setNeedAddress(true);
        option.setLocationCacheEnable(false);
        client.setLocationOption(option);
    }

    public static LocationHelper getInstance(Context cc) {
        if (instance == null) {
            instance = new LocationHelper(cc);
        }
        return instance;
    }

    public void setListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (null != client) {
            client.startLocation();
        }
    }

    public void stop() {
        if (null != client) {
            client.stopLocation();
        }
    }

    public void destroy() {
        stop();
        // The client is released only when a listener has been set; otherwise the client and the
        // singleton stay, and getInstance keeps returning this stopped helper.
        if (null != client && null != listener) {
            client.unRegisterLocationListener(listener);
            client.onDestroy();
            instance = null;
            client = null;
            option = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if(null!=listener){
            listener.onLocationChanged(aMapLocation);
        }
    }
}
