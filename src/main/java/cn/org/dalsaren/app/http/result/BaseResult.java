/*
 * Holds the fields every server answer shares. The result classes here extend it, so one parse
 * fills both the envelope and their own data.
 */
package cn.org.dalsaren.app.http.result;

import java.io.Serializable;

/**
 * The server's envelope: success ("true" or "false"), message and code.
 */
public class BaseResult implements Serializable {

    /**
     * Kept as text, so callers must compare against the string "true", not a boolean.
     */
    private String success;
    private String message;
    private int code;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
