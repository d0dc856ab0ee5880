/*
 * Fills the presenter field of a CoachMembershipConfirmationFragment from a javax.inject provider.
 * create() wraps the provider in an injector, and injectMembers asks the provider for a presenter
 * on each call and assigns it. The static injectPresenter sets the field directly for callers that
 * already hold a presenter.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipConfirmationPresenter;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CoachMembershipConfirmationFragment_MembersInjector
        implements MembersInjector<CoachMembershipConfirmationFragment> {
    /**
     * Queried once for every injectMembers call; whether it returns the same presenter again
     * depends on its binding.
     */
    private final Provider<CoachMembershipConfirmationPresenter> presenterProvider;

    public CoachMembershipConfirmationFragment_MembersInjector(
            Provider<CoachMembershipConfirmationPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(CoachMembershipConfirmationFragment instance) {
        // Calling this again on the same fragment replaces its presenter with whatever the
        // provider returns next.
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * Returns a new injector on every call that wraps the given provider.
     */
    public static MembersInjector<CoachMembershipConfirmationFragment> create(
            Provider<CoachMembershipConfirmationPresenter> presenterProvider) {
        return new CoachMembershipConfirmationFragment_MembersInjector(presenterProvider);
    }

    /**
     * The annotation string records the fully qualified field that this method writes.
     */
    @InjectedFieldSignature("velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipConfirmationFragment.presenter")
    public static void injectPresenter(CoachMembershipConfirmationFragment instance,
            CoachMembershipConfirmationPresenter presenter) {
        instance.presenter = presenter;
    }
}
