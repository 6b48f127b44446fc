/*
 * A TextureView whose measured size is shrunk to the aspect ratio given by setAspectRatio, and
 * whose touches drive the camera's digital zoom. Each event with two or more fingers compares the
 * finger distance with the one stored from the previous event: wider steps zoomLevel up, narrower
 * steps it down. The crop rectangle computed from zoomLevel goes to the CameraSession through
 * setCropRegion and is applied with applyRepeatingRequest. fingerSpacing and zoomLevel persist
 * between events, so zoom builds up over a gesture.
 */
package com.melsato.community.widget;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.TextureView;

import com.melsato.community.camera.CameraSession;

/**
 * Camera preview that keeps the aspect ratio set with setAspectRatio, and zooms the camera with a
 * two-finger pinch through the CameraSession set with setTouchCallback.
 */
public class AutoFitTextureView extends TextureView {

    /**
     * 0 in either field means no ratio, and onMeasure then keeps the size it is given.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    private CameraSession touchCallback;
    private float fingerSpacing = 0;
    private int zoomLevel = 1;

    public AutoFitTextureView(Context context) {
        this(context, null);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the ratio of the two values counts, so (2, 3) and (4, 6) give the same result.
     */
    public void setAspectRatio(int width, int height) {
        ratioWidth = width;
        ratioHeight = height;
        requestLayout();
    }

    public void setTouchCallback(CameraSession touchCallback) {
        this.touchCallback = touchCallback;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (0 == ratioWidth || 0 == ratioHeight) {
            setMeasuredDimension(width, height);
        } else {
            // Example: 1080 × 1920 with ratio 3:4: 1920 × 3 / 4 = 1440 is more than 1080, so the
            // view becomes 1080 wide and 1080 × 4 / 3 = 1440 high.
            if (width < height * ratioWidth / ratioHeight) {
                setMeasuredDimension(width, width * ratioHeight / ratioWidth);
            } else {
                setMeasuredDimension(height * ratioWidth / ratioHeight, height);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Single-finger touches are consumed with no effect; returning true keeps later events of
        // the gesture coming.
        if (touchCallback == null || event.getPointerCount() < 2) {
            return true;
        }
        try {
            CameraCharacteristics characteristics = touchCallback.getCharacteristics();
            Float maxDigitalZoom = characteristics.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
            Rect activeArray = characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
            if (maxDigitalZoom == null || activeArray == null) {
                return true;
            }
            // zoomLevel runs from 1 up to ten times the sensor's maximum digital zoom, moving one
            // step per event.
            float maxZoom = maxDigitalZoom * 10;
            float currentSpacing = getFingerSpacing(event);
            // When no spacing has been stored yet, this event only records one as the baseline.
            if (fingerSpacing != 0) {
                if (currentSpacing > fingerSpacing && maxZoom > zoomLevel) {
                    zoomLevel++;
                } else if (currentSpacing < fingerSpacing && zoomLevel > 1) {
                    zoomLevel--;
                }
                int minW = (int) (activeArray.width() / maxZoom);
                int minH = (int) (activeArray.height() / maxZoom);
                int difW = activeArray.width() - minW;
                int difH = activeArray.height() - minH;
                // Example: active width 4000 and max digital zoom 4 give maxZoom 40, minW 100 and
                // difW 3900; 3900 / 100 = 39, so zoomLevel 10 gives cropW 390, which the next step
                // rounds down to 388.
                int cropW = difW / 100 * zoomLevel;
                int cropH = difH / 100 * zoomLevel;
                // Removing the low two bits makes each crop offset a multiple of 4.
                cropW -= cropW & 3;
                cropH -= cropH & 3;
                Rect zoom = new Rect(cropW, cropH, activeArray.width() - cropW, activeArray.height() - cropH);
                touchCallback.setCropRegion(zoom);
                touchCallback.applyRepeatingRequest();
            }
            fingerSpacing = currentSpacing;
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
        return true;
    }

    private float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }
}
