// Stand-in for the Compass view library (not served by the registry here): a compass dial. While
// on the window it reads the accelerometer and magnetic field sensors, works out the heading
// (degrees clockwise from north) and draws the dial turned so that N points north, with the
// heading and its direction (N, NE, E ...) written in the middle. With no such sensors it shows 0.
package edu.arbelkilani.compass;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.View;

public class Compass extends View {

    private static final String[] DIRECTIONS = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};

    private final SensorManager sensorManager;
    private final float[] gravity = new float[3];
    private final float[] geomagnetic = new float[3];
    private boolean hasGravity;
    private boolean hasGeomagnetic;
    private float degrees;

    private final Paint dialPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(event.values, 0, gravity, 0, 3);
                hasGravity = true;
            } else if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(event.values, 0, geomagnetic, 0, 3);
                hasGeomagnetic = true;
            }
            if (!hasGravity || !hasGeomagnetic) {
                return;
            }
            float[] rotation = new float[9];
            if (SensorManager.getRotationMatrix(rotation, null, gravity, geomagnetic)) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotation, orientation);
                degrees = ((float) Math.toDegrees(orientation[0]) + 360f) % 360f;
                invalidate();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Compass(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet goes only to View here, and the colours are fixed below. The library's own
     * Compass reads settings such as its border and colours from XML attributes.
     */
    public Compass(Context context, AttributeSet attrs) {
        super(context, attrs);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        dialPaint.setStyle(Paint.Style.STROKE);
        dialPaint.setColor(Color.DKGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        needlePaint.setColor(Color.RED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (sensorManager == null) {
            return;
        }
        Sensor accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (accelerometer != null) {
            sensorManager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
        if (magnetic != null) {
            sensorManager.registerListener(sensorListener, magnetic, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(sensorListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        int width = resolveSize(size, widthMeasureSpec);
        int height = resolveSize(size, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx - getPaddingLeft(), cy - getPaddingTop()) * 0.9f;
        if (radius <= 0) {
            return;
        }
        dialPaint.setStrokeWidth(radius / 40);
        canvas.drawCircle(cx, cy, radius, dialPaint);

        // The dial turns against the heading, so its N mark points north.
        int saved = canvas.save();
        canvas.rotate(-degrees, cx, cy);
        textPaint.setTextSize(radius / 6);
        for (int i = 0; i < 360; i += 30) {
            float inner = i % 90 == 0 ? radius * 0.85f : radius * 0.92f;
            canvas.drawLine(cx, cy - radius, cx, cy - inner, dialPaint);
            canvas.rotate(30, cx, cy);
        }
        for (int i = 0; i < 4; i++) {
            canvas.drawText(DIRECTIONS[i * 2], cx, cy - radius * 0.6f, textPaint);
            canvas.rotate(90, cx, cy);
        }
        Path needle = new Path();
        needle.moveTo(cx, cy - radius * 0.5f);
        needle.lineTo(cx - radius / 15, cy - radius * 0.3f);
        needle.lineTo(cx + radius / 15, cy - radius * 0.3f);
        needle.close();
        canvas.drawPath(needle, needlePaint);
        canvas.restoreToCount(saved);

        // Fixed mark at the top: the direction the device points.
        canvas.drawLine(cx, cy - radius * 1.05f, cx, cy - radius * 0.8f, needlePaint);
        textPaint.setTextSize(radius / 5);
        String heading = Math.round(degrees) % 360 + "° " + DIRECTIONS[Math.round(degrees / 45f) % 8];
        canvas.drawText(heading, cx, cy + textPaint.getTextSize() / 3, textPaint);
    }
}
