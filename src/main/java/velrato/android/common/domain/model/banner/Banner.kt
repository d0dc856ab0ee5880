package velrato.android.common.domain.model.banner

import velrato.android.common.data.unit.Timestamp

/**
 * A club's promotional banner: its text and image, where a tap leads (a web link or an app
 * screen), the window it is shown in (open-ended when a bound is null) and its audience.
 */
class Banner(
        val id: Long,
        val title: String,
        val image: String,
        val link: String,
        val appLink: String,
        val appLinkData: String,
        val validFrom: Timestamp?,
        val validTill: Timestamp?,
        val clubId: Long,
        val target: Int,
        val deleted: Boolean,
        val timestampCreated: Timestamp,
        val timestampEdit: Timestamp
) {

    val isDeleted: Boolean
        get() = deleted
}
