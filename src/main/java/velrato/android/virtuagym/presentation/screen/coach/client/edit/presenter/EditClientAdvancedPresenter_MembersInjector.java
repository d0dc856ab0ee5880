/*
 * Marks, through Dagger's generated-code annotations, the members injector for
 * EditClientAdvancedPresenter. It holds no providers or other state.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EditClientAdvancedPresenter_MembersInjector implements MembersInjector<EditClientAdvancedPresenter> {

    @Override
    public final void injectMembers(EditClientAdvancedPresenter instance) {
        throw null;
    }
}
