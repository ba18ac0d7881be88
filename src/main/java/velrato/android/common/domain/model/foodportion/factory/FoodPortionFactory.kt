package velrato.android.common.domain.model.foodportion.factory

import javax.inject.Inject

/**
 * Bound in the Dagger graph (FoodPortionFactory_Factory); no caller asks anything of it yet.
 */
class FoodPortionFactory @Inject constructor()
