/*
 * Maps each preload asset file to its path: getFilePath reads a path template from string
 * resources and formats the enum's file name into it.
 */
package velrato.android.common.domain.preloader

import android.content.Context
import velrato.android.aldeno.pro.teamwave.R

enum class PreloadOptions(private val fileName: String) {
    ACTIVITY_DEFINITIONS("act-definitions.json"),
    BODYMETRIC_DEFINITIONS("bodymetricdefs.json"),
    PLATFORM_PLAN_DEFINITIONS("plans.json");

    fun getFilePath(context: Context): String {
        val assetPath = context.getString(R.string.assetpath_preload_i18n)
        return String.format(assetPath, fileName)
    }
}
