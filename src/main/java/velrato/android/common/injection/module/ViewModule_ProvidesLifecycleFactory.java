/*
 * Exposes ViewModule.providesLifecycle() as a Dagger Factory. Each get() asks the module again,
 * and the module uses the view tree's nearest lifecycle owner when there is one, or otherwise the
 * unwrapped activity. The answer can therefore change once the view is attached to its tree.
 */
package velrato.android.common.injection.module;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Lifecycle that ViewModule.providesLifecycle() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ViewModule_ProvidesLifecycleFactory implements Factory<Lifecycle> {
  private final ViewModule module;

  public ViewModule_ProvidesLifecycleFactory(ViewModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return providesLifecycle(module);
  }

  public static ViewModule_ProvidesLifecycleFactory create(ViewModule module) {
    return new ViewModule_ProvidesLifecycleFactory(module);
  }

  /**
   * Static entry point for generated components; it applies the same null check as get().
   */
  public static Lifecycle providesLifecycle(ViewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLifecycle());
  }
}
