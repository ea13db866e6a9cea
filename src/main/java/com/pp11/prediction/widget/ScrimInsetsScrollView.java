package com.pp11.prediction.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of a navigation drawer; BaseActivity keeps a field of this type.
 */
public class ScrimInsetsScrollView extends ScrollView {

    public ScrimInsetsScrollView(Context context, AttributeSet attrs) {
        // Only the XML inflation constructor exists, so it is built from a layout, never with new
        // from code.
        super(context, attrs);
    }
}
