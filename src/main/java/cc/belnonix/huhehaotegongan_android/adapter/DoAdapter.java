/*
 * Shows business items by subject, with a note on the second line when an item can be handled
 * online.
 */
package cc.belnonix.huhehaotegongan_android.adapter;

import android.content.Context;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.net.response.DoList;

import java.util.List;

/**
 * Business items of one category; those that can be done online say so.
 */
public class DoAdapter extends BaseListAdapter<DoList> {

    public DoAdapter(List<DoList> items, Context context) {
        super(items, context);
    }

    public void setItems(List<DoList> list) {
        replace(list);
    }

    @Override
    protected void bind(DoList item, TextView title, TextView info) {
        title.setText(item.getSubject());
        // Ifonline values "1" and "2" show the online note; any other value, or null, leaves the
        // line blank. Calling equals on the constant avoids failing on a null value.
        info.setText("1".equals(item.getIfonline()) || "2".equals(item.getIfonline()) ? "可在线办理" : "");
    }
}
