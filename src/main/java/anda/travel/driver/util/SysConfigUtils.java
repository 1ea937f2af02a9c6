package anda.travel.driver.util;

import anda.travel.driver.data.entity.SysConfigEntity;
import anda.travel.utils.PhoneUtil;

import android.content.Context;

/**
 * Holds the system configuration the server sent last (customer service phone).
 */
public class SysConfigUtils {

    private static final SysConfigUtils INSTANCE = new SysConfigUtils();

    private SysConfigEntity sysConfig;

    private SysConfigUtils() {
    }

    public static SysConfigUtils getInstance() {
        return INSTANCE;
    }

    public static SysConfigUtils get() {
        return getInstance();
    }

    public void setSysConfig(SysConfigEntity sysConfig) {
        this.sysConfig = sysConfig;
    }

    /**
     * Dials customer service; without a known phone it shows a toast instead.
     */
    public void contactService(Context context) {
        PhoneUtil.call(context, sysConfig == null ? null : sysConfig.getServicePhone());
    }
}
