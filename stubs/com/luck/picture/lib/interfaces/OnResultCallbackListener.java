// Stand-in for PictureSelector 3.11 (com.luck.picture.lib, not served here).
package com.luck.picture.lib.interfaces;

import java.util.ArrayList;

public interface OnResultCallbackListener<T> {
    void onResult(ArrayList<T> result);

    void onCancel();
}
