// Stand-in for Fotoapparat (not served here): which camera of the device.
package io.fotoapparat.parameter;

public enum LensPosition {
    Back,
    Front
}
