package avatarchoice;

import app.registration2.RegistrationFlow2;
import avatar.AvatarSource;
import com.github.terrakok.cicerone.Router;
import com.obsazo.taxi.rides.legacy.feature.registration.avatar.choose_avatar_bs.ChooseAvatarViewModel;
import javax.inject.Provider;

/**
 * Builds a ChooseAvatarViewModel for the avatar source the sheet was opened with; the registration
 * flow and the router are read from their providers on each call.
 */
public final class ChooseAvatarSource {
    private final Provider<RegistrationFlow2> registrationInteractorProvider;
    private final Provider<Router> routerProvider;

    public ChooseAvatarSource(Provider<RegistrationFlow2> registrationInteractorProvider, Provider<Router> routerProvider) {
        this.registrationInteractorProvider = registrationInteractorProvider;
        this.routerProvider = routerProvider;
    }

    public static ChooseAvatarSource create(Provider registrationInteractorProvider, Provider routerProvider) {
        return new ChooseAvatarSource(registrationInteractorProvider, routerProvider);
    }

    public ChooseAvatarViewModel get(AvatarSource avatarSource) {
        return new ChooseAvatarViewModel(registrationInteractorProvider.get(), avatarSource, routerProvider.get());
    }
}
