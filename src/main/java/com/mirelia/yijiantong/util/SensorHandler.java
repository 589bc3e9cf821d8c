/*
 * Sensor listener whose event callbacks and release method have empty bodies, so any sensor events
 * delivered to it are ignored.
 */
package com.mirelia.yijiantong.util;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class SensorHandler implements SensorEventListener {

    public void register() {
        throw null;
    }

    public void release() {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

}
