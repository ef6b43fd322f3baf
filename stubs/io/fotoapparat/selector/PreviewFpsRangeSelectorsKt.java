// Stand-in for Fotoapparat (not served here): preview frame rate selectors.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.FpsRange;
import kotlin.jvm.functions.Function1;

public final class PreviewFpsRangeSelectorsKt {

    private PreviewFpsRangeSelectorsKt() {
    }

    /** The range with the highest maximum, then the highest minimum. */
    public static Function1<Iterable<FpsRange>, FpsRange> highestFps() {
        return values -> {
            FpsRange best = null;
            for (FpsRange range : values) {
                if (best == null || range.max > best.max || (range.max == best.max && range.min > best.min)) {
                    best = range;
                }
            }
            return best;
        };
    }
}
