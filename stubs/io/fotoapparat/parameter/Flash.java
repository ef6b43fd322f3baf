// Stand-in for Fotoapparat (not served here): flash modes a camera may offer.
package io.fotoapparat.parameter;

/**
 * No On mode here, unlike Fotoapparat.
 */
public enum Flash {
    AutoRedEye,
    Auto,
    Torch,
    Off
}
