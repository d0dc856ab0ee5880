/*
 * Hands UserCompactApiResponseParser objects to Dagger; the parser has no dependencies, so both
 * get and newInstance only call its no-argument constructor.
 */
package velrato.android.common.domain.api.usercompact.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserCompactApiResponseParser_Factory implements Factory<UserCompactApiResponseParser> {
  @Override
  public UserCompactApiResponseParser get() {
    // Builds a new parser on every call rather than reusing one.
    return newInstance();
  }

  public static UserCompactApiResponseParser_Factory create() {
    // The single factory lives in InstanceHolder and is created by the JVM on first use of that
    // class, so create never allocates.
    return InstanceHolder.INSTANCE;
  }

  public static UserCompactApiResponseParser newInstance() {
    return new UserCompactApiResponseParser();
  }

  public static final class InstanceHolder {
    private static final UserCompactApiResponseParser_Factory INSTANCE = new UserCompactApiResponseParser_Factory();

    private InstanceHolder() {}
  }
}
