// Stand-in for Fotoapparat (not served here): receives a result on the main thread (null when
// there is none).
package io.fotoapparat.result;

public interface WhenDoneListener<T> {
    void whenDone(T result);
}
