// Stand-in for Fotoapparat (not served here): how the preview fills its view.
package io.fotoapparat.parameter;

public enum ScaleType {
    CenterCrop,
    CenterInside
}
