/*
 * Plain holder with getters and setters; every field starts null and nothing checks or converts
 * the values, so createDate is whatever string the caller stored.
 */
package co.evsaren.hiking.hikingbiji.data.util;

/**
 * A file found by a directory scan: name, path and creation date.
 */
public class ScanResultEntity {
    private String fileName;
    private String filePath;
    private String createDate;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
