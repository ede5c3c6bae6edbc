package i7;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import eightbitlab.com.blurview.BlurView;

/** Stand-in for the BlurView library's blur controller (a renderer): no blur is drawn, the overlay colour is the view's background. */
public class a_2 {

    public Drawable x;
    public f_2 l;
    public float k;
    public boolean y;

    private final BlurView blurView;

    public a_2(BlurView blurView, ViewGroup root, int overlayColor) {
        this.blurView = blurView;
    }

    public void a() {
    }

    public void i(boolean enabled) {
    }

    public void d(int overlayColor) {
        blurView.setBackgroundColor(overlayColor);
    }
}
