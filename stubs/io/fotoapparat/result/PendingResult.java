// Stand-in for Fotoapparat (not served here): a result that is worked out and handed to its
// listener later, on the main thread.
package io.fotoapparat.result;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class PendingResult<T> {

    private final Handler mainHandler;
    private final Callable<T> work;

    PendingResult(Handler mainHandler, Callable<T> work) {
        this.mainHandler = mainHandler;
        this.work = work;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        // Work runs on the main thread here; Fotoapparat computes off it.
        mainHandler.post(() -> {
            T result;
            try {
                result = work.call();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            listener.whenDone(result);
        });
    }
}
