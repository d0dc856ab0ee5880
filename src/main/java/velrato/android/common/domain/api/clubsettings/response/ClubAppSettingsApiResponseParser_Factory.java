/*
 * Hands out ClubAppSettingsApiResponseParser objects through a single factory object kept in
 * InstanceHolder. get() and newInstance() each build a new parser with its no-argument constructor
 * rather than reusing one.
 */
package velrato.android.common.domain.api.clubsettings.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ClubAppSettingsApiResponseParser_Factory implements Factory<ClubAppSettingsApiResponseParser> {
  @Override
  public ClubAppSettingsApiResponseParser get() {
    return newInstance();
  }

  public static ClubAppSettingsApiResponseParser_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ClubAppSettingsApiResponseParser newInstance() {
    return new ClubAppSettingsApiResponseParser();
  }

  /**
   * The nested holder class delays creating INSTANCE until getInstance() is first called. JVM
   * class initialization makes that creation happen exactly once.
   */
  public static final class InstanceHolder {
    private static final ClubAppSettingsApiResponseParser_Factory INSTANCE = new ClubAppSettingsApiResponseParser_Factory();

    private InstanceHolder() {}

    public static ClubAppSettingsApiResponseParser_Factory getInstance() {
      return INSTANCE;
    }
  }
}
