package velrato.android.common.domain.db.clubfeatures

import android.database.Cursor

import velrato.android.common.VelratoAppBase
import velrato.android.common.data.db.CursorHelper

import rx.functions.Func1

class ClubFeatureMapperStep(
    private val dataMapper: ClubFeatureDataMapper,
    private val mode: Int
) : Func1<Any, Any> {

    /**
     * Mode 0 stores a Set<String> of feature names in prefs and returns Unit. Any other mode reads
     * a cursor of count columns and returns the names whose count is above zero.
     */
    override fun call(observable: Any): Any {
        return when (mode) {
            // Stores the features that are enabled by any club
            0 -> {
                VelratoAppBase.prefs.putStringSet(
                    "club_features_enabled_by_any_club",
                    observable as Set<String>
                )
                Unit
            }
            else -> {
                val cursor = observable as Cursor
                // Only the first row is read, as with the single-row result of the count(...)
                // aliases, whose column names are feature names.
                cursor.moveToFirst()
                // LinkedHashSet keeps the cursor's column order.
                val availableClubFeatures: MutableSet<String> = LinkedHashSet()
                val columnCount = cursor.columnCount

                // Loop trough all columns
                for (i in 0 until columnCount) {
                    // Get the amount of clubs that have the feature (i value)
                    val clubsThatContainFeatureAmount = CursorHelper.getInt(
                        cursor,
                        cursor.getColumnName(i)
                    )

                    // If feature is found in any club, feature is available by any club
                    if (clubsThatContainFeatureAmount > 0) {
                        availableClubFeatures.add(cursor.getColumnName(i))
                    }
                }
                // The cursor is closed here, so the caller must not reuse it.
                cursor.close()
                availableClubFeatures
            }
        }
    }

}
