package com.pp11.prediction.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The text field the login and forgot-PIN forms use.
 */
public class CustomEditText extends AppCompatEditText {

    public CustomEditText(Context context, AttributeSet attrs) {
        // Only the XML inflation constructor exists, so code cannot build one from a Context
        // alone.
        super(context, attrs);
    }
}
