/*
 * Binds one ranking row per entry: rank, nickname, charity points and experience as text, plus a
 * round avatar. convertView is reused whenever it is offered.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.http.result.AllRankListResult;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

/**
 * 排行榜列表：名次、头像、昵称、公益值、经验
 */
public class RankngListAdapter extends ListBaseAdapter<AllRankListResult.PageListBean> {

    public RankngListAdapter(Context context, List<AllRankListResult.PageListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_ranking, parent, false);
        }
        // Numbers go through String.valueOf because setText with an int would be read as a string
        // resource id.
        AllRankListResult.PageListBean bean = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_rank)).setText(String.valueOf(bean.getRANK()));
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(bean.getNICK_NAME());
        ((TextView) convertView.findViewById(R.id.tv_my_score)).setText(String.valueOf(bean.getINTEGRAL()));
        ((TextView) convertView.findViewById(R.id.tv_my_star)).setText(String.valueOf(bean.getEXPERIENCE()));
        ImageView ivHead = (ImageView) convertView.findViewById(R.id.iv_head);
        // Clearing the image first keeps a reused row from showing the previous person's avatar
        // while the new one loads, or when PHOTO is missing.
        ivHead.setImageDrawable(null);
        ImageViewUtils.displayCircleImage(context, bean.getPHOTO(), ivHead);
        return convertView;
    }
}
