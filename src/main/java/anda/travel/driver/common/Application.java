/*
 * Keeps the running Application and its Dagger graph in static fields set in onCreate, so other
 * code reaches them through the static getters; both are null until onCreate has run.
 */
package anda.travel.driver.common;

import anda.travel.driver.common.dagger.AppComponent;
import anda.travel.driver.common.dagger.AppModule;
import anda.travel.driver.common.dagger.DaggerAppComponent;
import anda.travel.utils.ToastUtil;

/**
 * The app's Application: builds and holds the app-wide Dagger graph.
 */
public class Application extends android.app.Application {

    private static Application instance;
    private static AppComponent appComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the graph is built, because AppModule's Retrofit provider reads ParseUtils,
        // which takes the Application from getInstance.
        instance = this;
        ToastUtil.getInstance().init(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();
    }

    public static Application getInstance() {
        return instance;
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }
}
