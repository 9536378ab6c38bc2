package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.http.result.HistoryNoteListResult;

import java.util.List;

/**
 * 善行记录列表：名称、说明、时间、获得的公益值和经验；showLoadEnd(true)后在末尾显示"没有更多数据了"
 */
public class HistoryNoteRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_BODY = 0;
    private static final int TYPE_FOOTER_END = -1;

    private Context context;
    private List<HistoryNoteListResult.PageListBean> list;
    private boolean loadEndShowing = false;

    public HistoryNoteRecycleAdapter(Context context, List<HistoryNoteListResult.PageListBean> list) {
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
        return new mViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recycle_history_note, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof mViewHolder) {
            HistoryNoteListResult.PageListBean bean = list.get(position);
            ((mViewHolder) holder).tvTitle.setText(bean.getRECORD_NAME());
            ((mViewHolder) holder).tvDetail.setText(bean.getREMARKS());
            ((mViewHolder) holder).tvDate.setText(bean.getADDTIME());
            ((mViewHolder) holder).tvScore.setText("公益值+" + bean.getINTEGRAL_NUM() + "  经验+" + bean.getEXPERIENCE_NUM());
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
        TextView tvScore;

        mViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
            tvScore = (TextView) view.findViewById(R.id.tv_score);
        }
    }
}
