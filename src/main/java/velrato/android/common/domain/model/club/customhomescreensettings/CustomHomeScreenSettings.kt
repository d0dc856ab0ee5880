package velrato.android.common.domain.model.club.customhomescreensettings

/** How the home screen of one club looks; the colours are as the club entered them (e.g. "#FF8800"). */
data class CustomHomeScreenSettings(
        val clubId: Long,
        val backgroundColor: String?,
        val itemsPerRow: Int,
        val horizontalTextAlignment: String,
        val textShadowEnabled: Boolean,
        val homescreenItemsShape: String,
        val headerBackgroundType: String?,
        val useBackgroundImage: Boolean,
        val backgroundImage: String?,
        val backgroundOverlayColor: String?,
        val backgroundOverlayOpacity: Float,
        val homescreenTileBorderColor: String?
)
