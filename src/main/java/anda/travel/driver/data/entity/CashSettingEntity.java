/*
 * Read-only withdrawal settings; the balance can only be read as formatted text.
 */
package anda.travel.driver.data.entity;

import java.util.Locale;

/**
 * 司机币兑换现金信息：余额、能否提现、提示
 */
public class CashSettingEntity {
    private double balance;
    private boolean withdrawClickable;
    private String remark;

    /**
     * 余额，保留两位小数
     */
    public String getStrBalance() {
        // Always two decimal places, so 7.5 gives "7.50" and 3.14159 gives "3.14".
        return String.format(Locale.CHINA, "%.2f", balance);
    }

    public boolean isWithdrawClickable() {
        return withdrawClickable;
    }

    public String getRemark() {
        return remark;
    }
}
