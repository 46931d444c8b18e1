/*
 * A framed item view made of a name label over a background image, both taken from an inflated
 * layout. Each constructor inflates the layout and looks up the two child views. When XML
 * attributes are given, it also fills in the name text and image from the roletteitem styleable.
 */
package com.norvefen.uhealth.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.shape.layout.ShapeFrameLayout;
import com.norvefen.uhealth.R;

public class RouletteItemView extends ShapeFrameLayout {

    private TextView  tvName;
    private ImageView imageBg;


    public RouletteItemView(Context context) {
        super(context);
        intView(context, null);

    }



    public RouletteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        intView(context, attrs);
    }

    public RouletteItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        intView(context, attrs);
    }

    public void intView(Context context, AttributeSet attributeSet) {
        // Passing true attaches the inflated layout to this view, so the findViewById calls below
        // find children in it.
        LayoutInflater.from(context).inflate(R.layout.item_rouletteitemview, this, true);
        tvName = findViewById(R.id.tvName);
        imageBg = findViewById(R.id.imageBg);

        // The one-argument constructor passes null, so in that case the label and image keep
        // whatever the layout defines.
        if (attributeSet != null) {
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.roletteitem);
            String text = obtainStyledAttributes.getString(R.styleable.roletteitem_nameText);
            // If imageBgId is not set, the launcher icon is used.
            int resourceId = obtainStyledAttributes.getResourceId(R.styleable.roletteitem_imageBgId, R.mipmap.ic_launcher);
            obtainStyledAttributes.recycle();

            // This runs after recycle because the values were already copied into locals.
            tvName.setText(text);
            imageBg.setImageResource(resourceId);
        }

    }


}
