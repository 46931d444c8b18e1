// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served here): SVGA files cannot be decoded here, so every parse
// reports onError on the main thread.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SVGAParser {
    private final Context mContext;

    public SVGAParser(Context context) { mContext = context; }

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        if (callback != null) new Handler(Looper.getMainLooper()).post(callback::onError);
    }
}
