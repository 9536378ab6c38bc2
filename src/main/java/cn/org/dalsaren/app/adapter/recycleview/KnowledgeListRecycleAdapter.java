package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.bean.KnowledgeListBean;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

/**
 * 急救知识列表，showLoadEnd(true)后在末尾显示"没有更多数据了"
 */
public class KnowledgeListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //内容的类型
    protected final static int TYPE_BODY = 0;
    //尾部的类型
    protected final static int TYPE_FOOTER_END = -1;
    private Context context;
    private List<KnowledgeListBean> list;
    private boolean loadEndShowing = false;

    public KnowledgeListRecycleAdapter(Context context, List<KnowledgeListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        return loadEndShowing && position == list.size() ? TYPE_FOOTER_END : TYPE_BODY;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_FOOTER_END) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.layout_recycleview_footer, parent, false)) {
            };
        }
        return new mViewHolder(inflater.inflate(R.layout.item_recycle_knowledge_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() != TYPE_BODY) {
            return;
        }
        final KnowledgeListBean bean = list.get(position);
        mViewHolder h = (mViewHolder) holder;
        h.ivImg.setImageDrawable(null);
        ImageViewUtils.displayImage(context, bean.getTITLEPIC(), h.ivImg);
        h.tvTitle.setText(bean.getTITLE());
        h.tvDetail.setText(bean.getSUMMARY());
        h.tvDate.setText(bean.getADDTIME() + "    评论 " + bean.getCOMMENTNUM());
        h.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //知识详情
                IntentUtils.toNewsDetailActivity(context, 2, bean.getID());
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

    static class mViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImg;
        TextView tvTitle;
        TextView tvDetail;
        TextView tvDate;

        mViewHolder(View view) {
            super(view);
            ivImg = (ImageView) view.findViewById(R.id.iv_img);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvDetail = (TextView) view.findViewById(R.id.tv_detail);
            tvDate = (TextView) view.findViewById(R.id.tv_date);
        }
    }
}
