package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for ShareSDK's store of the signed-in user (see Platform): exportData gives it as
 * JSON with "userID" and "nickname" (empty before a sign-in).
 */
public class PlatformDb {
    private String userId = "";
    private String nickname = "";

    synchronized void set(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public synchronized String exportData() {
        try {
            return new JSONObject().put("userID", userId).put("nickname", nickname).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
