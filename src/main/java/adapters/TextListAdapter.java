/*
 * Subclasses supply only getText. A click first moves the selection and then reports onItem with
 * clicked true. Gaining focus reports onItem with clicked false. The selection is the public
 * selected index, shown through each row's activated state, and every change of it redraws all
 * rows. Subclasses may override onItem to route events elsewhere, or onLongClick to consume long
 * presses.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** A list of one-line rows that reports focus and click of an item (item, position, clicked) and marks the selected row. */
public abstract class TextListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * Public so that subclasses can swap the list. getItemCount reads it, so it must not be null.
     */
    public List<T> items;
    /**
     * A value of -1 marks no row, since no position equals it.
     */
    public int selected;
    public ItemListener<T> itemListener;

    public TextListAdapter(Context context, List<T> items, int selected, ItemListener<T> itemListener) {
        this.context = context;
        this.items = items;
        this.selected = selected;
        this.itemListener = itemListener;
    }

    public abstract String getText(T item);

    /**
     * The default route goes to itemListener, so a subclass built with a null listener must
     * override this.
     */
    public void onItem(T item, int position, boolean clicked) {
        itemListener.onItem(item, position, clicked);
    }

    /**
     * Returning false leaves the long press unconsumed, so Android may still run the click on
     * release.
     */
    public boolean onLongClick(T item, int position) {
        return false;
    }

    public void selectPosition(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    /**
     * The selection moves before the listener is called, so the listener sees the row already
     * marked. For example, click(3) activates row 3, redraws, then reports items.get(3) with
     * clicked true.
     */
    public void click(int position) {
        selectPosition(position);
        onItem(items.get(position), position, true);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with attachToRoot false because RecyclerView attaches them itself. The
        // root of simple_list_item_1 is a TextView, which onBindViewHolder casts to.
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        // Makes the row focusable so that d-pad moves can land on it and fire the focus listener.
        view.setFocusable(true);
        // An empty anonymous subclass is used because RecyclerView.ViewHolder is abstract and
        // these rows need no extra fields.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getText(items.get(position)));
        // Every bind sets the flag either way, so a reused view never keeps the mark of another
        // row.
        holder.itemView.setActivated(position == selected);
        // The handlers read the layout position when the event fires, not the position bound here,
        // which can be stale after the list changes.
        holder.itemView.setOnClickListener(v -> click(holder.getLayoutPosition()));
        holder.itemView.setOnLongClickListener(v -> onLongClick(items.get(holder.getLayoutPosition()), holder.getLayoutPosition()));
        // Only gaining focus is reported; losing focus does nothing.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onItem(items.get(holder.getLayoutPosition()), holder.getLayoutPosition(), false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemListener<T> {
        void onItem(T item, int position, boolean clicked);
    }
}
