// Stand-in for Fotoapparat (not served here): drives a generated camera instead of the device's.
// The camera offers a back and a front lens with the capabilities listed below; start() opens the
// lens the lens selector picks and applies the configuration's selectors to those capabilities,
// takePicture() takes a generated picture (see PhotoResult). Failures go to the error callback on
// the main thread.
package io.fotoapparat;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.error.CameraErrorListener;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.Logger;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.LensPosition;
import io.fotoapparat.parameter.Resolution;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.PhotoResult;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.view.CameraView;
import kotlin.jvm.functions.Function1;

import java.util.Arrays;
import java.util.List;

public final class Fotoapparat {

    // What the generated camera offers, the same on both lenses.
    private static final List<LensPosition> LENS_POSITIONS = Arrays.asList(LensPosition.Back, LensPosition.Front);
    private static final List<Resolution> PHOTO_RESOLUTIONS = Arrays.asList(
            new Resolution(1600, 1200), new Resolution(1920, 1080), new Resolution(1280, 960), new Resolution(640, 480));
    private static final List<FocusMode> FOCUS_MODES = Arrays.asList(FocusMode.values());
    private static final List<Flash> FLASH_MODES = Arrays.asList(Flash.values());
    private static final List<FpsRange> FPS_RANGES = Arrays.asList(new FpsRange(15000, 30000), new FpsRange(30000, 30000));
    private static final List<Integer> SENSOR_SENSITIVITIES = Arrays.asList(100, 200, 400, 800);

    private final CameraView cameraView;
    private final ScaleType scaleType;
    private final Logger logger;
    private final CameraErrorListener cameraErrorListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Function1<Iterable<LensPosition>, LensPosition> lensSelector;
    private CameraConfiguration configuration;

    private boolean started;
    private LensPosition lensPosition;
    private Resolution photoResolution;
    private float zoom;

    Fotoapparat(FotoapparatBuilder builder) {
        cameraView = builder.cameraView;
        scaleType = builder.scaleType;
        logger = builder.logger != null ? builder.logger : message -> { };
        cameraErrorListener = builder.cameraErrorListener;
        lensSelector = builder.lensPosition;
        configuration = builder.configuration.build();
    }

    public static FotoapparatBuilder with(Context context) {
        return new FotoapparatBuilder(context);
    }

    public void start() {
        logger.log("start");
        // open() runs at once on the caller's thread in this stub, while Fotoapparat starts the
        // camera on its own background executor.
        started = open();
        if (started && cameraView != null) {
            cameraView.setBackgroundColor(Color.GRAY);
        }
    }

    public void stop() {
        logger.log("stop");
        started = false;
        if (cameraView != null) {
            cameraView.setBackgroundColor(Color.BLACK);
        }
    }

    public void switchTo(Function1<Iterable<LensPosition>, LensPosition> lensPosition,
                         CameraConfiguration cameraConfiguration) {
        logger.log("switchTo");
        lensSelector = lensPosition;
        configuration = cameraConfiguration;
        if (started) {
            started = open();
        }
    }

    /** zoom goes from 0 (none) to 1 (most). */
    public void setZoom(float zoom) {
        // A level outside 0..1 is stored as given in this stub, whereas Fotoapparat rejects it
        // with a LevelOutOfRangeException; here the value is only logged.
        this.zoom = zoom;
        logger.log("setZoom " + zoom);
    }

    public PhotoResult takePicture() {
        logger.log("takePicture");
        if (!started) {
            reportError("takePicture: the camera is not started");
            return new PhotoResult(mainHandler, null, System.currentTimeMillis());
        }
        return new PhotoResult(mainHandler, photoResolution, System.currentTimeMillis());
    }

    /** Opens the selected lens with the configuration; false (and an error reported) on failure. */
    private boolean open() {
        lensPosition = lensSelector != null ? lensSelector.invoke(LENS_POSITIONS) : LensPosition.Back;
        if (lensPosition == null) {
            reportError("no camera matches the lens selector");
            return false;
        }
        Function1<Iterable<Resolution>, Resolution> resolutionSelector = configuration.getPhotoResolution() != null
                ? configuration.getPhotoResolution() : ResolutionSelectorsKt.highestResolution();
        photoResolution = resolutionSelector.invoke(PHOTO_RESOLUTIONS);
        if (photoResolution == null) {
            reportError("no photo resolution matches the selector");
            return false;
        }
        logger.log("opened " + lensPosition + " lens, photo " + photoResolution
                + ", focus " + select(configuration.getFocusMode(), FOCUS_MODES)
                + ", flash " + select(configuration.getFlash(), FLASH_MODES)
                + ", fps " + select(configuration.getPreviewFpsRange(), FPS_RANGES)
                + ", iso " + select(configuration.getSensorSensitivity(), SENSOR_SENSITIVITIES)
                + ", preview " + scaleType + ", zoom " + zoom);
        return true;
    }

    private static <T> T select(Function1<Iterable<T>, T> selector, List<T> values) {
        return selector != null ? selector.invoke(values) : values.get(0);
    }

    private void reportError(String message) {
        logger.log(message);
        if (cameraErrorListener != null) {
            CameraException exception = new CameraException(message);
            mainHandler.post(() -> cameraErrorListener.onError(exception));
        }
    }
}
