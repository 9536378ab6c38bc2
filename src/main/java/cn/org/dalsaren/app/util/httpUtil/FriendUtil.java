/*
 * Two friend requests that use the stored token, with no progress bar. checkFriend asks whether a
 * member is already a friend and passes the server's isExist value to the handler.
 * getMyFriendsList fetches every friend, gives each one an uppercase initial taken from its
 * nickname spelling (or "#"), sorts the list with CompareSort and sends it on. Both methods show a
 * toast on a network error.
 */
package cn.org.dalsaren.app.util.httpUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.org.dalsaren.app.bean.FriendsListBean;
import cn.org.dalsaren.app.bean.UserDao;
import cn.org.dalsaren.app.constants.Msg;
import cn.org.dalsaren.app.http.ApiClient;
import cn.org.dalsaren.app.http.OkHttpClientManager;
import cn.org.dalsaren.app.http.result.FriendsMyListResult;
import cn.org.dalsaren.app.util.ChineseToEnglish;
import cn.org.dalsaren.app.util.CompareSort;
import cn.org.dalsaren.app.util.tipsUtil.ToastUtil;

import com.alibaba.fastjson.JSONObject;
import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.List;

public class FriendUtil {

    /*
    检查是否为好友
   */
    public static void checkFriend(final Context context, String memberId, final Handler handler) {
        String token = UserDao.getInstance(context).getToken();
        // memberId and the token are joined into the path as given, with no encoding.
        String method = "api/friend/isExist?key=YOUR_API_KEY&friendId=" + memberId + "&token=" + token;

        ApiClient.getInstance().commonPost(method, new OkHttpClientManager.ResultCallback<JSONObject>() {
            @Override
            public void onError(Request request, Exception e, String errMsg) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(JSONObject response) {
                // success is compared as the string "true". A null handler drops a good result
                // without a word, while a failure is still toasted.
                if ("true".equals(response.getString("success"))) {
                    if (handler != null) {
                        Message message = handler.obtainMessage();
                        message.what = Msg.MSG_CHECK_FRIEND;
                        // isExist reaches the handler as a string read with getString, so the
                        // receiver must interpret the text itself.
                        message.obj = response.getString("isExist");
                        handler.sendMessage(message);
                    }
                } else {
                    ToastUtil.showToast(context, response.getString("message"));
                }
            }
        });
    }

    public static void getMyFriendsList(final Context context, final Handler handler) {
        String token = UserDao.getInstance(context).getToken();
        String method = "api/friend/listAll?key=YOUR_API_KEY&token=" + token;

        ApiClient.getInstance().commonGet(method, new OkHttpClientManager.ResultCallback<FriendsMyListResult>() {
            @Override
            public void onError(Request request, Exception e, String errMsg) {
                ToastUtil.showToast(context, "网络请求失败");
            }

            @Override
            public void onResponse(FriendsMyListResult result) {
                // When success is not "true", nothing happens and no toast is shown, unlike
                // checkFriend.
                if ("true".equals(result.getSuccess()) && handler != null) {
                    List<FriendsListBean> myFriendsList = result.getPageList();
                    // 处理字母排序
                    for (int i = 0; i < myFriendsList.size(); i++) {
                        // The first character of the spelling returned for the nickname is
                        // uppercased; a spelling starting with "l" gives "L". An empty spelling
                        // would make substring(0, 1) throw.
                        String letter = ChineseToEnglish.getFirstSpell(myFriendsList.get(i).getNICK_NAME()).substring(0, 1).toUpperCase();
                        // Anything outside A to Z, such as a digit or a symbol, is labelled "#",
                        // so those entries group together.
                        if (letter.matches("[A-Z]")) {
                            myFriendsList.get(i).setLetter(letter);
                        } else {
                            myFriendsList.get(i).setLetter("#");
                        }
                    }
                    // The list is sorted in place after every item has a letter. The handler gets
                    // this same list object as what 1009.
                    Collections.sort(myFriendsList, new CompareSort());

                    // One message is sent after the whole list has been labelled and sorted.
                    Message message = handler.obtainMessage();
                    message.what = Msg.MSG_GET_MY_FRIENDS_LIST;
                    message.obj = myFriendsList;
                    handler.sendMessage(message);
                }
            }
        });
    }

}
