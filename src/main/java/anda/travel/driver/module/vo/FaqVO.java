package anda.travel.driver.module.vo;

import java.io.Serializable;

/**
 * 常见问题，随 Intent 传给问题页
 */
public class FaqVO implements Serializable {
}
