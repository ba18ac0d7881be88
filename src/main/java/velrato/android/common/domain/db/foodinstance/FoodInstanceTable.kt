/*
 * Declares an empty class; it holds no fields, constants or methods.
 */
package velrato.android.common.domain.db.foodinstance

class FoodInstanceTable {
}
