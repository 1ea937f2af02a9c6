/*
 * Fills a LoginFragment's presenter and userRepository fields from two Dagger Provider objects
 * held since construction. injectMembers sets both fields in one call, while the static helpers
 * each set a single field from a provider passed in directly.
 */
package anda.travel.driver.module.login;

import anda.travel.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
    private final Provider<LoginPresenter> presenter;
    private final Provider<UserRepository> userRepository;

    public LoginFragment_MembersInjector(Provider<LoginPresenter> presenter,
                                         Provider<UserRepository> userRepository) {
        // These asserts only run when JVM assertions are enabled, so otherwise a null provider is
        // stored and fails later at get().
        assert presenter != null;
        this.presenter = presenter;
        assert userRepository != null;
        this.userRepository = userRepository;
    }

    @Override
    public void injectMembers(LoginFragment instance) {
        // A null fragment is rejected up front with a clear message rather than failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenter.get();
        instance.userRepository = userRepository.get();
    }

    public static MembersInjector<LoginFragment> create(
            Provider<LoginPresenter> presenter, Provider<UserRepository> userRepository) {
        return new LoginFragment_MembersInjector(presenter, userRepository);
    }

    /**
     * There is no null check here; a null instance throws NullPointerException at the assignment.
     */
    public static void injectPresenter(
            LoginFragment instance, Provider<LoginPresenter> presenter) {
        instance.presenter = presenter.get();
    }

    public static void injectUserRepository(
            LoginFragment instance, Provider<UserRepository> userRepository) {
        instance.userRepository = userRepository.get();
    }
}
