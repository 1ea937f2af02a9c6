/*
 * An empty singleton with an injectable constructor; it holds no state and has no methods.
 */
package anda.travel.driver.data.dispatch;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 派单数据；注入到页面中，目前没有调用方
 */
@Singleton
public class DispatchRepository {

    @Inject
    public DispatchRepository() {
    }
}
