package com.pp11.prediction.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view every layout of the app uses.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context, AttributeSet attrs) {
        // Only the XML inflation constructor exists, so code cannot build one from a Context
        // alone.
        super(context, attrs);
    }
}
