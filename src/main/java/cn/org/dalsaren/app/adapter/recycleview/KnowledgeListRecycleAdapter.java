/*
 * Fills one first-aid article row with picture, title, summary, and time joined with the comment
 * count. A click opens that article's detail screen through IntentUtils. Inflation and the end
 * footer come from LoadEndRecycleAdapter.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.bean.KnowledgeListBean;
import cn.org.dalsaren.app.util.IntentUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

/**
 * 急救知识列表：图片、标题、摘要、时间和评论数，点击打开知识详情
 */
public class KnowledgeListRecycleAdapter extends LoadEndRecycleAdapter<KnowledgeListBean> {

    public KnowledgeListRecycleAdapter(Context context, List<KnowledgeListBean> list) {
        super(context, list, R.layout.item_recycle_knowledge_list);
    }

    @Override
    protected void bind(View view, final KnowledgeListBean bean, int position) {
        ImageView ivImg = (ImageView) view.findViewById(R.id.iv_img);
        // The image is cleared before loading so a recycled row does not keep the previous
        // article's picture.
        ivImg.setImageDrawable(null);
        ImageViewUtils.displayImage(context, bean.getTITLEPIC(), ivImg);
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getTITLE());
        ((TextView) view.findViewById(R.id.tv_detail)).setText(bean.getSUMMARY());
        ((TextView) view.findViewById(R.id.tv_date)).setText(bean.getADDTIME() + "    评论 " + bean.getCOMMENTNUM());
        // A new listener is set on each bind and captures this row's bean, so a recycled view
        // opens the article it now shows.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //知识详情
                IntentUtils.toNewsDetailActivity(context, 2, bean.getID());
            }
        });
    }
}
