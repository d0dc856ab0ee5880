/*
 * Forwards dialog cancellations to static handlers on CoachMembershipActivity, passing along the
 * activity and the cancelled dialog.
 */
package velrato.android.virtuagym.presentation.screen.coach.membership.view;

import android.content.DialogInterface;

// Shared dialog cancel listener; the index picks which activity handler is called.
public final class CoachMembershipCancelListener implements DialogInterface.OnCancelListener {
    /**
     * 0 selects the network-required dialog handler; every other value selects the handler for the
     * page-unavailable debug dialog.
     */
    public final int index;
    public final CoachMembershipActivity activity;

    public CoachMembershipCancelListener(CoachMembershipActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        switch (index) {
            case 0:
                CoachMembershipActivity.onNetworkRequiredDialogCancelled(activity, dialog);
                break;
            default:
                CoachMembershipActivity.onPageUnavailableDebugDialogCancelled(activity, dialog);
                break;
        }
    }
}
