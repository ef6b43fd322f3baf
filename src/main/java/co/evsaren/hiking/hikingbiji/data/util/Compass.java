package co.evsaren.hiking.hikingbiji.data.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Device heading from the accelerometer and magnetometer; each new azimuth (degrees from north,
 * 0..360) goes to the listener between start and stop.
 */
public class Compass implements SensorEventListener {

    public interface CompassListener {
        void onNewAzimuth(float azimuth);
    }

    private final SensorManager sensorManager;
    private final Sensor gsensor;
    private final Sensor msensor;
    private final float[] mGravity = new float[3];
    private final float[] mGeomagnetic = new float[3];
    private final float[] rotation = new float[9];
    private final float[] inclination = new float[9];
    private final float[] orientation = new float[3];
    private CompassListener listener;

    public Compass(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        gsensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        msensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    public void setListener(CompassListener listener) {
        this.listener = listener;
    }

    public void start() {
        sensorManager.registerListener(this, gsensor, SensorManager.SENSOR_DELAY_GAME);
        sensorManager.registerListener(this, msensor, SensorManager.SENSOR_DELAY_GAME);
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final float alpha = 0.97f;
        synchronized (this) {
            float[] target = event.sensor.getType() == Sensor.TYPE_ACCELEROMETER ? mGravity : mGeomagnetic;
            for (int i = 0; i < 3; i++) {
                target[i] = alpha * target[i] + (1 - alpha) * event.values[i];
            }
            if (SensorManager.getRotationMatrix(rotation, inclination, mGravity, mGeomagnetic)) {
                SensorManager.getOrientation(rotation, orientation);
                float azimuth = ((float) Math.toDegrees(orientation[0]) + 360) % 360;
                if (listener != null) {
                    listener.onNewAzimuth(azimuth);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
