/*
 * Behaves as a plain Spinner. Its (Context, AttributeSet) constructor is the one the layout
 * inflater calls when the view is declared in XML.
 */
package com.dramevo.TBRsmart.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
