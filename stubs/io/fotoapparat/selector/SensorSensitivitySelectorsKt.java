// Stand-in for Fotoapparat (not served here): sensor sensitivity (ISO) selectors.
package io.fotoapparat.selector;

import kotlin.jvm.functions.Function1;

public final class SensorSensitivitySelectorsKt {

    private SensorSensitivitySelectorsKt() {
    }

    public static Function1<Iterable<Integer>, Integer> highestSensorSensitivity() {
        return values -> {
            Integer best = null;
            for (Integer iso : values) {
                if (best == null || iso > best) {
                    best = iso;
                }
            }
            return best;
        };
    }
}
