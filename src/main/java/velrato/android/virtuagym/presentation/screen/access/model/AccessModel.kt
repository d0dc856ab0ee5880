package velrato.android.virtuagym.presentation.screen.access.model

import velrato.android.common.domain.api.access.requester.IAccessRequester
import javax.inject.Inject

/** What the access screen asks of the server: logging in and signing up with e-mail and password. */
class AccessModel @Inject constructor() {

    @Inject
    lateinit var emailAccessRequester: IAccessRequester
}
