/*
 * Reads the selected club's home screen look from the stored preferences and its tiles from the
 * navigation item table. Colours go through parseColor, which accepts values with or without a
 * leading "#" and falls back to the club's primary colour or to black. The tiles query is wrapped
 * in Single.fromCallable, so the database is read only when the caller subscribes.
 */
package velrato.android.aldeno.presentation.screen.home.custom.model

import android.graphics.Color
import androidx.annotation.ColorInt
import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.extensions.mapCursorWith
import velrato.android.common.injection.CommonInjector
import velrato.android.common.presentation.adapter.ListItem
import rx.Single
import javax.inject.Inject

/**
 * Custom home screen of the selected club: colours and background from the club's stored home
 * screen settings, tiles from its visible navigation items.
 */
class CustomHomeScreenClubInteractor @Inject constructor() {

    @Inject lateinit var primaryColor: PrimaryColor
    @Inject lateinit var userDetails: UserDetails
    @Inject lateinit var itemMapper: CustomHomeScreenItemMapper

    /**
     * Falls back to the club's primary colour when the stored value is empty or cannot be parsed.
     */
    @ColorInt
    fun getBackgroundColor(): Int =
        parseColor(VelratoAppBase.prefs.getString("primary_club.homescreen_background_color"), primaryColor.color)

    /**
     * The image flag alone is not enough: an empty image path also counts as no background image.
     */
    fun hasBackgroundImage(): Boolean =
        VelratoAppBase.prefs.getBoolean("primary_club.use_background_image") && getBackgroundImage().isNotEmpty()

    fun getBackgroundImage(): String =
        VelratoAppBase.prefs.getStringOrDefault("primary_club.background_image", "")

    @ColorInt
    fun getBackgroundOverlayColor(): Int =
        parseColor(VelratoAppBase.prefs.getString("primary_club.background_overlay_color"), Color.BLACK)

    /**
     * A NaN is replaced by full opacity, 1f; any other value is passed on unchanged.
     */
    fun getBackgroundOverlayOpacity(): Float =
        VelratoAppBase.prefs.getFloat("primary_club.background_overlay_opacity").takeUnless { it.isNaN() } ?: 1f

    /** The visible navigation items of the selected club, in their home screen order. */
    fun retrieveTiles(): Single<List<ListItem>> = Single.fromCallable<List<ListItem>> {
        // The club id is bound as a query argument. Rows with deleted = 1 are skipped, while a
        // NULL deleted is kept, because in SQLite "NULL IS NOT 1" is true.
        CommonInjector.component().sqLiteDatabase().rawQuery(
            "SELECT * FROM navigation_item WHERE club_id = ? AND home_screen_visible = 1" +
                " AND deleted IS NOT 1 ORDER BY home_screen_order",
            arrayOf(userDetails.selectedClubId.toString())
        ).mapCursorWith(itemMapper)
    }

    /** Stored colours may lack the leading "#" ("FF0000"); an empty or bad value gives the fallback. */
    private fun parseColor(value: String?, @ColorInt fallback: Int): Int {
        // A null or empty value returns the fallback without trying to parse it.
        if (value.isNullOrEmpty()) return fallback
        return try {
            // Example: "00FF00" becomes "#00FF00" and parses. A colour name such as "red" becomes
            // "#red", which fails and returns the fallback.
            Color.parseColor(if (value.startsWith("#")) value else "#$value")
        } catch (e: IllegalArgumentException) {
            // Only the IllegalArgumentException from Color.parseColor is caught here; any other
            // exception propagates to the caller.
            fallback
        }
    }
}
