/*
 * Wraps one AppActivityModule as a Factory<Lifecycle>. Each get() asks the module again instead of
 * caching, and the static method lets a component call the module without making a factory.
 */
package velrato.android.common.injection.module.app;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Lifecycle that AppActivityModule.providesLifecycle() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppActivityModule_ProvidesLifecycleFactory implements Factory<Lifecycle> {
  private final AppActivityModule module;

  public AppActivityModule_ProvidesLifecycleFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    return providesLifecycle(module);
  }

  public static AppActivityModule_ProvidesLifecycleFactory create(AppActivityModule module) {
    return new AppActivityModule_ProvidesLifecycleFactory(module);
  }

  public static Lifecycle providesLifecycle(AppActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLifecycle());
  }
}
