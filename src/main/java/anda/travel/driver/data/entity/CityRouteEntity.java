/*
 * A line the driver may apply for, with its endpoints and an apply flag as received; setChecked is
 * its only mutator.
 */
package anda.travel.driver.data.entity;

/**
 * 可申请的城际线路；checked 只在本地记录勾选
 */
public class CityRouteEntity {
    private String uuid;
    private String lineNameStart;
    private String lineNameEnd;
    /** "1" 已申请 */
    private String applyFalg;
    private boolean checked;

    public String getUuid() {
        return uuid;
    }

    public String getLineNameStart() {
        return lineNameStart;
    }

    public String getLineNameEnd() {
        return lineNameEnd;
    }

    public String getApplyFalg() {
        return applyFalg;
    }

    public boolean getChecked() {
        return checked;
    }

    /**
     * Changes only the local tick state; it sends nothing and leaves applyFalg as it is.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
