/*
 * Maps each preload kind to its asset file name and builds that file's path by filling the name
 * into a format string taken from app resources.
 */
package velrato.android.common.domain.preloader

import android.content.Context
import velrato.android.virtuagym.pro.gymnasium.R

enum class PreloadOptions constructor(private val fileName: String) {
    ACTIVITY_DEFINITIONS("act-definitions.json"),
    BODYMETRIC_DEFINITIONS("bodymetricdefs.json"),
    PLATFORM_PLAN_DEFINITIONS("plans.json");

    fun getFilePath(context: Context): String {
        val path = context.getString(R.string.assetpath_preload_i18n)

        return String.format(path, fileName)
    }
}
