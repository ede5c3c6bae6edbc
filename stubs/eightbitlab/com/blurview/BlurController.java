package eightbitlab.com.blurview;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

/** Stand-in for the BlurView library's blur controller (a renderer): no blur is drawn, the overlay colour is the view's background. */
public class BlurController {

    public Drawable frameClearDrawable;
    public BlurAlgorithm blurAlgorithm;
    public float blurRadius;
    public boolean y;

    private final BlurView blurView;

    public BlurController(BlurView blurView, ViewGroup root, int overlayColor) {
        this.blurView = blurView;
    }

    public void destroy() {
    }

    public void i(boolean enabled) {
    }

    public void setOverlayColor(int overlayColor) {
        blurView.setBackgroundColor(overlayColor);
    }
}
