package velrato.android.common.domain.model.club.member

/**
 * One way a club knows its member (the kind of identifier the club uses, and its value), sent
 * when an account is connected to that member.
 */
class ClubMemberIdentifier(val type: String, val value: String) : java.io.Serializable
