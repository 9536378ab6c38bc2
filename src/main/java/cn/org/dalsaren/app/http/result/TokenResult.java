/*
 * A result type with one extra field, the token, beside whatever BaseResult holds.
 */
package cn.org.dalsaren.app.http.result;

/**
 * 注册、登录返回的token
 */
public class TokenResult extends BaseResult {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
