/*
 * Feeds sort option labels to a spinner with the platform's simple_spinner_item layout, which
 * ArrayAdapter also uses for dropdown rows unless another one is set.
 */
package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class SortOptionAdapter extends ArrayAdapter<String> {

    public SortOptionAdapter(Context context, ArrayList<String> options) {
        super(context, android.R.layout.simple_spinner_item, options);
    }
}
