/*
 * Holds a content String, five int settings and a list of UserListBean entries on top of
 * BaseResult. Accessors store and return values unchanged. The ints read 0, and the String and the
 * list read null, when never set.
 */
package cn.org.dalsaren.app.http.result;

import java.io.Serializable;
import java.util.List;

public class HelpSettingInfoResult extends BaseResult {

    private String content;
    /**
     * sendWeibo, sendPolice, sendWechat, sendQQ and sendDoctor are ints rather than booleans, so
     * any test of them has to compare numbers.
     */
    private int sendWeibo;
    private int sendPolice;
    private int sendWechat;
    private int sendQQ;
    private int sendDoctor;
    /**
     * The setter keeps the given list reference, so later changes to that list show through
     * getUserList.
     */
    private List<UserListBean> userList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSendWeibo() {
        return sendWeibo;
    }

    public void setSendWeibo(int sendWeibo) {
        this.sendWeibo = sendWeibo;
    }

    public int getSendPolice() {
        return sendPolice;
    }

    public void setSendPolice(int sendPolice) {
        this.sendPolice = sendPolice;
    }

    public int getSendWechat() {
        return sendWechat;
    }

    public void setSendWechat(int sendWechat) {
        this.sendWechat = sendWechat;
    }

    public int getSendQQ() {
        return sendQQ;
    }

    public void setSendQQ(int sendQQ) {
        this.sendQQ = sendQQ;
    }

    public int getSendDoctor() {
        return sendDoctor;
    }

    public void setSendDoctor(int sendDoctor) {
        this.sendDoctor = sendDoctor;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public void setUserList(List<UserListBean> userList) {
        this.userList = userList;
    }

    /**
     * Unlike the outer class, this nested type implements Serializable. It declares an explicit
     * public no-arg constructor, so it can be created empty and then filled through its setters.
     */
    public static class UserListBean implements Serializable{

        private String nickName;
        private String tel;
        private String numberId;

        public UserListBean(){}

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getNumberId() {
            return numberId;
        }

        public void setNumberId(String numberId) {
            this.numberId = numberId;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }
    }
}
