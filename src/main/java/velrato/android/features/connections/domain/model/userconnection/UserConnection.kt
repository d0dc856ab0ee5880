/*
 * Holds one app connection for the user: which app it is, whether it is active and the redirect
 * URI used to activate it, with value equality over all three fields.
 */
package velrato.android.features.connections.domain.model.userconnection

class UserConnection(val app: App, var isActive: Boolean, val activationRedirectUri: String) {

    enum class App(val technicalName: String) {
        FITBIT("fitbit"), LIFE_FITNESS("lifefitness");

        companion object
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserConnection) return false

        if (app != other.app) return false
        if (isActive != other.isActive) return false
        if (activationRedirectUri != other.activationRedirectUri) return false

        return true
    }

    override fun hashCode(): Int {
        var result = app.hashCode()
        // A boolean adds 1 or 0 to the hash. Because isActive is mutable, changing it changes the
        // hash, so an instance should not be mutated while it sits in a hashed collection.
        result = 31 * result + (if (isActive) 1 else 0)
        result = 31 * result + activationRedirectUri.hashCode()
        return result
    }

    override fun toString(): String {
        return "UserConnection(app=$app, isActive=$isActive, activationRedirectUri=$activationRedirectUri)"
    }
}
