/*
 * Opens the group members activity for the group held in the view model's current state, sliding
 * it in from the right.
 */
package velrato.android.virtuagym.presentation.screen.group.detail.view

import android.content.Intent
import velrato.android.common.presentation.navigation.ActivityTransition
import velrato.android.virtuagym.presentation.screen.group.membersearch.view.GroupMembersActivity

class ShowGroupMembersAction(
    private val viewModel: GroupDetailViewModel,
) : () -> Unit {
    override fun invoke() {
        val state = viewModel.currentState()
        val group = state.group
        // With no loaded group, the tap does nothing.
        if (group != null) {
            val navigator = viewModel.navigator
            val activity = navigator.getActivity()
            val intent = Intent(activity, GroupMembersActivity::class.java)
            // The whole group object is passed under this key, not only its id.
            intent.putExtra("extra_remote", group)
            navigator.startActivity(intent, ActivityTransition.PUSH_IN_FROM_RIGHT)
        }
    }
}
