package velrato.android.common.domain.model.usersettings

/** The user's settings the app shows and changes: each option with its value (1 on, 0 off). */
class UserSettings(val settings: MutableMap<UserSettingsOption, Int>) {

    /** The stored value of [option], or null when the server sent none. */
    fun getValue(option: UserSettingsOption): Int? = settings[option]

    /** A setting of the user; [key] is its name on the server. */
    enum class UserSettingsOption(val key: String) {
        PUSH_SOCIAL_PRIVATE_MESSAGE("push_social_private_message"),
        PUSH_SOCIAL_NEW_GROUP_MSG("push_social_new_group_msg"),
        PUSH_SOCIAL_NEW_FOLLOWER("push_social_new_follower"),
        PUSH_SOCIAL_PROFILE_REACTION("push_social_profile_reaction"),
        PUSH_SOCIAL_ACHIEVEMENT("push_social_achievement"),
        PUSH_SOCIAL_LIKES("push_social_likes"),
        PUSH_SOCIAL_COMMENT_AFTER_BLOG("push_social_comment_after_blog"),
        PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT("push_social_comment_after_blog_comment"),
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_MSG("push_social_comment_after_group_msg"),
        PUSH_SOCIAL_COMMENT_AFTER_GROUP_COMMENT("push_social_comment_after_group_comment"),
        PUSH_SCHEDULE_EVENT_BOOKING("push_schedule_event_booking");

        companion object {
            @JvmStatic
            fun fromKey(key: String): UserSettingsOption? = values().firstOrNull { it.key == key }
        }
    }
}
