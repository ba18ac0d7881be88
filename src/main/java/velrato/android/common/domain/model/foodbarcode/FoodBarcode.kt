/*
 * Immutable pairing of a barcode with a food id and a dirty flag.
 */
package velrato.android.common.domain.model.foodbarcode

class FoodBarcode(val barcode: String, val localFoodId: Long, val isDirty: Boolean)
