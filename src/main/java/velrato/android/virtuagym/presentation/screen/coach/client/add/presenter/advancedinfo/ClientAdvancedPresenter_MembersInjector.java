/*
 * Marks, through Dagger's generated-code annotations, the members injector for
 * ClientAdvancedPresenter. It holds no providers or other state.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.presenter.advancedinfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ClientAdvancedPresenter_MembersInjector implements MembersInjector<ClientAdvancedPresenter> {

    @Override
    public final void injectMembers(ClientAdvancedPresenter instance) {
        throw null;
    }
}
