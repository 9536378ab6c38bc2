/*
 * Drives a list screen from scroll events. When scrolling stops on the last item, it sends a
 * load-more message to the given handler. While scrolling, it shows the to-top image once the
 * first visible row is a full screen down. Both callbacks cast to LinearLayoutManager, so no other
 * layout manager works here.
 */
package cn.org.dalsaren.app.listener;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import cn.org.dalsaren.app.constants.Msg;

/**
 * 滑到底部加载更多（1005），滑过一屏后显示回到顶部按钮
 */
public class RecycleOnScrollListener extends RecyclerView.OnScrollListener {

    private Handler handler;
    private SwipeRefreshLayout swipeRefresh;
    private ImageView ivToTop;

    public RecycleOnScrollListener(Handler handler, SwipeRefreshLayout swipeRefresh, ImageView ivToTop) {
        this.handler = handler;
        this.swipeRefresh = swipeRefresh;
        this.ivToTop = ivToTop;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The isRefreshing check keeps a load-more from starting during a pull-to-refresh. With no
        // items both sides are -1, so an idle empty list also sends the message.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !swipeRefresh.isRefreshing()
                && manager.findLastVisibleItemPosition() == manager.getItemCount() - 1) {
            handler.sendEmptyMessage(Msg.MSG_LOAD_MORE);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Example: rows 10 to 17 visible gives visible = 8, and first = 10 is at least 8, so the
        // button shows; rows 3 to 10 give 3 < 8, and it hides.
        int visible = manager.findLastVisibleItemPosition() - manager.findFirstVisibleItemPosition() + 1;
        ivToTop.setVisibility(manager.findFirstVisibleItemPosition() >= visible ? View.VISIBLE : View.GONE);
    }
}
