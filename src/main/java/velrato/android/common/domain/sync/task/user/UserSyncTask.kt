package velrato.android.common.domain.sync.task.user

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.api.user.requester.IUserRequester
import velrato.android.common.domain.db.user.UserRepository
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.multiclub.SwitchClub
import velrato.android.common.domain.sync.task.SyncTask
import velrato.android.logging.Logger
import rx.Single
import javax.inject.Inject

/**
 * Sends the logged in user's profile changed on the device, then brings it in from the server and
 * stores it, with the user's club memberships and primary club.
 */
class UserSyncTask @Inject constructor() : SyncTask() {

    @Inject
    lateinit var userRequester: IUserRequester

    @Inject
    lateinit var userDataMapper: UserDataMapper

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var switchClub: SwitchClub

    @Inject
    lateinit var userDetails: UserDetails

    fun createSyncSingle(): Single<Number> {
        Logger.log("Run user sync task")
        return userRequester.getCurrent().flatMap { sendProfileChanged(it) }.flatMap { user ->
            userDataMapper.saveToPreferences(user)
            switchClub.clubMemberInteractor.replaceClubMembersForUser(user).flatMap { switchToPrimaryClub(user) }
        }
    }

    /**
     * A profile changed on the device after the server's copy (gender, birthday, units, ...) is
     * sent first; the server's copy is then stored.
     */
    private fun sendProfileChanged(remote: User): Single<User> {
        if (VelratoAppBase.prefs.getLong("profile.lastmodified", 0) <= remote.lastModified.getMillis()) return Single.just(remote)
        return userRequester.putCurrent(userRepository.mapper.loadFromPreferences()).flatMap { userRequester.getCurrent() }
    }

    /**
     * The primary club stays while the user is still in it; otherwise the user's first club becomes
     * the primary one (the club sync then stores its settings). Its membership reaches the prefs.
     */
    private fun switchToPrimaryClub(user: User): Single<Number> {
        val clubId = userDataMapper.savePrimaryClub(user) ?: return Single.just(1)
        return switchClub.switchTo(clubId).map { 1 }
    }
}
