/*
 * Marks, through Dagger's generated-code annotations, the members injector for
 * ActivitiesExploreCard. It holds no providers or other state.
 */
package velrato.android.ui.activity.presentation.widget.activity.explore.view;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ActivitiesExploreCard_MembersInjector implements MembersInjector<ActivitiesExploreCard> {

    @Override
    public final void injectMembers(ActivitiesExploreCard instance) {
        throw null;
    }
}
