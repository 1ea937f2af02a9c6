/*
 * Sets RoutePlanActivity's presenter field from a Dagger provider. injectMembers rejects a null
 * activity, while the static injectPresenter sets the field without that check.
 */
package anda.travel.driver.module.order.route;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RoutePlanActivity_MembersInjector implements MembersInjector<RoutePlanActivity> {
    private final Provider<RoutePlanPresenter> presenterProvider;

    public RoutePlanActivity_MembersInjector(Provider<RoutePlanPresenter> presenterProvider) {
        // The assert runs only when assertions are enabled; otherwise a null provider passes here
        // and fails later at get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<RoutePlanActivity> create(Provider<RoutePlanPresenter> presenterProvider) {
        return new RoutePlanActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(RoutePlanActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection asks the provider again, so whether instances are shared depends on the
        // provider's scope.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(RoutePlanActivity instance, Provider<RoutePlanPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
