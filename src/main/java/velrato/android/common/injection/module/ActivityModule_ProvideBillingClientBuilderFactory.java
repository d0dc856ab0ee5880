/*
 * Exposes ActivityModule's billing-builder method as a Dagger Factory. Both get() and the static
 * method call the module every time and return the result unchanged once it has passed the null
 * check. Nothing is cached, so each get() produces a new BillingClient.Builder on the module's
 * activity.
 */
package velrato.android.common.injection.module;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the BillingClient.Builder that ActivityModule.provideBillingClientBuilder() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvideBillingClientBuilderFactory implements Factory<BillingClient.Builder> {
  private final ActivityModule module;

  public ActivityModule_ProvideBillingClientBuilderFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public BillingClient.Builder get() {
    return provideBillingClientBuilder(module);
  }

  /**
   * create() only stores the module; no builder is made until get() is called.
   */
  public static ActivityModule_ProvideBillingClientBuilderFactory create(ActivityModule module) {
    return new ActivityModule_ProvideBillingClientBuilderFactory(module);
  }

  /**
   * Static so generated components can call it without a factory instance; it throws
   * NullPointerException if the module returns null.
   */
  public static BillingClient.Builder provideBillingClientBuilder(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingClientBuilder());
  }
}
