/*
 * Lists the user's letters, with the title on top and the status below. setData replaces the rows
 * and addData appends more.
 */
package cc.belnonix.huhehaotegongan_android.adapter;

import android.content.Context;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.net.response.EmailList;

import java.util.List;

/**
 * My letters: title, then status.
 */
public class EmailAdapter extends BaseListAdapter<EmailList> {

    public EmailAdapter(List<EmailList> items, Context context) {
        super(items, context);
    }

    public void setData(List<EmailList> list) {
        replace(list);
    }

    public void addData(List<EmailList> list) {
        append(list);
    }

    @Override
    protected void bind(EmailList item, TextView title, TextView info) {
        // Both lines are set on every bind, so a recycled row never keeps text from an earlier
        // letter.
        title.setText(item.getTitle());
        info.setText(item.getStatus());
    }
}
