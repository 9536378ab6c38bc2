/*
 * Turns a pull-to-refresh gesture into an empty MSG_REFRESH_LIST message on the given handler, so
 * the owning screen reloads its list on that handler's thread.
 */
package cn.org.dalsaren.app.listener;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import cn.org.dalsaren.app.constants.Msg;

/**
 * 达到下拉刷新效果
 */

public class SwipeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  private Handler handler;

  public SwipeRefreshListener(Handler handler) {
    this.handler = handler;
  }

  @Override
  public void onRefresh() {
    handler.sendEmptyMessage(Msg.MSG_REFRESH_LIST);
  }
}
