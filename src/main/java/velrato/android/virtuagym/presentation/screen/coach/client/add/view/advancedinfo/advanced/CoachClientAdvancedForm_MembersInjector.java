/*
 * Marks, through Dagger's generated-code annotations, the members injector for
 * CoachClientAdvancedForm. It holds no providers or other state.
 */
package velrato.android.virtuagym.presentation.screen.coach.client.add.view.advancedinfo.advanced;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class CoachClientAdvancedForm_MembersInjector implements MembersInjector<CoachClientAdvancedForm> {

    @Override
    public final void injectMembers(CoachClientAdvancedForm instance) {
        throw null;
    }
}
