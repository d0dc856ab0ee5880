/*
 * Wraps one AppFragmentModule as a Factory<Lifecycle>; the static method lets a component call the
 * module without making a factory.
 */
package velrato.android.common.injection.module.app;

import androidx.lifecycle.Lifecycle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Lifecycle that AppFragmentModule.providesLifecycle() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppFragmentModule_ProvidesLifecycleFactory implements Factory<Lifecycle> {
  private final AppFragmentModule module;

  public AppFragmentModule_ProvidesLifecycleFactory(AppFragmentModule module) {
    this.module = module;
  }

  @Override
  public Lifecycle get() {
    // Each get() reads the fragment's own lifecycle, not the activity's, so observers follow the
    // fragment's create and destroy events.
    return providesLifecycle(module);
  }

  public static AppFragmentModule_ProvidesLifecycleFactory create(AppFragmentModule module) {
    return new AppFragmentModule_ProvidesLifecycleFactory(module);
  }

  public static Lifecycle providesLifecycle(AppFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesLifecycle());
  }
}
