/*
 * Provides ClubV0SingleApiResponseParser objects to Dagger. Each get() call builds a separate
 * parser with the no-argument constructor, and create() returns a single shared factory, since the
 * factory keeps no fields.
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
public final class ClubV0SingleApiResponseParser_Factory implements Factory<ClubV0SingleApiResponseParser> {
  @Override
  public ClubV0SingleApiResponseParser get() {
    return newInstance();
  }

  public static ClubV0SingleApiResponseParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClubV0SingleApiResponseParser newInstance() {
    return new ClubV0SingleApiResponseParser();
  }

  // The JVM initializes this nested class on its first use in create(), so INSTANCE is built
  // lazily and only once.
  public static final class InstanceHolder {
    private static final ClubV0SingleApiResponseParser_Factory INSTANCE = new ClubV0SingleApiResponseParser_Factory();

    private InstanceHolder() {}
  }
}
