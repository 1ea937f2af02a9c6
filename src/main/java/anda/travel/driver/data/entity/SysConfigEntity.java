/*
 * Holds one read-only string, which getServicePhone returns unchanged.
 */
package anda.travel.driver.data.entity;

/**
 * 系统配置：客服电话
 */
public class SysConfigEntity {
    private String servicePhone;

    public String getServicePhone() {
        return servicePhone;
    }
}
