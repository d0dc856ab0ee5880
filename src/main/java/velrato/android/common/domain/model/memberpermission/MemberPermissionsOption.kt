package velrato.android.common.domain.model.memberpermission

/** What a club lets a member (a coach) do with the club's members; the technical value is the server's name. */
enum class MemberPermissionsOption(val technicalValue: String) {
    CREATE_MEMBER("create_member"),
    EDIT_MEMBER("edit_member");

    companion object {
        fun fromTechnicalValue(value: String?): MemberPermissionsOption? = values().firstOrNull { it.technicalValue == value }
    }
}
