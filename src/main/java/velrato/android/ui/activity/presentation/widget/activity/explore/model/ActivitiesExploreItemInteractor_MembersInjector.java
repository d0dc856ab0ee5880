/*
 * Marks, through Dagger's generated-code annotations, the members injector for
 * ActivitiesExploreItemInteractor. It holds no providers or other state.
 */
package velrato.android.ui.activity.presentation.widget.activity.explore.model;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ActivitiesExploreItemInteractor_MembersInjector
        implements MembersInjector<ActivitiesExploreItemInteractor> {

    @Override
    public final void injectMembers(ActivitiesExploreItemInteractor instance) {
        throw null;
    }
}
