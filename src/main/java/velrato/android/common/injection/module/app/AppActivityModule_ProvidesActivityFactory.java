/*
 * Exposes AppActivityModule.providesActivity() as a Dagger Factory. Each get() forwards to the
 * module, which returns the AppCompatActivity it was built with, viewed as a plain Activity. It is
 * the same object the context, FragmentActivity and AppCompatActivity factories of this module
 * hand out.
 */
package velrato.android.common.injection.module.app;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Activity that AppActivityModule.providesActivity() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppActivityModule_ProvidesActivityFactory implements Factory<Activity> {
  private final AppActivityModule module;

  public AppActivityModule_ProvidesActivityFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return providesActivity(module);
  }

  public static AppActivityModule_ProvidesActivityFactory create(AppActivityModule module) {
    return new AppActivityModule_ProvidesActivityFactory(module);
  }

  /**
   * Static entry point for generated components; it runs the same null check as get().
   */
  public static Activity providesActivity(AppActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesActivity());
  }
}
