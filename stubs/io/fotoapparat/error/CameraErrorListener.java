// Stand-in for Fotoapparat (not served here): receives camera failures on the main thread.
package io.fotoapparat.error;

import io.fotoapparat.exception.camera.CameraException;

public interface CameraErrorListener {
    void onError(CameraException e);
}
