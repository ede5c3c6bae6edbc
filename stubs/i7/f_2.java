package i7;

import android.content.Context;

/** Stand-in for the BlurView library's blur algorithm (a renderer): no blur is drawn. */
public class f_2 {

    public f_2(Context context) {
    }
}
