package velrato.android.common.injection.module;

import android.content.Context;
import android.content.Intent;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.presentation.navigation.IAccessNavigator;

/**
 * The access navigator that AccessModule provides. The login screen is the app's launcher activity;
 * it is started as a new task so no screen of the ended session stays on the back stack.
 */
public final class LauncherAccessNavigator implements IAccessNavigator {

  @Override
  public void navigateToLogin() {
    Context context = VelratoAppBase.Companion.getContext();
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    if (intent == null) {
      return;
    }
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    context.startActivity(intent);
  }
}
