/*
 * Exposes ActivityModule.providesActivity() as a Dagger Factory. get() and the static method both
 * forward to the module on every call and return the activity the module was constructed with.
 * Because the module holds that activity in a non-null Kotlin property, every call yields the same
 * instance.
 */
package velrato.android.common.injection.module;

import android.app.Activity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Hands out the Activity that ActivityModule.providesActivity() provides; a null from the module fails here.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ActivityModule_ProvidesActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityModule_ProvidesActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return providesActivity(module);
  }

  public static ActivityModule_ProvidesActivityFactory create(ActivityModule module) {
    return new ActivityModule_ProvidesActivityFactory(module);
  }

  /**
   * Static entry point used by generated components; it performs the same null check as get().
   */
  public static Activity providesActivity(ActivityModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.providesActivity());
  }
}
