/*
 * Forwards clicks on the coach membership screen to static handlers on CoachMembershipActivity,
 * passing along the activity and the clicked view.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view;

import android.view.View;

// Shared click listener; the index picks which activity handler is called.
public final class CoachMembershipClickListener implements View.OnClickListener {
    public final int index;
    public final CoachMembershipActivity activity;

    public CoachMembershipClickListener(CoachMembershipActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // 0 is silver tier, 1 gold, 2 diamond, 3 upgrade or downgrade; any other value, negatives
        // included, cancels the membership.
        switch (index) {
            case 0:
                CoachMembershipActivity.onSilverTierClicked(activity, view);
                break;
            case 1:
                CoachMembershipActivity.onGoldTierClicked(activity, view);
                break;
            case 2:
                CoachMembershipActivity.onDiamondTierClicked(activity, view);
                break;
            case 3:
                CoachMembershipActivity.onUpgradeDowngradeClicked(activity, view);
                break;
            default:
                CoachMembershipActivity.onCancelMembershipClicked(activity, view);
                break;
        }
    }
}
