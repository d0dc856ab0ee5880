/*
 * Exposes ViewModule.providesActivity() as a Dagger Factory. Each get() makes the module walk the
 * view's context wrappers again until it reaches an Activity; no result is cached. A context chain
 * that ends in something other than a ContextWrapper fails inside the module with a cast error
 * before it reaches this null check.
 */
package velrato.android.common.injection.module;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Activity that ViewModule.providesActivity() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModule_ProvidesActivityFactory implements Factory<Activity> {
  private final ViewModule module;

  public ViewModule_ProvidesActivityFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return providesActivity(module);
  }

  public static ViewModule_ProvidesActivityFactory create(ViewModule module) {
    return new ViewModule_ProvidesActivityFactory(module);
  }

  public static Activity providesActivity(ViewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesActivity());
  }
}
