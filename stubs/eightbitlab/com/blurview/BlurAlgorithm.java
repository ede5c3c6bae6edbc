package eightbitlab.com.blurview;

import android.content.Context;

/** Stand-in for the BlurView library's blur algorithm (a renderer): no blur is drawn. */
public class BlurAlgorithm {

    public BlurAlgorithm(Context context) {
    }
}
