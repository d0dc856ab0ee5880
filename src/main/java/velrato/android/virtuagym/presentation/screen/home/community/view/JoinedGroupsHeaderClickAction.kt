package velrato.android.virtuagym.presentation.screen.home.community.view

/** The link of the joined-groups header: it opens the groups overview. */
internal class JoinedGroupsHeaderClickAction(
    private val viewModel: CommunityViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.navigator.openGroups()
    }
}
