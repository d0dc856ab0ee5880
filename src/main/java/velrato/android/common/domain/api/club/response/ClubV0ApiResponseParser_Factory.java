/*
 * Supplies ClubV0ApiResponseParser objects to Dagger. get() makes a new parser on every call,
 * while create() always returns the same stateless factory.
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
public final class ClubV0ApiResponseParser_Factory implements Factory<ClubV0ApiResponseParser> {
  @Override
  public ClubV0ApiResponseParser get() {
    return newInstance();
  }

  public static ClubV0ApiResponseParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClubV0ApiResponseParser newInstance() {
    return new ClubV0ApiResponseParser();
  }

  // Because the field is held in this nested class, the factory is created only when create()
  // first reads it, and only once.
  public static final class InstanceHolder {
    private static final ClubV0ApiResponseParser_Factory INSTANCE = new ClubV0ApiResponseParser_Factory();

    private InstanceHolder() {}
  }
}
