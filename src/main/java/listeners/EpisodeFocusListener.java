/*
 * Marks the selected row exactly as CategoryFocusListener does and adds nothing.
 */
package listeners;

import android.view.View;

public class EpisodeFocusListener extends CategoryFocusListener {

    public EpisodeFocusListener(View[] lastSelected) {
        super(lastSelected);
    }
}
