package velrato.android.virtuagym.presentation.screen.club.switcher.model

/** One of the user's clubs in the club switcher; [isActive] marks the primary club. */
class ClubSwitcherItem(val clubId: Long, val name: String, val isActive: Boolean)
