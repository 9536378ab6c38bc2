/*
 * Lists received friend requests with the sender's avatar, nickname and message. Each row's button
 * becomes either a grey, non-clickable label for handled requests or an orange accept button. The
 * accept button posts the reply through BasePostUtil with the handler shared by all rows.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import cn.org.dalsaren.app.http.result.FriendsNewListResult;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;

import java.util.List;

/**
 * 好友申请：未处理的可以接受，接受成功后handler收到Msg.MSG_BASE_POST_SUCCESS，界面重新加载申请列表
 */
public class FriendsNewListAdapter extends ListBaseAdapter<FriendsNewListResult.PageListBean> {

    /**
     * Passed to every accept request so that the screen learns of its result.
     */
    private Handler handler;

    public FriendsNewListAdapter(Context context, List<FriendsNewListResult.PageListBean> list, Handler handler) {
        super(context, list);
        this.handler = handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FriendsNewListResult.PageListBean bean = list.get(position);
        FriendsRow row = FriendsRow.of(context, convertView, parent).bind(context, bean.getPHOTO(), bean.getNICK_NAME(), bean.getCONTENT());
        row.tvAccept.setVisibility(View.VISIBLE);
        // A reused row may come from either state, so both branches reset the text, colours,
        // listener and clickability.
        if (bean.getSTATUS() == 1) {
            row.tvAccept.setText("已添加");
            row.tvAccept.setTextColor(Color.parseColor("#999999"));
            row.tvAccept.setBackgroundColor(Color.TRANSPARENT);
            row.tvAccept.setOnClickListener(null);
            row.tvAccept.setClickable(false);
        } else {
            row.tvAccept.setText("接受");
            row.tvAccept.setTextColor(Color.WHITE);
            row.tvAccept.setBackgroundColor(Color.parseColor("#FF7200"));
            // The listener captures this row's bean, so a click replies to the request shown in
            // this row, keyed by its ID.
            row.tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 同意申请
                    BasePostUtil.basePost(context, "api/friendinvite/reply?key=YOUR_API_KEY&inviteId=" + bean.getID(), handler);
                }
            });
        }
        return row.view;
    }
}
