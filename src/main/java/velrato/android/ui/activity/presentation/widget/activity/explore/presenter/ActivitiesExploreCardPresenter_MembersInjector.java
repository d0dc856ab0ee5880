/*
 * Marks, through Dagger's generated-code annotations, the members injector for
 * ActivitiesExploreCardPresenter. It holds no providers or other state.
 */
package velrato.android.ui.activity.presentation.widget.activity.explore.presenter;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@DaggerGenerated
@QualifierMetadata
public final class ActivitiesExploreCardPresenter_MembersInjector
        implements MembersInjector<ActivitiesExploreCardPresenter> {

    @Override
    public final void injectMembers(ActivitiesExploreCardPresenter instance) {
        throw null;
    }
}
