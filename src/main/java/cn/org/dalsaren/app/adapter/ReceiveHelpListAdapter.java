/*
 * Binds one row per friend who received a help request. Each row shows the avatar, nickname, phone
 * text from StringUtils.replacePhone, distance and acceptance state. Clicks are left to the
 * screen.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.http.result.ReceiveHelpListResult;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

/**
 * 收到求助的善友：头像、昵称、电话、距离和是否接受；点击由界面处理
 */
public class ReceiveHelpListAdapter extends ListBaseAdapter<ReceiveHelpListResult.PageListBean> {

    public ReceiveHelpListAdapter(Context context, List<ReceiveHelpListResult.PageListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_receive_help_list, parent, false);
        // The distance text is empty when DISTANCE is empty; otherwise a value such as 350 gives
        // 距离350米. Any IS_SCENE other than 0 or 1, for example 3, also shows 已到达.
        ReceiveHelpListResult.PageListBean bean = list.get(position);
        ImageView ivHead = (ImageView) view.findViewById(R.id.iv_head);
        // Resetting to the default head image first means a reused row shows it, not someone
        // else's photo, until the new one arrives.
        ivHead.setImageResource(R.drawable.help_ic_head);
        ImageViewUtils.displayCircleImage(context, bean.getPHOTO(), ivHead);
        ((TextView) view.findViewById(R.id.tv_name)).setText(bean.getNICK_NAME());
        ((TextView) view.findViewById(R.id.tv_phone)).setText(StringUtils.replacePhone(bean.getPHONE()));
        ((TextView) view.findViewById(R.id.tv_distance)).setText(StringUtils.isEmpty(bean.getDISTANCE()) ? "" : "距离" + bean.getDISTANCE() + "米");
        // IS_SCENE: 0 未接受, 1 已接受, 2 已到达
        int scene = bean.getIS_SCENE();
        ((TextView) view.findViewById(R.id.tv_status)).setText(scene == 0 ? "未接受" : scene == 1 ? "已接受" : "已到达");
        return view;
    }
}
