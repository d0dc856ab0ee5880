/*
 * Exposes AppActivityModule's billing-builder method as a Dagger Factory. Each get() and each call
 * of the static method asks the module anew, and the module calls BillingClient.newBuilder on its
 * activity. Callers therefore receive a separate builder every time, to configure with their own
 * listener before building.
 */
package velrato.android.common.injection.module.app;

import com.android.billingclient.api.BillingClient;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the BillingClient.Builder that AppActivityModule.provideBillingClientBuilder() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppActivityModule_ProvideBillingClientBuilderFactory implements Factory<BillingClient.Builder> {
  private final AppActivityModule module;

  public AppActivityModule_ProvideBillingClientBuilderFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public BillingClient.Builder get() {
    return provideBillingClientBuilder(module);
  }

  /**
   * create() only stores the module; the builder is made later, on each get().
   */
  public static AppActivityModule_ProvideBillingClientBuilderFactory create(AppActivityModule module) {
    return new AppActivityModule_ProvideBillingClientBuilderFactory(module);
  }

  /**
   * Static so generated components can call it directly; it throws NullPointerException when the
   * module returns null.
   */
  public static BillingClient.Builder provideBillingClientBuilder(AppActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideBillingClientBuilder());
  }
}
