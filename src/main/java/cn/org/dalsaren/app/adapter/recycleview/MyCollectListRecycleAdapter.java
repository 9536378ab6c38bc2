/*
 * Shows saved articles and videos as rows with an image, title and summary, optionally followed by
 * one footer row; in edit mode, rows can be ticked. Each bean carries its own check flag, 1 or 0.
 * Binding sets the checkbox from that flag, ticking writes it back, and getCollectList later reads
 * every flag to build the list of ticked IDs. The selection therefore lives in the shared bean
 * list rather than in the views, and survives holder recycling. Outside edit mode, a row click
 * opens a detail screen chosen by the bean's TYPE. loadEndShowing and showLoadEnd manage the
 * footer slot after the data.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.http.result.MyCollectListResult;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MyCollectListRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean loadEndShowing = false;//加载结束的底部，默认不显示
    protected static final int TYPE_BODY = 0;
    protected static final int TYPE_FOOTER_END = -1;

    private Context context;
    private List<MyCollectListResult.PageListBean> list;
    /**
     * Set only at construction; it decides both whether the checkbox shows and what a row click
     * does.
     */
    private boolean isEdit;

    /**
     * Reused by getCollectList, which clears and refills it on each call, so a list returned
     * earlier changes on the next call.
     */
    private List<String> collectList = new ArrayList<>();

    public MyCollectListRecycleAdapter(Context context, List<MyCollectListResult.PageListBean> list, boolean isEdit) {
        this.context = context;
        this.list = list;
        this.isEdit = isEdit;
    }

    @Override
    public int getItemViewType(int position) {
        if (loadEndShowing && position == getDataSize()) {
            return TYPE_FOOTER_END;
        }
        return TYPE_BODY;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER_END) {
            return new FootViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.layout_recycleview_footer, parent, false));

        } else if (viewType == TYPE_BODY) {
            return new mViewHolder(
                    LayoutInflater.from(context).inflate(R.layout.item_recycle_my_collect_list, parent, false));

        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        if (holder.getItemViewType() == TYPE_BODY) {
            //设置数据
            ImageViewUtils.displayImage(context, list.get(position).getARTICLEURL(), ((mViewHolder) holder).ivImg);
            ((mViewHolder) holder).tvTitle.setText(list.get(position).getARTICLETITLE());
            ((mViewHolder) holder).tvDetail.setText(list.get(position).getARTICLESUMMARY());

            // Edit mode shows the checkbox and replaces llItem's params; otherwise the checkbox is
            // hidden and llItem's params are left as they are.
            if (isEdit) {
                ((mViewHolder) holder).checkbox.setVisibility(View.VISIBLE);
                // Example: if the 1dp dimension is 3.0 px, the right margin is (int)(3.0 × -90) =
                // -270 px.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A right margin of -90dp, cut to whole pixels after the multiply.
                lp.setMargins(0, 0, (int) (context.getResources().getDimension(R.dimen.dimens_1dp) * -90), 0);
                ((mViewHolder) holder).llItem.setLayoutParams(lp);

            } else {
                ((mViewHolder) holder).checkbox.setVisibility(View.GONE);
            }

            // A recycled holder still has its earlier row's listener: it is dropped before the
            // check is set from this row's bean.
            ((mViewHolder) holder).checkbox.setOnCheckedChangeListener(null);
            ((mViewHolder) holder).checkbox.setChecked(list.get(position).getCheck() == 1);
            //监听
            ((mViewHolder) holder).checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Writes 1 or 0 to the bean at the captured position, the form that
                    // getCollectList and the next bind both read.
                    list.get(position).setCheck(isChecked ? 1 : 0);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In edit mode a tap only flips the checkbox; that fires the checked listener
                    // set above, so the bean's flag follows.
                    if (isEdit) {
                        ((mViewHolder) holder).checkbox.setChecked(!((mViewHolder) holder).checkbox.isChecked());
                    } else {
                        // TYPE 0, 2 and 3 each open the news detail screen with that same type
                        // value, 1 opens the video detail screen, and any other value does
                        // nothing. Every branch passes COMMID, not ID.
                        switch (list.get(position).getTYPE()) {
                            case 0:
                                IntentUtils.toNewsDetailActivity(context, 0, list.get(position).getCOMMID());
                                break;
                            case 1:
                                IntentUtils.toVideoDetailActivity(context, list.get(position).getCOMMID());
                                break;
                            case 2:
                                IntentUtils.toNewsDetailActivity(context, 2, list.get(position).getCOMMID());
                                break;
                            case 3:
                                IntentUtils.toNewsDetailActivity(context, 3, list.get(position).getCOMMID());
                                break;
                        }
                    }

                }
            });
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager layout = (GridLayoutManager) manager;
            GridLayoutManager.SpanSizeLookup mGridSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Footer index list.size() spans the whole grid row, and each other index
                    // takes one span. Example: with 2 spans and 5 beans, position 5 gets 2.
                    return position == list.size() ? layout.getSpanCount() : 1;
                }
            };
            layout.setSpanSizeLookup(mGridSpanSizeLookup);
        }
    }

    @Override
    public int getItemCount() {
        return loadEndShowing ? getDataSize() + 1 : list.size();
    }


    /**
     * Only a change notifies: true an insertion at the footer index, false its removal.
     */
    public void showLoadEnd(boolean show) {
        if (loadEndShowing != show) {
            loadEndShowing = show;
            if (loadEndShowing) {
                notifyItemInserted(getDataSize());
            } else {
                notifyItemRemoved(getDataSize());
            }
        }
    }

    private int getDataSize() {
        return list.size();
    }

    /**
     * Walks the whole bean list, not just the bound rows, so ticks on rows scrolled off screen
     * count too. Example: flags [1,0,1] with IDs a, b, c return [a, c].
     */
    public List<String> getCollectList() {
        collectList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCheck() == 1) {
                collectList.add(list.get(i).getID());

            }
        }
        return collectList;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, before any bind call reads them.
     */
    static class mViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_detail)
        TextView tvDetail;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        mViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Plain holder for the footer layout; nothing is bound into it.
     */
    static class FootViewHolder extends RecyclerView.ViewHolder {
        public FootViewHolder(View view) {
            super(view);
        }
    }

}
