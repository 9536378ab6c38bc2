package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.http.result.MessageListResult;

import java.util.List;

/**
 * 系统通知列表：标题、内容、时间；showLoadEnd(true)后在末尾显示"没有更多数据了"
 */
public class MyMessageRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOTER_END = -1;

    private Context context;
    private List<MessageListResult.PageListBean> list;
    private boolean loadEndShowing = false;

    public MyMessageRecycleAdapter(Context context, List<MessageListResult.PageListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return loadEndShowing && position == list.size() ? TYPE_FOOTER_END : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_END) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, parent, false)) {
            };
        }
        return new mViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_my_message, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof mViewHolder) {
            MessageListResult.PageListBean bean = list.get(position);
            ((mViewHolder) holder).tvTitle.setText(bean.getTITLE());
            ((mViewHolder) holder).tvDetail.setText(bean.getCONTENT());
            ((mViewHolder) holder).tvDate.setText(bean.getADDTIME());
        }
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
            } else {
                notifyItemRemoved(list.size());
            }
        }
    }

    static class mViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDetail;
        TextView tvDate;

        mViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
