/*
 * Wraps one AppFragmentModule as a Factory<Context>; the static method lets a component call the
 * module without making a factory.
 */
package velrato.android.common.injection.module.app;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Context that AppFragmentModule.providesContext() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppFragmentModule_ProvidesContextFactory implements Factory<Context> {
  private final AppFragmentModule module;

  public AppFragmentModule_ProvidesContextFactory(AppFragmentModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // Unlike the activity, the context is read on each get() through requireContext, which throws
    // IllegalStateException if the fragment is not attached at that moment.
    return providesContext(module);
  }

  public static AppFragmentModule_ProvidesContextFactory create(AppFragmentModule module) {
    return new AppFragmentModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(AppFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
