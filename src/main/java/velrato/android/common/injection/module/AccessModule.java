package velrato.android.common.injection.module;

import dagger.Module;
import dagger.Provides;

import velrato.android.common.presentation.navigation.IAccessNavigator;

/**
 * Access bindings of the common screens, which cannot reach the app's own navigator.
 */
@Module
public final class AccessModule {

  @Provides
  public IAccessNavigator provideAccessNavigator() {
    return new LauncherAccessNavigator();
  }
}
