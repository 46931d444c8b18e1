// Stand-in for SVGAPlayer (com.opensource.svgaplayer, not served here): a plain image view that accepts a video item.
package com.opensource.svgaplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SVGAImageView extends AppCompatImageView {
    private SVGAVideoEntity mVideoItem;

    public SVGAImageView(Context context) { super(context); }

    public SVGAImageView(Context context, AttributeSet attrs) { super(context, attrs); }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public void setVideoItem(SVGAVideoEntity videoItem) { mVideoItem = videoItem; }

    public void stepToFrame(int frame, boolean andPlay) { invalidate(); }
}
