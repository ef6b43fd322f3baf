// Stand-in for Fotoapparat (not served here): focus modes a camera may offer.
package io.fotoapparat.parameter;

/**
 * Fotoapparat also has Infinity and Macro modes.
 */
public enum FocusMode {
    ContinuousFocusPicture,
    Auto,
    Fixed
}
