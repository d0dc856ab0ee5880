package velrato.android.virtuagym.presentation.screen.home.custom.model

/**
 * One banner of the club's banner widget: its title, its image id and the link a tap opens (empty
 * when the banner leads nowhere). Handed to each banner page as JSON.
 */
class ClubBannerItem(
    val id: Long,
    val title: String,
    val imageUrl: String,
    val link: String,
)
