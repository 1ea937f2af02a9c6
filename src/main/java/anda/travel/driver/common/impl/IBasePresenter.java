package anda.travel.driver.common.impl;

/**
 * Lifecycle calls a screen makes on its presenter.
 */
public interface IBasePresenter {

    /** Called each time the screen becomes visible; mFirstSubscribe tells the first time. */
    void subscribe();

    /** Drops the requests still running. */
    void unsubscribe();

    void start();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    /** Drops the requests still running; the presenter is not used afterwards. */
    void onDestroy();

    void destroy();
}
