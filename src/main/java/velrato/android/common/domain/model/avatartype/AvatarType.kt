package velrato.android.common.domain.model.avatartype

/** Which figure the exercise pictures show to the user: the male or the female one. */
enum class AvatarType {
    MALE,
    FEMALE,
}
