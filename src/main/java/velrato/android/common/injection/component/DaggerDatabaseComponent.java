/*
 * Fills the mapper fields of the two common database operations when they inject themselves. The
 * builder must be given a CommonInjector before build(), which otherwise throws. Each inject call
 * then assigns newly made mappers straight to the operation's fields, so injecting an operation
 * twice replaces its mappers.
 */
package velrato.android.common.injection.component;

import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import velrato.android.common.domain.UserDetails;
import velrato.android.common.domain.db.clubfeatures.operation.ReplaceClubFeaturesForClubs;
import velrato.android.common.domain.db.clubgoal.operation.ReplaceClubGoalsForClub;
import velrato.android.common.domain.model.club.feature.ClubFeatureMapper;
import velrato.android.common.domain.model.clubgoal.ClubGoalMapper;
import velrato.android.common.injection.CommonInjector;

/** The database component of the common module, built on the common injector. */
@DaggerGenerated
public final class DaggerDatabaseComponent {

  private DaggerDatabaseComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CommonInjector commonComponent;

    private Builder() {
    }

    /**
     * A null injector throws at this call; calling it again keeps the last value.
     */
    public Builder commonComponent(CommonInjector commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }

    public DatabaseComponent build() {
      // Throws IllegalStateException naming CommonInjector if commonComponent(...) was never
      // called.
      Preconditions.checkBuilderRequirement(commonComponent, CommonInjector.class);
      return new DatabaseComponentImpl(commonComponent);
    }
  }

  private static final class DatabaseComponentImpl implements DatabaseComponent {
    private final CommonInjector commonComponent;

    private DatabaseComponentImpl(CommonInjector commonComponent) {
      this.commonComponent = commonComponent;
    }

    @Override
    public void inject(ReplaceClubGoalsForClub operation) {
      // The mapper's UserDetails is made with its no-argument constructor, and no fields are
      // assigned to it here.
      ClubGoalMapper mapper = new ClubGoalMapper();
      mapper.userDetails = new UserDetails();
      operation.clubGoalMapper = mapper;
    }

    @Override
    public void inject(ReplaceClubFeaturesForClubs operation) {
      // Each call assigns a new ClubFeatureMapper, replacing any mapper the operation held before.
      operation.mapper = new ClubFeatureMapper();
    }
  }
}
