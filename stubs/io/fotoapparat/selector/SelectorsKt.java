// Stand-in for Fotoapparat (not served here): a selector picks one value out of those a camera
// offers (null when none fits); firstAvailable tries selectors in order.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class SelectorsKt {

    private SelectorsKt() {
    }

    @SafeVarargs
    public static <T> Function1<Iterable<T>, T> firstAvailable(Function1<Iterable<T>, T>... functions) {
        return values -> {
            for (Function1<Iterable<T>, T> function : functions) {
                T value = function.invoke(values);
                if (value != null) {
                    return value;
                }
            }
            return null;
        };
    }

    /** Picks value when the camera offers it. */
    static <T> Function1<Iterable<T>, T> single(T value) {
        return values -> {
            for (T available : values) {
                if (available.equals(value)) {
                    return available;
                }
            }
            return null;
        };
    }
}
