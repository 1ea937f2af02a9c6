/*
 * A single read-only int switch that reads 0 when never filled.
 */
package anda.travel.driver.data.entity;

/**
 * 上传日志按钮开关
 */
public class ToggleConfigEntity {
    /** 1 开 */
    private int uploadLogStatus;

    public int getUploadLogStatus() {
        return uploadLogStatus;
    }
}
