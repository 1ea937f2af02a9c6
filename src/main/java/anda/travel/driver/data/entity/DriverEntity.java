/*
 * Public mutable fields for the driver's session, profile, vehicle and balance, with no checks.
 */
package anda.travel.driver.data.entity;

/**
 * 司机信息，登录与获取司机信息时返回
 */
public class DriverEntity {
    public String uuid;
    /**
     * UserLocalSource.isLogin reads a separate SP key, not this field.
     */
    public String token;
    /** 见 LoginStatus */
    public int isFirst;
    /** 1 订单收入司机 */
    public String depend;
    public String name;
    public String face;
    public String plateNum;
    public String vehicleNo;
    public String shortName;
    public String carColor;
    public String brandName;
    public double balance;
    public String txIdentifier;
    public String txUserSig;
}
