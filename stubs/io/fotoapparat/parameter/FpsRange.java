// Stand-in for Fotoapparat (not served here): a preview frame rate range, in frames per second
// times 1000 as the camera reports it.
package io.fotoapparat.parameter;

public final class FpsRange {

    public final int min;
    public final int max;

    public FpsRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public String toString() {
        return "FpsRange(min=" + min + ", max=" + max + ")";
    }
}
