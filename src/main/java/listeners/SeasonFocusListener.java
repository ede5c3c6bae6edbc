/*
 * Marks the selected row exactly as CategoryFocusListener does and adds nothing.
 */
package listeners;

import android.view.View;

public class SeasonFocusListener extends CategoryFocusListener {

    public SeasonFocusListener(View[] lastSelected) {
        super(lastSelected);
    }
}
