/*
 * Names of the food_definition table and the columns the repository queries filter on.
 */
package velrato.android.common.domain.db.fooddefinition

class FoodDefinitionTable {

    //region general properties

    companion object {
        const val TABLE = "food_definition"
        const val DELETED = "deleted"
        const val ENTITY_ID = "_id"

        /**
         * The remote id is kept in column "id", apart from the local "_id".
         */
        const val REMOTE_ID = "id"
    }

    //endregion
}
