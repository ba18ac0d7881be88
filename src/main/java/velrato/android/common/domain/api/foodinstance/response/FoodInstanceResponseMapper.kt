package velrato.android.common.domain.api.foodinstance.response

import javax.inject.Inject

/** Maps food instance API responses; only Dagger's generated factory and injector name it. */
class FoodInstanceResponseMapper @Inject constructor()
