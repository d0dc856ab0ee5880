/*
 * Supplies SocialUpdateDetailApiResponseParser objects to Dagger; the parser takes no injected
 * values, so get and newInstance just call its no-argument constructor.
 */
package velrato.android.common.domain.api.socialupdate.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SocialUpdateDetailApiResponseParser_Factory implements Factory<SocialUpdateDetailApiResponseParser> {
  @Override
  public SocialUpdateDetailApiResponseParser get() {
    // Each call builds a fresh parser; nothing is cached here.
    return newInstance();
  }

  public static SocialUpdateDetailApiResponseParser_Factory create() {
    // The JVM creates the shared factory when InstanceHolder is first used, so repeated create
    // calls allocate nothing.
    return InstanceHolder.INSTANCE;
  }

  public static SocialUpdateDetailApiResponseParser newInstance() {
    return new SocialUpdateDetailApiResponseParser();
  }

  public static final class InstanceHolder {
    private static final SocialUpdateDetailApiResponseParser_Factory INSTANCE = new SocialUpdateDetailApiResponseParser_Factory();

    private InstanceHolder() {}
  }
}
