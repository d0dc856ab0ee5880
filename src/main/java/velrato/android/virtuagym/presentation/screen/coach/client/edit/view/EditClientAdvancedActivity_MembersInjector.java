/*
 * Marks, through Dagger's generated-code annotations, the members injector for
 * EditClientAdvancedActivity. It holds no providers or other state.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.edit.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class EditClientAdvancedActivity_MembersInjector implements MembersInjector<EditClientAdvancedActivity> {

    @Override
    public final void injectMembers(EditClientAdvancedActivity instance) {
        throw null;
    }
}
