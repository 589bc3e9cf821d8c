// Stand-in for AMap's AMapLocation: a fix with an error code (0 = valid) and an address.
package com.amap.api.location;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String address = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
        if (location instanceof AMapLocation) {
            errorCode = ((AMapLocation) location).errorCode;
            errorInfo = ((AMapLocation) location).errorInfo;
            address = ((AMapLocation) location).address;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /** The fix as a JSON object text. */
    public String toStr() {
        try {
            return new JSONObject()
                    .put("latitude", getLatitude())
                    .put("longitude", getLongitude())
                    .put("accuracy", (double) getAccuracy())
                    .put("address", address)
                    .put("provider", getProvider())
                    .put("time", getTime())
                    .put("errorCode", errorCode)
                    .put("errorInfo", errorInfo)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
