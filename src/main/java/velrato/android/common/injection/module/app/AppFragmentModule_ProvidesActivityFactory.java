/*
 * Wraps one AppFragmentModule as a Factory<FragmentActivity>; the static method lets a component
 * call the module without making a factory.
 */
package velrato.android.common.injection.module.app;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the FragmentActivity that AppFragmentModule.providesActivity() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppFragmentModule_ProvidesActivityFactory implements Factory<FragmentActivity> {
  private final AppFragmentModule module;

  public AppFragmentModule_ProvidesActivityFactory(AppFragmentModule module) {
    this.module = module;
  }

  @Override
  public FragmentActivity get() {
    // The module read the activity once, when the module was built, so every get() returns that
    // same activity even if the fragment has since been detached.
    return providesActivity(module);
  }

  public static AppFragmentModule_ProvidesActivityFactory create(AppFragmentModule module) {
    return new AppFragmentModule_ProvidesActivityFactory(module);
  }

  public static FragmentActivity providesActivity(AppFragmentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesActivity());
  }
}
