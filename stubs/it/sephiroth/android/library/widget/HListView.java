/*
 * Stand-in for the HListView library (not served by the registries here): a horizontal list whose
 * items come from an adapter, built again whenever the adapter's data changes, and which scrolls
 * to an item's position.
 */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class HListView extends HorizontalScrollView {
    private final LinearLayout items;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }
    };

    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new LinearLayout(context);
        addView(items);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        fill();
    }

    private void fill() {
        items.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Every item is built anew with no recycled view, unlike the library, which reuses
            // item views.
            items.addView(adapter.getView(i, null, items));
        }
    }

    public void setSmoothScrollbarEnabled(boolean enabled) {
        setSmoothScrollingEnabled(enabled);
    }

    public void smoothScrollToPosition(int position) {
        smoothScrollToPositionFromLeft(position, 0, 0);
    }

    /**
     * The duration argument is ignored in this stub, whereas the library scrolls over that
     * duration.
     */
    public void smoothScrollToPositionFromLeft(int position, int offset, int duration) {
        View item = items.getChildAt(position);
        if (item != null) {
            smoothScrollTo(item.getLeft() - offset, 0);
        }
    }
}
