/*
 * Carries four Strings (tips, urgentHelpId, audioPath and shareMsg) and an int total on top of
 * BaseResult, and declares Serializable. Each accessor stores or returns its field unchanged.
 */
package cn.org.dalsaren.app.http.result;

import java.io.Serializable;

public class HelpInfoPostResult extends BaseResult implements Serializable {

    private String tips;
    private String urgentHelpId;
    private String audioPath;
    private String shareMsg;
    /**
     * Reads 0 when never set, the same as a real total of zero.
     */
    private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public String getUrgentHelpId() {
        return urgentHelpId;
    }

    public void setUrgentHelpId(String urgentHelpId) {
        this.urgentHelpId = urgentHelpId;
    }
}
