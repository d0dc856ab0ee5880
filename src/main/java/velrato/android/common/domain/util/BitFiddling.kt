package velrato.android.common.domain.util

/**
 * Packs small flag numbers into one integer, one bit per flag.
 */
object BitFiddling {

    /** Flag n sets bit n; no flags gives 0. Flags outside 0..31 cannot be held and are left out. */
    @JvmStatic
    fun toBitMask(flags: List<Int>?): Int {
        var mask = 0
        for (flag in flags.orEmpty()) {
            if (flag in 0..31) mask = mask or (1 shl flag)
        }
        return mask
    }
}
