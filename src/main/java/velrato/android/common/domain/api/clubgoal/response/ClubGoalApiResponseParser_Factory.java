/*
 * Supplies ClubGoalApiResponseParser objects to Dagger through one shared factory object. Every
 * get() call still constructs a fresh parser with its no-argument constructor, so nothing is
 * cached between requests.
 */
package velrato.android.common.domain.api.clubgoal.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClubGoalApiResponseParser_Factory implements Factory<ClubGoalApiResponseParser> {
  @Override
  public ClubGoalApiResponseParser get() {
    return newInstance();
  }

  /**
   * Returns the one factory kept in InstanceHolder; no arguments are needed because the parser is
   * built without dependencies.
   */
  public static ClubGoalApiResponseParser_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ClubGoalApiResponseParser newInstance() {
    return new ClubGoalApiResponseParser();
  }

  public static final class InstanceHolder {
    private static final ClubGoalApiResponseParser_Factory INSTANCE = new ClubGoalApiResponseParser_Factory();

    private InstanceHolder() {}

    public static ClubGoalApiResponseParser_Factory getInstance() {
      return INSTANCE;
    }
  }
}
