/*
 * Holds one food or meal entry as the app keeps it: identifiers for the local row and the server
 * copy, a name, nutrient values, sync flags (isDirty, isDeleted) and an edit timestamp. Most
 * constructor fields are mutable. Two more properties, isReported and portions, live in the body
 * and are set after construction. equals, hashCode and toString are written by hand over every
 * constructor field plus isReported. portions takes part in none of them, so two definitions that
 * differ only in their portion lists compare equal and hash alike.
 */
package velrato.android.common.domain.model.fooddefinition

import androidx.compose.runtime.internal.StabilityInferred
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.common.domain.model.nutrient.NutrientValue

@StabilityInferred(parameters = 0)
class FoodDefinition(
    var localId: Long?,
    val remoteId: String?,
    var name: String,
    var image: String?,
    var kcal: Double,
    val userIdOwner: Int,
    val clubId: Int,
    var nutritionValues: List<NutrientValue>,
    val isVerified: Boolean,
    val isAllowedToAddOrEdit: Boolean,
    val type: Int,
    var mealProducts: String?,
    val groupCode: Int?,
    val dbId: Int?,
    var brand: String?,
    var description: String?,
    var searchField: String?,
    val urlId: String?,
    val barcodes: String?,
    var imageBitmap: ByteArray?,
    var isDirty: Boolean,
    var isDeleted: Boolean,
    var timestampEdit: Timestamp
) {

    /**
     * Not a constructor parameter, so every new instance starts unreported until a caller sets it.
     * Unlike portions, it still counts in equals, hashCode and toString.
     */
    var isReported = false

    /**
     * Starts empty and is filled after construction; the JSON mapper replaces it with the mapped
     * portions. Because it is left out of equality and hashing, changing it does not move an
     * instance within a hash-based set or map.
     */
    var portions = mutableListOf<FoodPortion>()

    /**
     * Within this class the type field stays a plain Int and is never converted to or from this
     * enum.
     */
    enum class FoodType {
        FOOD_TYPE_FOOD,
        FOOD_TYPE_MEAL
    }

    companion object {}

    /**
     * Folds the fields in declaration order with the usual multiply-by-31 step. A null field or a
     * false flag contributes 0 and a true flag contributes 1; for example, a null localId and a
     * null remoteId leave the result at 0 until name is mixed in. The byte array is hashed by its
     * content. Intermediate values may overflow Int, which simply wraps around.
     */
    override fun hashCode(): Int {
        var result = localId?.hashCode() ?: 0
        result = 31 * result + (remoteId?.hashCode() ?: 0)
        result = 31 * result + name.hashCode()
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + kcal.hashCode()
        result = 31 * result + userIdOwner
        result = 31 * result + clubId
        result = 31 * result + nutritionValues.hashCode()
        result = 31 * result + (if (isVerified) 1 else 0)
        result = 31 * result + (if (isAllowedToAddOrEdit) 1 else 0)
        result = 31 * result + type
        result = 31 * result + (mealProducts?.hashCode() ?: 0)
        result = 31 * result + (groupCode?.hashCode() ?: 0)
        result = 31 * result + (dbId?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (searchField?.hashCode() ?: 0)
        result = 31 * result + (urlId?.hashCode() ?: 0)
        result = 31 * result + (barcodes?.hashCode() ?: 0)
        result = 31 * result + (imageBitmap?.contentHashCode() ?: 0)
        result = 31 * result + (if (isDirty) 1 else 0)
        result = 31 * result + (if (isDeleted) 1 else 0)
        result = 31 * result + timestampEdit.hashCode()
        result = 31 * result + (if (isReported) 1 else 0)
        return result
    }

    /**
     * Checks the same fields in the same order as hashCode and returns false at the first field
     * that differs. isReported is compared last. nutritionValues is a List, so two lists holding
     * equal values in a different order do not match.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is FoodDefinition -> false
        localId != other.localId -> false
        remoteId != other.remoteId -> false
        name != other.name -> false
        image != other.image -> false
        kcal != other.kcal -> false
        userIdOwner != other.userIdOwner -> false
        clubId != other.clubId -> false
        nutritionValues != other.nutritionValues -> false
        isVerified != other.isVerified -> false
        isAllowedToAddOrEdit != other.isAllowedToAddOrEdit -> false
        type != other.type -> false
        mealProducts != other.mealProducts -> false
        groupCode != other.groupCode -> false
        dbId != other.dbId -> false
        brand != other.brand -> false
        description != other.description -> false
        searchField != other.searchField -> false
        urlId != other.urlId -> false
        barcodes != other.barcodes -> false
        imageBitmap != other.imageBitmap -> false
        isDirty != other.isDirty -> false
        isDeleted != other.isDeleted -> false
        timestampEdit != other.timestampEdit -> false
        else -> isReported == other.isReported
    }

    /**
     * Prints every constructor field and isReported as name=value pairs. The byte array is shown
     * element by element through contentToString, which prints null when there is no array.
     */
    override fun toString(): String =
        buildString {
            append("FoodDefinition(")
            append("localId=")
            append(localId)
            append(", ")
            append("remoteId=")
            append(remoteId)
            append(", ")
            append("name=")
            append(name)
            append(", ")
            append("image=")
            append(image)
            append(", ")
            append("kcal=")
            append(kcal)
            append(", ")
            append("userIdOwner=")
            append(userIdOwner)
            append(", ")
            append("clubId=")
            append(clubId)
            append(", ")
            append("nutritionValues=")
            append(nutritionValues)
            append(", ")
            append("isVerified=")
            append(isVerified)
            append(", ")
            append("isAllowedToAddOrEdit=")
            append(isAllowedToAddOrEdit)
            append(", ")
            append("type=")
            append(type)
            append(", ")
            append("mealProducts=")
            append(mealProducts)
            append(", ")
            append("groupCode=")
            append(groupCode)
            append(", ")
            append("dbId=")
            append(dbId)
            append(", ")
            append("brand=")
            append(brand)
            append(", ")
            append("description=")
            append(description)
            append(", ")
            append("searchField=")
            append(searchField)
            append(", ")
            append("urlId=")
            append(urlId)
            append(", ")
            append("barcodes=")
            append(barcodes)
            append(", ")
            append("imageBitmap=")
            append(imageBitmap.contentToString())
            append(", ")
            append("isDirty=")
            append(isDirty)
            append(", ")
            append("isDeleted=")
            append(isDeleted)
            append(", ")
            append("timestampEdit=")
            append(timestampEdit)
            append(", ")
            append("isReported=")
            append(isReported)
            append(')')
        }
}
