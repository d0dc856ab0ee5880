package velrato.android.common.domain.db.user.operation

import velrato.android.common.data.db.operation.AsyncDatabaseOperation
import velrato.android.common.domain.db.user.UserDataMapper
import velrato.android.common.domain.model.user.User

/** Stores the logged-in user where the app keeps it (the prefs UserDataMapper writes); returns it. */
class InsertUser(private val user: User) : AsyncDatabaseOperation<User>() {

    override fun execute(): User {
        UserDataMapper().saveToPreferences(user)
        return user
    }
}
