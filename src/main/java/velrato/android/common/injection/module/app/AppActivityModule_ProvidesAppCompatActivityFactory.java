/*
 * Exposes AppActivityModule.providesAppCompatActivity() as a Dagger Factory. get() and the static
 * method both forward to the module on every call and return the exact activity the module was
 * constructed with, which is the same object the module provides as Activity, FragmentActivity and
 * Context.
 */
package velrato.android.common.injection.module.app;

import androidx.appcompat.app.AppCompatActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the AppCompatActivity that AppActivityModule.providesAppCompatActivity() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppActivityModule_ProvidesAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final AppActivityModule module;

  public AppActivityModule_ProvidesAppCompatActivityFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public AppCompatActivity get() {
    return providesAppCompatActivity(module);
  }

  public static AppActivityModule_ProvidesAppCompatActivityFactory create(AppActivityModule module) {
    return new AppActivityModule_ProvidesAppCompatActivityFactory(module);
  }

  /**
   * Static so a component can provide the activity without creating this factory; it throws
   * NullPointerException on a null result.
   */
  public static AppCompatActivity providesAppCompatActivity(AppActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppCompatActivity());
  }
}
