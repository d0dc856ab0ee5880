package velrato.android.virtuagym.presentation.screen.cma.customaccess.registration.model

import velrato.android.common.domain.model.club.member.ClubMemberIdentifier
import java.io.Serializable

/**
 * What the club app's registration collected: the account's e-mail and password, the club's name
 * and the identifiers ([guid]) the club knows its member by.
 */
class CmaCustomRegistrationInfo(
    val email: String,
    val password: String,
    val clubName: String,
    val guid: List<ClubMemberIdentifier>,
) : Serializable
