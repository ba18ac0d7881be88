/*
 * Converts CustomHomeScreenSettings to and from a database row and ContentValues for writing, and
 * builds it from the API JSON model. fromCursor and toContentValues share the same twelve column
 * names, so a written row reads back field for field. All three paths copy values one to one, with
 * no defaults or range checks.
 */
package velrato.android.common.domain.model.club.customhomescreensettings

import android.content.ContentValues
import android.database.Cursor
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.domain.api.clubsettings.jsonmodel.CustomHomeScreenSettingsJsonModel
import javax.inject.Inject

class CustomHomeScreenSettingsMapper @Inject constructor() : Mapper(), Mapper.CursorMapper<CustomHomeScreenSettings>, Mapper.ContentValuesMapper<CustomHomeScreenSettings> {

    /**
     * Reads every field from the cursor's current row by column name; only
     * horizontal_text_alignment and shape are forced non-null, so a null in either throws a
     * NullPointerException instead of producing settings.
     */
    override fun fromCursor(cursor: Cursor): CustomHomeScreenSettings {
        val clubId = CursorHelper.getLong(cursor, "club_id")
        val backgroundColor = CursorHelper.getString(cursor, "background_color")
        val itemsPerRow = CursorHelper.getInt(cursor, "items_per_row")
        val horizontalTextAlignment = CursorHelper.getString(cursor, "horizontal_text_alignment")!!
        val textShadowEnabled = CursorHelper.getBoolean(cursor, "text_shadow_enabled")
        val shape = CursorHelper.getString(cursor, "shape")!!
        val headerBackgroundType = CursorHelper.getString(cursor, "header_background_type")
        val useBackgroundImage = CursorHelper.getBoolean(cursor, "use_background_image")
        val backgroundImage = CursorHelper.getString(cursor, "background_image")
        val backgroundOverlayColor = CursorHelper.getString(cursor, "background_overlay_color")
        val backgroundOverlayOpacity = CursorHelper.getFloat(cursor, "background_overlay_opacity")
        val tileBorderColor = CursorHelper.getString(cursor, "tile_border_color")

        return CustomHomeScreenSettings(
            clubId = clubId,
            backgroundColor = backgroundColor,
            itemsPerRow = itemsPerRow,
            horizontalTextAlignment = horizontalTextAlignment,
            textShadowEnabled = textShadowEnabled,
            shape = shape,
            headerBackgroundType = headerBackgroundType,
            useBackgroundImage = useBackgroundImage,
            backgroundImage = backgroundImage,
            backgroundOverlayColor = backgroundOverlayColor,
            backgroundOverlayOpacity = backgroundOverlayOpacity,
            tileBorderColor = tileBorderColor
        )
    }

    /**
     * Copies the API model field by field but takes the club id from the caller;
     * ClubAppSettingsMapper passes the enclosing settings' clubId. A null horizontal alignment or
     * shape throws here, and that caller does not catch it.
     */
    fun fromJsonModel(jsonModel: CustomHomeScreenSettingsJsonModel, clubId: Long): CustomHomeScreenSettings {
        return CustomHomeScreenSettings(
            clubId = clubId,
            backgroundColor = jsonModel.backgroundColor,
            itemsPerRow = jsonModel.itemsPerRow,
            horizontalTextAlignment = jsonModel.horizontalTextAlignment!!,
            textShadowEnabled = jsonModel.textShadowEnabled,
            shape = jsonModel.shape!!,
            headerBackgroundType = jsonModel.headerBackgroundType,
            useBackgroundImage = jsonModel.useBackgroundImage,
            backgroundImage = jsonModel.backgroundImage,
            backgroundOverlayColor = jsonModel.backgroundOverlayColor,
            backgroundOverlayOpacity = jsonModel.backgroundOverlayOpacity,
            tileBorderColor = jsonModel.tileBorderColor
        )
    }

    /**
     * Builds the row values keyed by column name; nullable strings such as background_image are
     * put as null values when absent.
     */
    override fun toContentValues(settings: CustomHomeScreenSettings): ContentValues = ContentValues().apply {
        put("club_id", settings.clubId)
        put("background_color", settings.backgroundColor)
        put("items_per_row", settings.itemsPerRow)
        put("horizontal_text_alignment", settings.horizontalTextAlignment)
        // Booleans go in as integers, true as 1 and false as 0, which fromCursor reads back
        // through CursorHelper.getBoolean for text_shadow_enabled and use_background_image.
        put("text_shadow_enabled", if (settings.textShadowEnabled) 1 else 0)
        put("shape", settings.shape)
        put("header_background_type", settings.headerBackgroundType)
        put("use_background_image", if (settings.useBackgroundImage) 1 else 0)
        put("background_image", settings.backgroundImage)
        put("background_overlay_color", settings.backgroundOverlayColor)
        // Opacity is stored exactly as given; nothing clamps it to a range before writing.
        put("background_overlay_opacity", settings.backgroundOverlayOpacity)
        put("tile_border_color", settings.tileBorderColor)
    }
}
