/*
 * Exposes AppActivityModule.providesContext() as a Dagger Factory. The Context handed out is the
 * module's activity itself, not an application context, so anything holding it keeps that activity
 * reachable. Each get() asks the module again.
 */
package velrato.android.common.injection.module.app;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Context that AppActivityModule.providesContext() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppActivityModule_ProvidesContextFactory implements Factory<Context> {
  private final AppActivityModule module;

  public AppActivityModule_ProvidesContextFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }

  public static AppActivityModule_ProvidesContextFactory create(AppActivityModule module) {
    return new AppActivityModule_ProvidesContextFactory(module);
  }

  /**
   * Static entry point for generated components; the null check throws NullPointerException.
   */
  public static Context providesContext(AppActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesContext());
  }
}
