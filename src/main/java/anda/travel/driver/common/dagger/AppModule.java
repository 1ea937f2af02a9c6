/*
 * Supplies the graph's Context and builds a single Retrofit, from which both server interfaces are
 * created, so DriverApi and OrderApi share one server address and one way of sending the token.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.api.DriverApi;
import anda.travel.driver.api.OrderApi;
import anda.travel.driver.configurl.ParseUtils;
import anda.travel.network.RetrofitRequestTool;
import anda.travel.utils.SP;

import android.content.Context;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import retrofit2.Retrofit;

/**
 * Provides the application context and the server's Retrofit interfaces.
 */
@Module
public class AppModule {

    private final Context context;

    public AppModule(Context context) {
        // Keeps the application context instead of the one passed in, so the graph, which lives as
        // long as the process, holds no shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    /** Points at the configured server address and sends the token saved in sp. */
    @Provides
    @Singleton
    Retrofit provideRetrofit(SP sp) {
        // Because the binding is a Singleton, the host is read from ParseUtils once, on first use,
        // and that Retrofit serves every later request.
        return RetrofitRequestTool.getRetrofit(sp, ParseUtils.getInstance().getConfig().getHost());
    }

    @Provides
    @Singleton
    DriverApi provideDriverApi(Retrofit retrofit) {
        return retrofit.create(DriverApi.class);
    }

    @Provides
    @Singleton
    OrderApi provideOrderApi(Retrofit retrofit) {
        return retrofit.create(OrderApi.class);
    }
}
