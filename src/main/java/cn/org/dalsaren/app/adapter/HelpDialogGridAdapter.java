/*
 * Fills the help-type grid in the one-tap help dialog, with one cell of image and name per list
 * entry. A cell is inflated only when no view is offered for reuse.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.http.result.HelpAllTypeResult;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

import java.util.List;

/**
 * 一键求助对话框里的求助类型：图标和名称，顺序与列表一致
 */
public class HelpDialogGridAdapter extends ListBaseAdapter<HelpAllTypeResult.PageListBean> {

    public HelpDialogGridAdapter(Context context, List<HelpAllTypeResult.PageListBean> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No holder is kept, so both child views are looked up again on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_grid_help_type, parent, false);
        // 没有图片地址时保留布局里的默认图标
        ImageViewUtils.displayImage(context, list.get(position).getPICPATH(), (ImageView) view.findViewById(R.id.iv_img));
        ((TextView) view.findViewById(R.id.tv_name)).setText(list.get(position).getNAME());
        return view;
    }
}
