/*
 * Shows categories as one-line rows by name, starting with the given row marked as selected. Focus
 * and click of a category reach the CategorySelectListener through TextListAdapter.onItem.
 */
package adapters;

import android.content.Context;

import com.dramevo.TBRsmart.models.CategoryModel;

import java.util.ArrayList;

import listeners.CategorySelectListener;

public class CategoryListAdapter extends TextListAdapter<CategoryModel> {

    public CategoryListAdapter(Context context, ArrayList categories, int selected, boolean isLive, boolean local,
                               boolean isMovie, CategorySelectListener listener) {
        super(context, categories, selected, listener);
    }

    @Override
    public String getText(CategoryModel item) {
        return item.getName();
    }
}
