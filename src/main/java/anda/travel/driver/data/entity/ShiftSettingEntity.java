/*
 * A shift's id and start window as received, plus a check flag that only setCheck changes.
 */
package anda.travel.driver.data.entity;

/**
 * 班次；check 只在本地记录勾选
 */
public class ShiftSettingEntity {
    private String uuid;
    private String earlyStart;
    private String lateStart;
    private boolean check;

    public String getUuid() {
        return uuid;
    }

    public String getEarlyStart() {
        return earlyStart;
    }

    public String getLateStart() {
        return lateStart;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Toggles only the local selection; nothing is sent.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
