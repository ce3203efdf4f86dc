/*
 * Turns a list of beans into rows, each showing a title and an information line, with each
 * subclass deciding what text goes on them. The adapter keeps its own list of items: replace
 * clears and refills it, append adds to the end, and both tell the list view to redraw. getView
 * reuses a recycled row when one is given and calls bind to fill it.
 */
package cc.belnonix.huhehaotegongan_android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of beans shown as two-line rows; a null list shows nothing.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    /**
     * The adapter's own list. Callers' lists are copied in with addAll, so later changes to the
     * caller's list are not seen.
     */
    protected final List<T> items = new ArrayList<>();
    private final Context context;

    protected BaseListAdapter(List<T> items, Context context) {
        this.context = context;
        replace(items);
    }

    protected void replace(List<T> list) {
        items.clear();
        append(list);
    }

    protected void append(List<T> list) {
        // A null list adds nothing but still triggers a redraw, so replace(null) empties the list
        // view.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Fills a row: a title line and an information line. */
    protected abstract void bind(T item, TextView title, TextView info);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds both text views, so only brand-new rows are inflated.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_list, parent, false);
        bind(getItem(position), (TextView) row.findViewById(R.id.tv_item_title),
                (TextView) row.findViewById(R.id.tv_item_info));
        return row;
    }
}
