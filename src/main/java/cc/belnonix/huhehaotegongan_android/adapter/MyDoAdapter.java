/*
 * Lists the user's business items with subject and status. setData replaces the rows and addData
 * appends more at the end.
 */
package cc.belnonix.huhehaotegongan_android.adapter;

import android.content.Context;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.net.response.MyDoList;

import java.util.List;

/**
 * My business: subject, then status.
 */
public class MyDoAdapter extends BaseListAdapter<MyDoList> {

    public MyDoAdapter(List<MyDoList> items, Context context) {
        super(items, context);
    }

    public void setData(List<MyDoList> list) {
        replace(list);
    }

    public void addData(List<MyDoList> list) {
        append(list);
    }

    @Override
    protected void bind(MyDoList item, TextView title, TextView info) {
        // A null subject or status just shows an empty line, and both lines are reset on every
        // bind.
        title.setText(item.getSubject());
        info.setText(item.getStatus());
    }
}
