/*
 * Routes clicks from several views through one listener class, with the index given at
 * construction choosing which branch of onClick runs. Each branch only reads a static member of a
 * different class into a local and then returns, so a click changes no state in this listener.
 */
package velrato.android.ui.activity.presentation.screen.activity.detail.view;

import android.view.View;

import velrato.android.ui.activity.presentation.screen.activity.diary.day.view.list.TrainingDetailsActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.training.onboarding.view.ActivityListDisplayDensitySelectorView;
import velrato.android.virtuagym.presentation.screen.activity.player.view.ActivityPlayerActivity;

// Shared click listener; the index picks which class's static state is touched.
public final class ActivityDetailClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime; 0, 1 and 2 have their own branches, and every other
     * value, negatives included, goes to the default branch.
     */
    public final int index;

    public ActivityDetailClickListener(int index) {
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            case 0: {
                int defaultIndex = StrengthSetCollectionView.DEFAULT_INDEX;
                break;
            }
            case 1: {
                int emptyValue = TrainingDetailsActivityItemViewHolder.emptyValue;
                break;
            }
            case 2: {
                int stabilityParameters = ActivityListDisplayDensitySelectorView.STABILITY_PARAMETERS;
                break;
            }
            default: {
                // Reading this non-constant static field makes the JVM initialize
                // ActivityPlayerActivity if it has not been initialized yet.
                ActivityPlayerActivity.Companion companion = ActivityPlayerActivity.Companion;
                break;
            }
        }
    }
}
