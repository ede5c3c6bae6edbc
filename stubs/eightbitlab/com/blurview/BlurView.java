package eightbitlab.com.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the BlurView library's view (a renderer): a plain FrameLayout, no blur is drawn. */
public class BlurView extends FrameLayout {

    public int overlayColor;
    public BlurController blurController = new BlurController(this, this, overlayColor);

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
