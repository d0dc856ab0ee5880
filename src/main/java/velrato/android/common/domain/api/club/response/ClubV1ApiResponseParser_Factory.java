/*
 * Supplies ClubV1ApiResponseParser objects to Dagger. get() returns a new parser on every call,
 * and create() shares one factory, since the factory holds no state.
 */
package velrato.android.common.domain.api.club.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ClubV1ApiResponseParser_Factory implements Factory<ClubV1ApiResponseParser> {
  @Override
  public ClubV1ApiResponseParser get() {
    return newInstance();
  }

  public static ClubV1ApiResponseParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClubV1ApiResponseParser newInstance() {
    return new ClubV1ApiResponseParser();
  }

  // This holder is initialized only when create() first reads INSTANCE, so the shared factory is
  // built lazily and once.
  public static final class InstanceHolder {
    private static final ClubV1ApiResponseParser_Factory INSTANCE = new ClubV1ApiResponseParser_Factory();

    private InstanceHolder() {}
  }
}
