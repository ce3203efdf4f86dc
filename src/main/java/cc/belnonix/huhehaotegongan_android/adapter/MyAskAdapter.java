/*
 * Lists the user's questions, showing each question's text and whether it has a reply. setItems
 * replaces the rows and appendItems adds more at the end.
 */
package cc.belnonix.huhehaotegongan_android.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import cc.belnonix.huhehaotegongan_android.net.response.MyAskList;

import java.util.List;

/**
 * My questions: the question, then whether it has been answered.
 */
public class MyAskAdapter extends BaseListAdapter<MyAskList> {

    public MyAskAdapter(List<MyAskList> items, Context context) {
        super(items, context);
    }

    public void setItems(List<MyAskList> list) {
        replace(list);
    }

    public void appendItems(List<MyAskList> list) {
        append(list);
    }

    @Override
    protected void bind(MyAskList item, TextView title, TextView info) {
        title.setText(item.getContent());
        // Whether a question is answered is judged only by relye_time: null or empty shows 未回复,
        // and any other value shows 已回复.
        info.setText(TextUtils.isEmpty(item.getRelye_time()) ? "未回复" : "已回复");
    }
}
