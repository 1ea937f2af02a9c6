/*
 * Turns a DriverEntity's balance into the wallet's display text, fixed to two decimals.
 */
package anda.travel.driver.module.vo;

import anda.travel.driver.data.entity.DriverEntity;

import java.util.Locale;

/**
 * 钱包页显示的余额
 */
public class MyWalletVO {
    private String strBalance;

    public static MyWalletVO createFrom(DriverEntity entity) {
        MyWalletVO vo = new MyWalletVO();
        // Locale.CHINA keeps a dot as the decimal separator whatever the device locale; for
        // example, a balance of 8.5 becomes "8.50".
        vo.strBalance = String.format(Locale.CHINA, "%.2f", entity.balance);
        return vo;
    }

    public String getStrBalance() {
        return strBalance;
    }
}
