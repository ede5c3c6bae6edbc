package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import i7.a_2;

/** Stand-in for the BlurView library's view (a renderer): a plain FrameLayout, no blur is drawn. */
public class BlurView extends FrameLayout {

    public int l;
    public a_2 k = new a_2(this, this, l);

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
