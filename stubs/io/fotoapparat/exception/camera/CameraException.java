// Stand-in for Fotoapparat (not served here): a camera failure handed to CameraErrorListener.
package io.fotoapparat.exception.camera;

public class CameraException extends RuntimeException {

    public CameraException(String message) {
        super(message);
    }
}
