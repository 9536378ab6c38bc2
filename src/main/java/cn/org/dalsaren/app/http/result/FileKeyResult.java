/*
 * Maps an upload answer: the shared envelope plus the returned fileKey.
 */
package cn.org.dalsaren.app.http.result;

/**
 * 上传文件结果
 */
public class FileKeyResult extends BaseResult {

    private String fileKey;

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
