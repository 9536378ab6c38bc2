/*
 * Fills one row of the good-deed record list. The base class inflates the layout and adds the end
 * footer.
 */
package cn.org.dalsaren.app.adapter.recycleview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.http.result.HistoryNoteListResult;

import java.util.List;

/**
 * 善行记录列表：名称、说明、时间、获得的公益值和经验
 */
public class HistoryNoteRecycleAdapter extends LoadEndRecycleAdapter<HistoryNoteListResult.PageListBean> {

    public HistoryNoteRecycleAdapter(Context context, List<HistoryNoteListResult.PageListBean> list) {
        super(context, list, R.layout.item_recycle_history_note);
    }

    /**
     * The score line joins both gains. For example, INTEGRAL_NUM 5 and EXPERIENCE_NUM 10 give
     * 公益值+5  经验+10.
     */
    @Override
    protected void bind(View view, HistoryNoteListResult.PageListBean bean, int position) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(bean.getRECORD_NAME());
        ((TextView) view.findViewById(R.id.tv_detail)).setText(bean.getREMARKS());
        ((TextView) view.findViewById(R.id.tv_date)).setText(bean.getADDTIME());
        ((TextView) view.findViewById(R.id.tv_score)).setText("公益值+" + bean.getINTEGRAL_NUM() + "  经验+" + bean.getEXPERIENCE_NUM());
    }
}
