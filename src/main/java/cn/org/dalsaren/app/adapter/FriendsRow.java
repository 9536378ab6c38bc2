/*
 * Holds the views of one friends-list row. They are found once and stored in the row view's tag,
 * so a reused row skips the lookups. Adapters get a row through of() and fill the shared parts
 * with bind(), which returns the same row for chaining.
 */
package cn.org.dalsaren.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.org.dalsaren.app.R;
import cn.org.dalsaren.app.util.StringUtils;
import cn.org.dalsaren.app.util.imgUtil.ImageViewUtils;

/**
 * 善友列表的一行（item_friends_list）：字母标题、头像、昵称、第二行文字、接受按钮
 */
class FriendsRow {

    final View view;
    final TextView tvLetter;
    final ImageView ivHead;
    final TextView tvName;
    final TextView tvInfo;
    final TextView tvAccept;

    private FriendsRow(View view) {
        this.view = view;
        tvLetter = (TextView) view.findViewById(R.id.tv_letter);
        ivHead = (ImageView) view.findViewById(R.id.iv_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvInfo = (TextView) view.findViewById(R.id.tv_info);
        tvAccept = (TextView) view.findViewById(R.id.tv_accept);
        // of() casts this tag back, so any convertView passed to of() must be a row built here.
        view.setTag(this);
    }

    /** 复用convertView的行，没有时新建 */
    static FriendsRow of(Context context, View convertView, ViewGroup parent) {
        if (convertView != null) {
            return (FriendsRow) convertView.getTag();
        }
        // The row is inflated with attachToRoot false, which lets the ListView add it itself.
        return new FriendsRow(LayoutInflater.from(context).inflate(R.layout.item_friends_list, parent, false));
    }

    /** 头像、昵称和第二行（为空时隐藏） */
    FriendsRow bind(Context context, String photo, String name, String info) {
        // 复用的行先清掉旧头像，没有头像时显示底色圆
        ivHead.setImageDrawable(null);
        ImageViewUtils.displayCircleImage(context, photo, ivHead);
        tvName.setText(name);
        tvInfo.setText(info);
        // When StringUtils.isEmpty reports the info empty, the line is removed from the layout.
        // Any other value makes it visible again, which matters for reused rows.
        tvInfo.setVisibility(StringUtils.isEmpty(info) ? View.GONE : View.VISIBLE);
        return this;
    }
}
