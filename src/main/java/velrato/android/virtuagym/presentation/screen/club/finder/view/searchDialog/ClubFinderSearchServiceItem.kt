package velrato.android.virtuagym.presentation.screen.club.finder.view.searchDialog

/** A club service in the finder's search filter, and whether the user has checked it. */
class ClubFinderSearchServiceItem(val id: Long, val name: String, var checked: Boolean = false)
