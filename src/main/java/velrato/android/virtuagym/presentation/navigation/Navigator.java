package velrato.android.virtuagym.presentation.navigation;

import android.app.Activity;
import android.content.Intent;

import javax.inject.Inject;

import velrato.android.common.presentation.navigation.ActivityTransition;

/**
 * Opens the app's screens from the activity it belongs to, with the transition each change asks
 * for, and closes that activity.
 */
public class Navigator {

    @Inject
    public Activity activity;

    @Inject
    public Navigator() {
    }

    public Activity getActivity() {
        return activity;
    }

    public void startActivity(Intent intent) {
        startActivity(intent, null);
    }

    /** Starts the screen of [intent]; without a transition the system's default animation runs. */
    public void startActivity(Intent intent, ActivityTransition transition) {
        activity.startActivity(intent);
        applyTransition(transition);
    }

    /** Starts the screen of [intent]; its answer comes back to the activity's onActivityResult. */
    public void startActivityForResult(Intent intent, int requestCode, ActivityTransition transition) {
        activity.startActivityForResult(intent, requestCode);
        applyTransition(transition);
    }

    public void finishActivity() {
        activity.finish();
    }

    private void applyTransition(ActivityTransition transition) {
        if (transition != null) {
            activity.overridePendingTransition(transition.getEnterAnim(), transition.getExitAnim());
        }
    }
}
