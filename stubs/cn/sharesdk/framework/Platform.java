package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for a ShareSDK platform (a sign-in and share service that can't be reached here; no
 * network). share and showUser succeed as the service would: the listener gets onComplete on the
 * main thread. showUser signs in the user that the system property "sharesdk.user" gives as
 * "userID,nickname" (else a fixed user of this platform) and keeps it in getDb(). The last
 * ShareParams shared on any platform stays in lastShared.
 */
public class Platform {
    public static final int SHARE_TEXT = 1;
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;
    public static final String USER_PROPERTY = "sharesdk.user";

    public static volatile ShareParams lastShared;

    private final String name;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShared = params;
        complete(ACTION_SHARE, new HashMap<String, Object>());
    }

    /** user null: the signed-in user's own profile. */
    public void showUser(String user) {
        String[] parts = System.getProperty(USER_PROPERTY, "").split(",", 2);
        String id = parts.length == 2 && parts[0].length() > 0 ? parts[0] : name.toLowerCase() + "_user_1";
        String nickname = parts.length == 2 ? parts[1] : name + "用户";
        db.set(id, nickname);
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", id);
        res.put("nickname", nickname);
        complete(ACTION_USER_INFOR, res);
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) {
                    l.onComplete(Platform.this, action, res);
                }
            }
        });
    }

    /** What a share sends; toMap() gives the fields set. */
    public static class ShareParams {
        private final HashMap<String, Object> map = new HashMap<String, Object>();

        public HashMap<String, Object> toMap() {
            return map;
        }

        public void setShareType(int shareType) {
            map.put("shareType", shareType);
        }

        public void setTitle(String title) {
            map.put("title", title);
        }

        public void setTitleUrl(String titleUrl) {
            map.put("titleUrl", titleUrl);
        }

        public void setText(String text) {
            map.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            map.put("imageUrl", imageUrl);
        }

        public void setSite(String site) {
            map.put("site", site);
        }

        public void setSiteUrl(String siteUrl) {
            map.put("siteUrl", siteUrl);
        }

        public void setUrl(String url) {
            map.put("url", url);
        }
    }
}
