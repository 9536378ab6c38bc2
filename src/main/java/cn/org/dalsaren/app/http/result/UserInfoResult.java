/*
 * Wraps one UserBean, exposed as member, on top of BaseResult; getMember returns null until
 * setMember is called.
 */
package cn.org.dalsaren.app.http.result;

import cn.org.dalsaren.app.bean.UserBean;

public class UserInfoResult extends BaseResult {

    private UserBean member;

    public UserBean getMember() {
        return member;
    }

    public void setMember(UserBean member) {
        this.member = member;
    }
}
