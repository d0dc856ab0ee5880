/*
 * Supplies FoodInstanceApiResponseParser objects; the parser needs no dependencies, so the factory
 * itself has no providers and a single shared factory is handed out through a nested holder class.
 */
package velrato.android.common.domain.api.foodinstance.response;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FoodInstanceApiResponseParser_Factory implements Factory<FoodInstanceApiResponseParser> {
  @Override
  public FoodInstanceApiResponseParser get() {
    // Every get builds a new parser even though the factory is shared.
    return newInstance();
  }

  /**
   * The holder class is initialised by the JVM on first use, so the single factory is created
   * lazily on the first create call.
   */
  public static FoodInstanceApiResponseParser_Factory create() {
    return InstanceHolder.instance();
  }

  public static FoodInstanceApiResponseParser newInstance() {
    return new FoodInstanceApiResponseParser();
  }

  public static final class InstanceHolder {
    private static final FoodInstanceApiResponseParser_Factory INSTANCE = new FoodInstanceApiResponseParser_Factory();

    private InstanceHolder() {}

    public static FoodInstanceApiResponseParser_Factory instance() {
      return INSTANCE;
    }
  }
}
