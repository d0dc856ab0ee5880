package velrato.android.activity_core.domain.model.activityinfo

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activitydefinition.ActivityDefinition
import java.io.Serializable

class ActivityInfo(val activity: Activity?, val definition: ActivityDefinition) : Serializable {

    /**
     * Default interval in milliseconds, assuming the unit matches how it is consumed elsewhere.
     */
    var samplingInterval: Int = 4000

    /** The length of the activity's video as its player reported it; 0 while unknown. */
    var videoDurationMillis: Int = 0

    fun isRepetitionBased(): Boolean {
        return definition.isStrength() && activity != null && activity!!.setType == SetType.REPS && definition.hasReps()
    }

    /** Timed sets go on by themselves after a rest; rep sets wait for the user. */
    fun isAutoPlayEnabled(): Boolean = activity != null && !isRepetitionBased()

    /**
     * Equal only when both activities are non-null and share a localId; a null activity, null
     * other or non-ActivityInfo compares unequal through the caught exception.
     */
    override fun equals(other: Any?): Boolean {
        return try {
            (other as ActivityInfo).activity!!.localId == activity!!.localId
        } catch (e: Exception) {
            false
        }
    }

    /**
     * hashCode follows the activity's localId so equal instances share a hash bucket; a null
     * activity falls back to identity hashing.
     */
    override fun hashCode(): Int {
        return activity?.let { it.localId.hashCode() } ?: super.hashCode()
    }

}
