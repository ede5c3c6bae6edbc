/*
 * Marks the selected row exactly as CategoryFocusListener does and adds nothing.
 */
package listeners;

import android.view.View;

public class SeriesFocusListener extends CategoryFocusListener {

    public SeriesFocusListener(View[] lastSelected) {
        super(lastSelected);
    }
}
