package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 进行中的求助可以结束：确认后提交api/urgenthelp/over，成功后handler收到1006重新加载
 */
public class MyHelpRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOTER_END = -1;
    private Context context;
    private List<MyHelpListResult.PageListBean> list;
    private int type;
    private Handler handler;
    private boolean loadEndShowing = false;

    public MyHelpRecycleAdapter(Context context, List<MyHelpListResult.PageListBean> list, int type, Handler handler) {
        this.context = context;
        this.list = list;
        this.type = type;
        this.handler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        return loadEndShowing && position == list.size() ? TYPE_FOOTER_END : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER_END ? R.layout.layout_recycleview_footer : R.layout.item_recycle_my_help_list;
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_BODY) {
            return;
        }
        final MyHelpListResult.PageListBean bean = list.get(position);
        View v = holder.itemView;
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
        btnOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.getInstance(context).showTipsDialog("确定结束此次求助吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BasePostUtil.basePost(context, "api/urgenthelp/over?key=YOUR_API_KEY&urgentHelpId=" + bean.getID(), handler);
                    }
                });
            }
        });
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (type == MyHelpActivity.TYPE_HELP) {
                    IntentUtils.toHelpDetailActivity(context, bean.getID(), bean.getTITLE(), bean.getCONTENT(), HelpDetailActivity.TYPE_HELP);
                } else {
                    IntentUtils.toForHelpDetailActivity(context, bean.getID(), bean.getTITLE(), bean.getCONTENT());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return loadEndShowing ? list.size() + 1 : list.size();
    }

    public void showLoadEnd(boolean show) {
        if (loadEndShowing != show) {
            loadEndShowing = show;
            if (show) {
                notifyItemInserted(list.size());
            }
        }
    }
}
