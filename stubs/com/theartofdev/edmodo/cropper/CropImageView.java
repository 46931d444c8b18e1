// Stand-in for Android-Image-Cropper 2.8 (com.theartofdev.edmodo.cropper, not served here): only the option enums the callers set.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {
    private CropImageView() {}

    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }
}
