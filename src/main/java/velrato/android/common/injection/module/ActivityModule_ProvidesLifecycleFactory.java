/*
 * Exposes ActivityModule.providesLifecycle() as a Dagger Factory. Every get() reads the lifecycle
 * of the module's activity again through the module, so the result follows that activity rather
 * than being stored in the factory.
 */
package velrato.android.common.injection.module;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Lifecycle that ActivityModule.providesLifecycle() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvidesLifecycleFactory implements Factory<Lifecycle> {
  private final ActivityModule module;

  public ActivityModule_ProvidesLifecycleFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return providesLifecycle(module);
  }

  public static ActivityModule_ProvidesLifecycleFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesLifecycleFactory(module);
  }

  /**
   * Static so a component can provide the lifecycle without creating this factory; the null check
   * throws NullPointerException.
   */
  public static Lifecycle providesLifecycle(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLifecycle());
  }
}
