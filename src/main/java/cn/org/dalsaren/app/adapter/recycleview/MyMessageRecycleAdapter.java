/*
 * Fills one system-notice row with title, content and time. Inflation, the end footer and the item
 * count come from LoadEndRecycleAdapter, and this adapter adds no click handling.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.http.result.MessageListResult;

import java.util.List;

/**
 * 系统通知列表：标题、内容、时间
 */
public class MyMessageRecycleAdapter extends LoadEndRecycleAdapter<MessageListResult.PageListBean> {

    public MyMessageRecycleAdapter(Context context, List<MessageListResult.PageListBean> list) {
        super(context, list, R.layout.item_recycle_my_message);
    }

    @Override
    protected void bind(View view, MessageListResult.PageListBean bean, int position) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTITLE());
        ((TextView) view.findViewById(R.id.tv_detail)).setText(bean.getCONTENT());
        ((TextView) view.findViewById(R.id.tv_date)).setText(bean.getADDTIME());
    }
}
