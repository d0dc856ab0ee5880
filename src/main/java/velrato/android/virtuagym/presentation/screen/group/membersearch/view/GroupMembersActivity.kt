/*
 * Shows the members of the group passed in the intent, reusing UsersListActivity with its own
 * title and message resources.
 */
package velrato.android.virtuagym.presentation.screen.group.membersearch.view

import android.os.Bundle
import velrato.android.common.domain.model.group.Group
import velrato.android.virtuagym.data.injection.Injector
import velrato.android.virtuagym.presentation.screen.group.membersearch.presenter.GroupMembersPresenter
import velrato.android.virtuagym.presentation.screen.userlist.view.UsersListActivity
import velrato.android.virtuagym.pro.gymnasium.R
import javax.inject.Inject

/** The members of a group; the group detail passes the group as extra_remote. */
class GroupMembersActivity : UsersListActivity() {

    @Inject
    override lateinit var presenter: GroupMembersPresenter

    override val titleRes: Int = R.string.group_members
    override val errorMessageRes: Int = R.string.no_group_members

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before any use of the presenter.
        Injector.get(this).injectGroupMembersActivity(this)
        // Takes the remoteId of the serialized Group; with no extra the id is 0, and an extra of
        // another type makes the cast throw.
        presenter.groupId = (intent.getSerializableExtra("extra_remote") as Group?)?.remoteId ?: 0
        presenter.attachView(this)
    }
}
