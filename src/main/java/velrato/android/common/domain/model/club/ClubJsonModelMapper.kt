package velrato.android.common.domain.model.club

import javax.inject.Inject

/**
 * Bound in the Dagger graph (ClubJsonModelMapper_Factory); no caller asks anything of it yet, the
 * club json models are mapped by ClubMapper.
 */
class ClubJsonModelMapper @Inject constructor()
