/*
 * Orders friend entries by index letter: entries with "@" go first, then letters matching [A-z]+
 * in string order, and all other letters come last, tying with one another.
 */
package cn.org.dalsaren.app.util;

import cn.org.dalsaren.app.bean.FriendsListBean;

import java.util.Comparator;

/**
 * 排序方法类
 */
public class CompareSort implements Comparator<FriendsListBean> {
  /**
   * 重写比较方法，@排在最前，非英文字母排在英文字母之后
   *
   * @param b1
   * @param b2
   */
  @Override
  public int compare(FriendsListBean b1, FriendsListBean b2) {

    int flag = -1;

    if (b1.getLetter().equals("@")
        || b2.getLetter().equals("@")) {

      if (!b1.getLetter().equals("@")) {
        flag = 1;
      }
    } else {

      // 判断是否是英文, flag赋值
      if (!b1.getLetter().matches("[A-z]+")) {
        flag = b2.getLetter().matches("[A-z]+") ? 1 : 0; // 两个都不是字母时相等
      } else {

        // 判断是否是英文, flag赋值
        if (b2.getLetter().matches("[A-z]+")) {
          flag = b1.getLetter().compareTo(b2.getLetter());
        }
      }
    }
    return flag;
  }
}
