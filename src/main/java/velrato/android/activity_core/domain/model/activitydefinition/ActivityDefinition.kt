/*
 * Holds one activity definition as read-only fields, apart from the reassignable instructions
 * list, and derives display values from them. Every media lookup goes through selectFileName,
 * which chooses the female or male variant of a file using avatarType. The derived values are lazy
 * and cached on first read, except isFemale and isCardioWithoutVideo, which are computed during
 * construction. mediaType sorts the media source into one of four strings from the video fields
 * and clubId. equals, hashCode and toString each cover every constructor field in the same order,
 * so all three must be extended together when a field is added.
 */
package velrato.android.activity_core.domain.model.activitydefinition

import velrato.android.activity_core.domain.model.activity.set.SetType
import velrato.android.activity_core.domain.model.activityinstruction.ActivityInstruction
import velrato.android.common.domain.conversion.Duration
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.model.difficulty.Difficulty
import java.io.Serializable

/**
 * Implements java.io.Serializable, so serializing an instance also writes its field values, and
 * any field value that is not serializable makes that write fail.
 */
class ActivityDefinition(
    val remoteId: Long,
    val name: String,
    val description: String?,
    val urlId: String,
    val isAddable: Boolean,
    val searchField: String,
    val type: Type,
    val contentType: Int?,
    val difficulty: Difficulty,
    val equipment: String?,
    val equipmentKeys: List<String>?,
    val primaryMuscleGroups: String?,
    val primaryMuscleGroupKeys: List<String>?,
    val secondaryMuscleGroups: String?,
    val secondaryMuscleGroupKeys: List<String>?,
    val duration: Duration,
    val maleVideoFileName: String?,
    val femaleVideoFileName: String?,
    val maleStillFileName: String?,
    val femaleStillFileName: String?,
    val maleThumbId: String?,
    val femaleThumbId: String?,
    val order: Int,
    val gpsTrackable: Int,
    val met: Float,
    val clubId: Long?,
    val isProOnly: Boolean,
    val usesWeights: Boolean,
    val readOnly: Boolean,
    val isClass: Boolean,
    val hasDistance: Boolean,
    val has3dAnimation: Boolean,
    val avatarRotation: Float?,
    val avatarScale: Float?,
    val isYogaActivity: Boolean,
    val isStandingAnimation: Boolean,
    val setType: SetType,
    val repsInSets: List<Int>?,
    val secondsInSets: List<Int>?,
    val restAfterSets: List<Int>?,
    val restPeriodAfterExercise: Int,
    val maleYoutubeId: String?,
    val femaleYoutubeId: String?,
    val avatarType: AvatarType,
    var instructions: List<ActivityInstruction>,
    val externalVideoId: String?,
    val category: ActivityCategory?,
    val deleted: Boolean
) : Serializable {
    companion object {

        /**
         * A single array shared by every instance, holding three counts: 12, 10 and 8. Because it
         * is a var holding a mutable array, a write to it is seen through every instance.
         */
        var defaultRepCounts = intArrayOf(12, 10, 8)
    }

    // Maps each name to an Int of the same kind as the raw gpsTrackable field: DEFAULT is 1 and
    // RUNNING is 2.
    enum class GpsTrackableType(val value: Int) {
        DEFAULT(1),
        RUNNING(2)
    }

    // Removes every character that is not an ASCII letter, digit or space, then collapses runs of
    // spaces into one. For example, "Push-Up  (Wide)" becomes "PushUp Wide" and "Café" becomes
    // "Caf". Leading and trailing spaces are not trimmed.
    val nameSafe by lazy {
        name.replace(Regex("[^A-Za-z0-9 ]"), "").replace(Regex(" +"), " ")
    }

    // A zero total means no duration. A negative total also gives false.
    val hasDuration by lazy { duration.getTotalSeconds() > 0 }
    // Computed eagerly during construction from avatarType. selectFileName reads it, so every lazy
    // media property depends on it.
    val isFemale = avatarType == AvatarType.FEMALE
    val videoFileName by lazy { selectFileName(femaleVideoFileName, maleVideoFileName) }
    val youtubeId by lazy { selectFileName(femaleYoutubeId, maleYoutubeId) }
    val thumbId by lazy { selectFileName(femaleThumbId, maleThumbId) }
    // If the chosen still file name is null or empty, this falls back to the built-in default
    // image path, so it never returns null.
    val stillId: String by lazy {
        val stillId = selectFileName(femaleStillFileName, maleStillFileName)
        if (stillId.isNullOrEmpty()) "/images/default-act-image.jpg" else stillId
    }
    // Only a positive rest period counts. Both 0 and negative values give false.
    val hasRestPeriodAfterExercise by lazy { restPeriodAfterExercise > 0 }
    // True if either avatar's id is non-empty, even when the id that selectFileName would pick for
    // the current avatar is empty.
    val hasYoutubeVideo by lazy {
        !(maleYoutubeId.isNullOrEmpty() && femaleYoutubeId.isNullOrEmpty())
    }
    val hasAldenoVideo by lazy {
        !(maleVideoFileName.isNullOrEmpty() && femaleVideoFileName.isNullOrEmpty())
    }
    // Combines the two video checks, so it is true when either kind of video exists for either
    // avatar.
    val hasVideo by lazy { hasAldenoVideo || hasYoutubeVideo }
    // The result is cached on first read, so a later reassignment of instructions does not change
    // it.
    val hasInstructions by lazy { instructions.isNotEmpty() }

    val isTypeCardio by lazy {
        type == Type.CARDIO
    }

    val isTypeStrength by lazy {
        type == Type.STRENGTH
    }

    /** The player shows set progress for activities; a class plays straight through. */
    fun isTracked(): Boolean = !isClass

    /** Sets of this activity are held for a time instead of counted in reps. */
    fun isDurationBased(): Boolean = setType == SetType.SECONDS

    // This is evaluated during construction and reads the lazy properties above, so it must stay
    // declared after them. If it were moved above them, their delegates would not yet exist when
    // it runs.
    val isCardioWithoutVideo = isTypeCardio && !hasVideo

    // Picks the female file for a female avatar, falling back to the male file when it is missing
    fun selectFileName(femaleFileName: String?, maleFileName: String?): String? =
        if (femaleFileName.isNullOrEmpty() || !isFemale && !maleFileName.isNullOrEmpty()) {
            // The male name is returned when the female name is null or empty, or when the avatar
            // is not female and the male name is non-empty. Otherwise the female name is returned.
            // For example, a male avatar with male "" and female "f.mp4" gets "f.mp4". If both
            // names are empty, the male value is returned, whether null or "".
            maleFileName
        } else {
            femaleFileName
        }

    // Video sources take precedence over still images
    val mediaType: String
        get() = when {
            // The order of these checks matters. A definition with both kinds of video reports
            // "aldeno_video". A null clubId counts as 0 and falls through to
            // "aldeno_static".
            hasAldenoVideo -> "aldeno_video"
            // This case is reached only when neither video file name is non-empty.
            hasYoutubeVideo -> "custom_video"
            (clubId ?: 0L) > 0L -> "custom_static"
            else -> "aldeno_static"
        }

    // Throws if restAfterSets is null or the index is out of range. For any index of zero or more,
    // hasRestAfterSet returns true exactly when this call succeeds. For example, with [30, 60],
    // index 1 returns 60.
    fun getRestAfterSet(index: Int) = restAfterSets!![index]
    // A negative index still passes this check, because only the upper bound is tested.
    fun hasRestAfterSet(index: Int): Boolean =
        !restAfterSets.isNullOrEmpty() && index < restAfterSets.size

    // Folds every constructor field into the hash with a multiplier of 31, letting Int overflow
    // wrap. Booleans add 1 or 0, and nulls add 0. Since instructions can be reassigned,
    // reassigning it changes the hash of an instance already stored in a hash-based collection.
    override fun hashCode(): Int {
        var result = remoteId.hashCode()
        result = result * 31 + name.hashCode()
        result = result * 31 + (description?.hashCode() ?: 0)
        result = result * 31 + urlId.hashCode()
        result = result * 31 + (if (isAddable) 1 else 0)
        result = result * 31 + searchField.hashCode()
        result = result * 31 + type.hashCode()
        result = result * 31 + (contentType?.hashCode() ?: 0)
        result = result * 31 + difficulty.hashCode()
        result = result * 31 + (equipment?.hashCode() ?: 0)
        result = result * 31 + (equipmentKeys?.hashCode() ?: 0)
        result = result * 31 + (primaryMuscleGroups?.hashCode() ?: 0)
        result = result * 31 + (primaryMuscleGroupKeys?.hashCode() ?: 0)
        result = result * 31 + (secondaryMuscleGroups?.hashCode() ?: 0)
        result = result * 31 + (secondaryMuscleGroupKeys?.hashCode() ?: 0)
        result = result * 31 + duration.hashCode()
        result = result * 31 + (maleVideoFileName?.hashCode() ?: 0)
        result = result * 31 + (femaleVideoFileName?.hashCode() ?: 0)
        result = result * 31 + (maleStillFileName?.hashCode() ?: 0)
        result = result * 31 + (femaleStillFileName?.hashCode() ?: 0)
        result = result * 31 + (maleThumbId?.hashCode() ?: 0)
        result = result * 31 + (femaleThumbId?.hashCode() ?: 0)
        result = result * 31 + order
        result = result * 31 + gpsTrackable
        // The Float hash is bit-based, which matches the compareTo used in equals. Both treat NaN
        // as equal to itself and 0.0 and -0.0 as different, so equal objects keep equal hashes.
        result = result * 31 + met.hashCode()
        result = result * 31 + (clubId?.hashCode() ?: 0)
        result = result * 31 + (if (isProOnly) 1 else 0)
        result = result * 31 + (if (usesWeights) 1 else 0)
        result = result * 31 + (if (readOnly) 1 else 0)
        result = result * 31 + (if (isClass) 1 else 0)
        result = result * 31 + (if (hasDistance) 1 else 0)
        result = result * 31 + (if (has3dAnimation) 1 else 0)
        result = result * 31 + (avatarRotation?.hashCode() ?: 0)
        result = result * 31 + (avatarScale?.hashCode() ?: 0)
        result = result * 31 + (if (isYogaActivity) 1 else 0)
        result = result * 31 + (if (isStandingAnimation) 1 else 0)
        result = result * 31 + setType.hashCode()
        result = result * 31 + (repsInSets?.hashCode() ?: 0)
        result = result * 31 + (secondsInSets?.hashCode() ?: 0)
        result = result * 31 + (restAfterSets?.hashCode() ?: 0)
        result = result * 31 + restPeriodAfterExercise
        result = result * 31 + (maleYoutubeId?.hashCode() ?: 0)
        result = result * 31 + (femaleYoutubeId?.hashCode() ?: 0)
        result = result * 31 + avatarType.hashCode()
        result = result * 31 + instructions.hashCode()
        result = result * 31 + (externalVideoId?.hashCode() ?: 0)
        result = result * 31 + (category?.hashCode() ?: 0)
        result = result * 31 + (if (deleted) 1 else 0)
        return result
    }

    // Compares every constructor field, checking identity first. Lists are compared by content.
    // Derived properties are not compared, because each one follows from the compared fields.
    override fun equals(
        other: Any?
    ): Boolean = this === other || other is ActivityDefinition &&
        remoteId == other.remoteId &&
        name == other.name &&
        description == other.description &&
        urlId == other.urlId &&
        isAddable == other.isAddable &&
        searchField == other.searchField &&
        type == other.type &&
        contentType == other.contentType &&
        difficulty == other.difficulty &&
        equipment == other.equipment &&
        equipmentKeys == other.equipmentKeys &&
        primaryMuscleGroups == other.primaryMuscleGroups &&
        primaryMuscleGroupKeys == other.primaryMuscleGroupKeys &&
        secondaryMuscleGroups == other.secondaryMuscleGroups &&
        secondaryMuscleGroupKeys == other.secondaryMuscleGroupKeys &&
        duration == other.duration &&
        maleVideoFileName == other.maleVideoFileName &&
        femaleVideoFileName == other.femaleVideoFileName &&
        maleStillFileName == other.maleStillFileName &&
        femaleStillFileName == other.femaleStillFileName &&
        maleThumbId == other.maleThumbId &&
        femaleThumbId == other.femaleThumbId &&
        order == other.order &&
        gpsTrackable == other.gpsTrackable &&
        met.compareTo(other.met) == 0 &&
        clubId == other.clubId &&
        isProOnly == other.isProOnly &&
        usesWeights == other.usesWeights &&
        readOnly == other.readOnly &&
        isClass == other.isClass &&
        hasDistance == other.hasDistance &&
        has3dAnimation == other.has3dAnimation &&
        avatarRotation == other.avatarRotation &&
        avatarScale == other.avatarScale &&
        isYogaActivity == other.isYogaActivity &&
        isStandingAnimation == other.isStandingAnimation &&
        setType == other.setType &&
        repsInSets == other.repsInSets &&
        secondsInSets == other.secondsInSets &&
        restAfterSets == other.restAfterSets &&
        restPeriodAfterExercise == other.restPeriodAfterExercise &&
        maleYoutubeId == other.maleYoutubeId &&
        femaleYoutubeId == other.femaleYoutubeId &&
        avatarType == other.avatarType &&
        instructions == other.instructions &&
        externalVideoId == other.externalVideoId &&
        category == other.category &&
        deleted == other.deleted

    // Prints every constructor field but none of the derived properties. The full instructions
    // list is included, so the output can be long.
    override fun toString(): String = "ActivityDefinition(" +
        "remoteId=$remoteId, " +
        "name=$name, " +
        "description=$description, " +
        "urlId=$urlId, " +
        "isAddable=$isAddable, " +
        "searchField=$searchField, " +
        "type=$type, " +
        "contentType=$contentType, " +
        "difficulty=$difficulty, " +
        "equipment=$equipment, " +
        "equipmentKeys=$equipmentKeys, " +
        "primaryMuscleGroups=$primaryMuscleGroups, " +
        "primaryMuscleGroupKeys=$primaryMuscleGroupKeys, " +
        "secondaryMuscleGroups=$secondaryMuscleGroups, " +
        "secondaryMuscleGroupKeys=$secondaryMuscleGroupKeys, " +
        "duration=$duration, " +
        "maleVideoFileName=$maleVideoFileName, " +
        "femaleVideoFileName=$femaleVideoFileName, " +
        "maleStillFileName=$maleStillFileName, " +
        "femaleStillFileName=$femaleStillFileName, " +
        "maleThumbId=$maleThumbId, " +
        "femaleThumbId=$femaleThumbId, " +
        "order=$order, " +
        "gpsTrackable=$gpsTrackable, " +
        "met=$met, " +
        "clubId=$clubId, " +
        "isProOnly=$isProOnly, " +
        "usesWeights=$usesWeights, " +
        "readOnly=$readOnly, " +
        "isClass=$isClass, " +
        "hasDistance=$hasDistance, " +
        "has3dAnimation=$has3dAnimation, " +
        "avatarRotation=$avatarRotation, " +
        "avatarScale=$avatarScale, " +
        "isYogaActivity=$isYogaActivity, " +
        "isStandingAnimation=$isStandingAnimation, " +
        "setType=$setType, " +
        "repsInSets=$repsInSets, " +
        "secondsInSets=$secondsInSets, " +
        "restAfterSets=$restAfterSets, " +
        "restPeriodAfterExercise=$restPeriodAfterExercise, " +
        "maleYoutubeId=$maleYoutubeId, " +
        "femaleYoutubeId=$femaleYoutubeId, " +
        "avatarType=$avatarType, " +
        "instructions=$instructions, " +
        "externalVideoId=$externalVideoId, " +
        "category=$category, " +
        "deleted=$deleted)"
}
