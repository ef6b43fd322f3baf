// Stand-in for Fotoapparat (not served here): the selectors a camera is set up with. A selector
// left unset keeps the camera's own choice.
package io.fotoapparat.configuration;

import io.fotoapparat.parameter.Flash;
import io.fotoapparat.parameter.FocusMode;
import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

public final class CameraConfiguration {

    private final Function1<Iterable<Resolution>, Resolution> photoResolution;
    private final Function1<Iterable<FocusMode>, FocusMode> focusMode;
    private final Function1<Iterable<Flash>, Flash> flash;
    private final Function1<Iterable<FpsRange>, FpsRange> previewFpsRange;
    private final Function1<Iterable<Integer>, Integer> sensorSensitivity;

    private CameraConfiguration(Builder builder) {
        photoResolution = builder.photoResolution;
        focusMode = builder.focusMode;
        flash = builder.flash;
        previewFpsRange = builder.previewFpsRange;
        sensorSensitivity = builder.sensorSensitivity;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Function1<Iterable<Resolution>, Resolution> getPhotoResolution() {
        return photoResolution;
    }

    public Function1<Iterable<FocusMode>, FocusMode> getFocusMode() {
        return focusMode;
    }

    public Function1<Iterable<Flash>, Flash> getFlash() {
        return flash;
    }

    public Function1<Iterable<FpsRange>, FpsRange> getPreviewFpsRange() {
        return previewFpsRange;
    }

    public Function1<Iterable<Integer>, Integer> getSensorSensitivity() {
        return sensorSensitivity;
    }

    public static final class Builder {
        /**
         * Each selector here starts null, so an unset one stays null in the built configuration.
         * Fotoapparat's own configuration starts from defaults, with non-null flash, focus-mode,
         * frame-rate and photo-resolution selectors.
         */
        private Function1<Iterable<Resolution>, Resolution> photoResolution;
        private Function1<Iterable<FocusMode>, FocusMode> focusMode;
        private Function1<Iterable<Flash>, Flash> flash;
        private Function1<Iterable<FpsRange>, FpsRange> previewFpsRange;
        private Function1<Iterable<Integer>, Integer> sensorSensitivity;

        public Builder photoResolution(Function1<Iterable<Resolution>, Resolution> selector) {
            photoResolution = selector;
            return this;
        }

        public Builder focusMode(Function1<Iterable<FocusMode>, FocusMode> selector) {
            focusMode = selector;
            return this;
        }

        public Builder flash(Function1<Iterable<Flash>, Flash> selector) {
            flash = selector;
            return this;
        }

        public Builder previewFpsRange(Function1<Iterable<FpsRange>, FpsRange> selector) {
            previewFpsRange = selector;
            return this;
        }

        public Builder sensorSensitivity(Function1<Iterable<Integer>, Integer> selector) {
            sensorSensitivity = selector;
            return this;
        }

        public CameraConfiguration build() {
            return new CameraConfiguration(this);
        }
    }
}
