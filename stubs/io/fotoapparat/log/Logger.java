// Stand-in for Fotoapparat (not served here): where the camera writes what it does.
package io.fotoapparat.log;

public interface Logger {
    void log(String message);
}
