package velrato.android.common.domain.db.user

import velrato.android.common.data.db.Repository
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.user.User
import velrato.android.common.domain.model.user.UserMapper
import javax.inject.Inject

/** The logged-in user's own profile, as kept in the prefs. */
class UserRepository @Inject constructor() : Repository<User>() {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var userMapper: UserMapper

    var mapper: UserMapper
        get() = userMapper
        set(value) {
            userMapper = value
        }

    /** Null when nobody is logged in. */
    suspend fun getUser(): User? = if (userDetails.isLoggedIn()) userMapper.loadFromPreferences() else null
}
