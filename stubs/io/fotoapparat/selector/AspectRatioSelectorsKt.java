// Stand-in for Fotoapparat (not served here): aspect ratio filters for resolution selectors.
package io.fotoapparat.selector;

import io.fotoapparat.parameter.Resolution;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class AspectRatioSelectorsKt {

    private static final double TOLERANCE = 0.01;

    private AspectRatioSelectorsKt() {
    }

    /** Applies selector to the 4:3 resolutions only (either orientation). */
    public static Function1<Iterable<Resolution>, Resolution> standardRatio(
            Function1<Iterable<Resolution>, Resolution> selector) {
        return values -> {
            List<Resolution> matching = new ArrayList<>();
            for (Resolution resolution : values) {
                double ratio = (double) Math.max(resolution.width, resolution.height)
                        / Math.min(resolution.width, resolution.height);
                if (Math.abs(ratio - 4.0 / 3.0) <= TOLERANCE) {
                    matching.add(resolution);
                }
            }
            return selector.invoke(matching);
        };
    }
}
