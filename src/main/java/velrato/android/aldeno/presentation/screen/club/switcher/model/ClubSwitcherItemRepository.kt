/*
 * An injectable class whose only content is a field-injected ClubSwitcherItemMapper.
 */
package velrato.android.aldeno.presentation.screen.club.switcher.model

import javax.inject.Inject

class ClubSwitcherItemRepository @Inject constructor() {
    @Inject lateinit var itemMapper: ClubSwitcherItemMapper
}
