/*
 * Declares the graph built from AppModule as a Singleton component: its getters hand out the
 * shared repositories and SP, and the two inject methods fill the fields of one activity and one
 * fragment.
 */
package anda.travel.driver.common.dagger;

import anda.travel.driver.data.dispatch.DispatchRepository;
import anda.travel.driver.data.duty.DutyRepository;
import anda.travel.driver.data.message.MessageRepository;
import anda.travel.driver.data.order.OrderRepository;
import anda.travel.driver.data.user.UserRepository;
import anda.travel.driver.module.account.firstlogin.FirstLoginActivity;
import anda.travel.driver.module.order.trip.more.TripDetailMoreFragment;
import anda.travel.utils.SP;

import javax.inject.Singleton;

import dagger.Component;

/**
 * The app-wide graph: one of each repository for the whole process. Screen components depend on
 * it for the repositories.
 */
@Singleton
@Component(modules = AppModule.class)
public interface AppComponent {

    UserRepository userRepository();

    OrderRepository orderRepository();

    DutyRepository dutyRepository();

    DispatchRepository dispatchRepository();

    MessageRepository messageRepository();

    SP sp();

    /**
     * In DaggerAppComponent this sets the activity's UserRepository, the same instance
     * userRepository returns.
     */
    void inject(FirstLoginActivity activity);

    void inject(TripDetailMoreFragment fragment);
}
