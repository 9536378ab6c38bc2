/*
 * Binds one help record per row, for either the rescues the user joined or the help requests the
 * user sent, chosen by type. The text, the end button and the row click all depend on type. The
 * end button asks for confirmation through DialogUtils, then posts through BasePostUtil with the
 * screen's handler. A row click opens the matching detail screen with the record's ID, title and
 * content.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.activity.mine.help.HelpDetailActivity;
import cn.org.dalsaren.app.activity.mine.help.MyHelpActivity;
import cn.org.dalsaren.app.http.result.MyHelpListResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.httpUtil.BasePostUtil;
import cn.org.dalsaren.app.util.tipsUtil.DialogUtils;

import java.util.List;

/**
 * 我的救助（type 0）或我的求助（type 1）列表，末尾可显示“没有更多数据了”。
 * 进行中的求助可以结束：确认后提交api/urgenthelp/over，成功后handler收到Msg.MSG_BASE_POST_SUCCESS重新加载
 */
public class MyHelpRecycleAdapter extends LoadEndRecycleAdapter<MyHelpListResult.PageListBean> {

    /**
     * Compared with MyHelpActivity.TYPE_HELP and TYPE_FOR_HELP, and set only in the constructor.
     */
    private int type;
    private Handler handler;

    public MyHelpRecycleAdapter(Context context, List<MyHelpListResult.PageListBean> list, int type, Handler handler) {
        super(context, list, R.layout.item_recycle_my_help_list);
        this.type = type;
        this.handler = handler;
    }

    /**
     * For TYPE_HELP the address line names the requester; otherwise it shows how many people were
     * notified. STATUS 0 reads 进行中 and any other value reads 已结束.
     */
    @Override
    protected void bind(View v, final MyHelpListResult.PageListBean bean, int position) {
        ((TextView) v.findViewById(R.id.tv_title)).setText(bean.getTITLE());
        ((TextView) v.findViewById(R.id.tv_detail)).setText(bean.getCONTENT());
        ((TextView) v.findViewById(R.id.tv_date)).setText(bean.getADDTIME());
        ((TextView) v.findViewById(R.id.tv_address)).setText(type == MyHelpActivity.TYPE_HELP
                ? "求助人：" + bean.getNICK_NAME() + "  " + bean.getOWEN_AREA()
                : "已通知" + bean.getTO_NUM() + "人  " + bean.getOWEN_AREA());
        ((TextView) v.findViewById(R.id.tv_status)).setText(bean.getSTATUS() == 0 ? "进行中" : "已结束");
        // 只有自己进行中的求助可以结束
        View btnOver = v.findViewById(R.id.btn_over);
        btnOver.setVisibility(type == MyHelpActivity.TYPE_FOR_HELP && bean.getSTATUS() == 0 ? View.VISIBLE : View.GONE);
        // The listener is set even when the button is GONE. A GONE view takes no clicks, so the
        // listener acts only for the user's own ongoing requests.
        btnOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getInstance(context).showTipsDialog("确定结束此次求助吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only the dialog's confirm action sends the request, for the bean
                        // captured when this row was bound.
                        BasePostUtil.basePost(context, "api/urgenthelp/over?key=YOUR_API_KEY&urgentHelpId=" + bean.getID(), handler);
                    }
                });
            }
        });
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any type other than TYPE_HELP opens the for-help detail screen.
                if (type == MyHelpActivity.TYPE_HELP) {
                    IntentUtils.toHelpDetailActivity(context, bean.getID(), bean.getTITLE(), bean.getCONTENT(), HelpDetailActivity.TYPE_HELP);
                } else {
                    IntentUtils.toForHelpDetailActivity(context, bean.getID(), bean.getTITLE(), bean.getCONTENT());
                }
            }
        });
    }
}
