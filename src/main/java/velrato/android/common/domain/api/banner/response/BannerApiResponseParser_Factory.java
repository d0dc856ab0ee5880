/*
 * Supplies BannerApiResponseParser objects to Dagger. get() builds a new parser with the
 * no-argument constructor on every call, and create() returns one shared factory, since the
 * factory keeps no state.
 */
package velrato.android.common.domain.api.banner.response;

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
public final class BannerApiResponseParser_Factory implements Factory<BannerApiResponseParser> {
  @Override
  public BannerApiResponseParser get() {
    return newInstance();
  }

  public static BannerApiResponseParser_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BannerApiResponseParser newInstance() {
    return new BannerApiResponseParser();
  }

  // The JVM sets up this holder's static field only when create() first reads it, so the shared
  // factory is built lazily and only once.
  public static final class InstanceHolder {
    private static final BannerApiResponseParser_Factory INSTANCE = new BannerApiResponseParser_Factory();

    private InstanceHolder() {}
  }
}
