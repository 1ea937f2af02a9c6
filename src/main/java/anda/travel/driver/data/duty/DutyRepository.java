/*
 * An empty injectable singleton that holds no state and has no methods.
 */
package anda.travel.driver.data.duty;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 出车数据；注入到页面中，目前没有调用方
 */
@Singleton
public class DutyRepository {

    @Inject
    public DutyRepository() {
    }
}
