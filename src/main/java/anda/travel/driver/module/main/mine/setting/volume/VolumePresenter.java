/*
 * Each method passes straight through to UserRepository with no caching. Reads therefore reflect
 * what the repository returns at call time, and writes go directly to it.
 */
package anda.travel.driver.module.main.mine.setting.volume;

import anda.travel.driver.common.BasePresenter;
import anda.travel.driver.data.user.UserRepository;

import javax.inject.Inject;

/**
 * Keeps the announcement volume mode and the fixed volume in the user's stored settings.
 */
public class VolumePresenter extends BasePresenter implements VolumeContract.Presenter {

    VolumeContract.View view;
    UserRepository userRepository;

    @Inject
    public VolumePresenter(VolumeContract.View view, UserRepository userRepository) {
        this.view = view;
        this.userRepository = userRepository;
    }

    @Override
    public boolean isImmobilization() {
        return userRepository.isImmobilizationVolum();
    }

    @Override
    public int getImmobilizationVolume() {
        return userRepository.getImmobilizationVolumeSize();
    }

    @Override
    public void switchMode(boolean immobilization) {
        // The flag is stored as the volume type; isImmobilization reads it back from the same
        // repository.
        userRepository.setVolumeType(immobilization);
    }

    @Override
    public void changeImmobilizationVolume(int volume) {
        // No range check happens here, so the level reaches the repository exactly as given.
        userRepository.setImmobilizationVolumeSize(volume);
    }
}
