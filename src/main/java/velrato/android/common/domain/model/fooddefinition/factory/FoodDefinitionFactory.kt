package velrato.android.common.domain.model.fooddefinition.factory

import javax.inject.Inject

/** Builds food definitions; only Dagger's generated factory and injector name it. */
class FoodDefinitionFactory @Inject constructor()
