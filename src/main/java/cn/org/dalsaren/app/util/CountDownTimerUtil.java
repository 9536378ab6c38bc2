/*
 * Drives a verification-code countdown on a TextView: each tick shows the whole seconds left and
 * keeps the view disabled, and the finish restores the send label and re-enables it.
 */
package cn.org.dalsaren.app.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 手机验证码倒计时
 */

public class CountDownTimerUtil extends CountDownTimer {
  public TextView tv;

  /**
   * @param millisInFuture
   *      总的时间
   * @param countDownInterval
   *      时间间隔
   */
  public CountDownTimerUtil(long millisInFuture, long countDownInterval, TextView textview) {
    super(millisInFuture, countDownInterval);
    this.tv = textview;
  }

  @Override
  public void onFinish() {
    tv.setText("发送验证码");
    tv.setEnabled(true);
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 59,999 ms left shows as 59s.
    tv.setText(millisUntilFinished / 1000 + "s");
    tv.setEnabled(false);
  }
}
