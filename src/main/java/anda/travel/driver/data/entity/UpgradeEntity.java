/*
 * A read-only upgrade answer: two flags, plus a title, text, download link and size for the
 * prompt.
 */
package anda.travel.driver.data.entity;

/**
 * 升级信息
 */
public class UpgradeEntity {
    /** 有新版本 */
    private boolean update;
    /** 旧版本仍可使用（非强制升级） */
    private boolean used;
    private String updTitle;
    private String updContent;
    private String updUrl;
    /** KB */
    private int fileSize;

    public boolean isUpdate() {
        return update;
    }

    public boolean isUsed() {
        return used;
    }

    public String getUpdTitle() {
        return updTitle;
    }

    public String getUpdContent() {
        return updContent;
    }

    public String getUpdUrl() {
        return updUrl;
    }

    /**
     * The size is in KB, so 20480 is 20 MB after dividing by 1024.
     */
    public int getFileSize() {
        return fileSize;
    }
}
