package velrato.android.common.presentation.image.loader

/**
 * The sizes the image server scales a stored image to; the name ends in width and height in px.
 */
enum class ImageQualityPath(val width: Int, val height: Int) {
    ACTIVITY_EQUIPMENT_600_600(600, 600),
    ACTIVITY_STILL_600_600(600, 600),
    ACTIVITY_STREAM_THUMB_64_64(64, 64),
    ACTIVITY_THUMB_180_180(180, 180),
    CHALLENGE_PODIUM_USER_600_600(600, 600),
    CHALLENGE_REWARD_140_140(140, 140),
    CHALLENGE_THUMB_600_600(600, 600),
    CLUB_BANNER_WIDGET_THUMB_640_300(640, 300),
    CLUB_IMAGE_300_120(300, 120),
    CLUB_MEMBER_THUMB_220_220(220, 220),
    COACH_HOME_THUMB_220_220(220, 220),
    COMMUNITY_THUMB_220_220(220, 220),
    GROUP_CARD_485_485(485, 485),
    GROUP_THUMB_600_600(600, 600),
    IMAGE_1280_720(1280, 720),
    IMAGE_ZOOM_THUMB_1280_1280(1280, 1280),
    NOTE_THUMB_220_220(220, 220),
    NOTIFICATION_THUMB_140_140(140, 140),
    PROFILE_PICTURE_THUMB_220_220(220, 220),
    SCHEDULE_STILL_600_600(600, 600),
    SEARCH_GROUPS_ITEM_120_120(120, 120),
    STREAM_ITEM_DETAIL_THUMB_220_220(220, 220),
    USER_PROFILE_COVER_THUMB_1000_250(1000, 250);

    /** The path segment of the scaled copy, e.g. "/thumb/220x220". */
    val path: String
        get() = "/thumb/${width}x$height"
}
