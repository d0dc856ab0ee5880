/*
 * Fills the presenter and dialogFactory fields of a CoachMembershipActivity from two javax.inject
 * providers. create() wraps the providers in an injector, and injectMembers asks each provider for
 * a value on every call and writes it straight into the activity's field. The static inject
 * methods set a single field and can be called without an injector instance.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import velrato.android.common.presentation.widget.dialog.DialogFactory;
import velrato.android.virtuagym.presentation.screen.coach.membership.presenter.CoachMembershipPresenter;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class CoachMembershipActivity_MembersInjector implements MembersInjector<CoachMembershipActivity> {
    /**
     * Whether repeated get() calls return the same presenter depends on how this provider is
     * bound.
     */
    private final Provider<CoachMembershipPresenter> presenterProvider;
    private final Provider<DialogFactory> dialogFactoryProvider;

    public CoachMembershipActivity_MembersInjector(Provider<CoachMembershipPresenter> presenterProvider,
            Provider<DialogFactory> dialogFactoryProvider) {
        this.presenterProvider = presenterProvider;
        this.dialogFactoryProvider = dialogFactoryProvider;
    }

    @Override
    public void injectMembers(CoachMembershipActivity instance) {
        // The presenter is requested and assigned before the dialog factory, so a provider that
        // throws leaves the second field untouched.
        injectPresenter(instance, presenterProvider.get());
        injectDialogFactory(instance, dialogFactoryProvider.get());
    }

    /**
     * Returns a fresh injector on each call, holding exactly the providers passed in.
     */
    public static MembersInjector<CoachMembershipActivity> create(Provider<CoachMembershipPresenter> presenterProvider,
            Provider<DialogFactory> dialogFactoryProvider) {
        return new CoachMembershipActivity_MembersInjector(presenterProvider, dialogFactoryProvider);
    }

    /**
     * The annotation string records the fully qualified field that this method writes.
     */
    @InjectedFieldSignature("velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity.presenter")
    public static void injectPresenter(CoachMembershipActivity instance, CoachMembershipPresenter presenter) {
        instance.presenter = presenter;
    }

    @InjectedFieldSignature("velrato.android.virtuagym.presentation.screen.coach.membership.view.CoachMembershipActivity.dialogFactory")
    public static void injectDialogFactory(CoachMembershipActivity instance, DialogFactory dialogFactory) {
        instance.dialogFactory = dialogFactory;
    }
}
