/*
 * Keeps one grid row at a time in the selected state as leanback selection moves. The marked view
 * is kept in the caller's one-element array rather than in a field, so the caller can read or
 * reset it, and listeners given the same array clear each other's mark.
 */
package listeners;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

// Marks the selected child of a grid; lastSelected[0] holds the one marked before
public class CategoryFocusListener extends OnChildViewHolderSelectedListener {

    public final View[] lastSelected;

    public CategoryFocusListener(View[] lastSelected) {
        this.lastSelected = lastSelected;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        if (lastSelected[0] != null) {
            lastSelected[0].setSelected(false);
        }
        // A null child leaves no view marked until the next selection.
        lastSelected[0] = child == null ? null : child.itemView;
        if (lastSelected[0] != null) {
            lastSelected[0].setSelected(true);
        }
    }
}
