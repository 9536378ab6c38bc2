/*
 * Scrolls a TextView as a ticker: a linear animation moves it from the screen's right edge until
 * its text has fully left the left edge, and repeats forever.
 */
package cn.org.dalsaren.app.util;

import android.app.Activity;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

/**
 * 动画类
 */

public class AnimUtil {

  // 设置标签滚动动画
  public static void setTipsAnim(Activity activity, TextView tv) {
    DisplayMetrics dm = new DisplayMetrics();

    // 得到屏幕宽度
    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
    int screenWidth = dm.widthPixels;

    // 得到文字长度
    TextPaint textPaint = tv.getPaint();
    float textWidth = textPaint.measureText(StringUtils.getTextValue(tv));

    // 设置动画
    TranslateAnimation animation = new TranslateAnimation(screenWidth, 0 - textWidth, 0, 0);

    // 进行动画速度的相关设置，匀速
    animation.setInterpolator(new LinearInterpolator());

    // 进行动画的时间速度的设置，越大，速度越慢
    animation.setDuration(5 * 1000);

    //一直执行
    animation.setRepeatCount(-1);

    // 将动画设置在textview文本框中
    tv.startAnimation(animation);
  }
}
