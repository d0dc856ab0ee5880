/*
 * Exposes AppActivityModule.providesFragmentActivity() as a Dagger Factory. Each get() forwards to
 * the module, which returns its AppCompatActivity typed as a FragmentActivity, so collaborators
 * that need fragment support receive the same host activity as the other bindings of this module.
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the FragmentActivity that AppActivityModule.providesFragmentActivity() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppActivityModule_ProvidesFragmentActivityFactory implements Factory<FragmentActivity> {
  private final AppActivityModule module;

  public AppActivityModule_ProvidesFragmentActivityFactory(AppActivityModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    return providesFragmentActivity(module);
  }

  public static AppActivityModule_ProvidesFragmentActivityFactory create(AppActivityModule module) {
    return new AppActivityModule_ProvidesFragmentActivityFactory(module);
  }

  /**
   * Static so generated components can call it without a factory instance; it throws
   * NullPointerException if the module returns null.
   */
  public static FragmentActivity providesFragmentActivity(AppActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesFragmentActivity());
  }
}
