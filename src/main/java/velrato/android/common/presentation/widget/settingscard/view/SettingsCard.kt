package velrato.android.common.presentation.widget.settingscard.view

import androidx.cardview.widget.CardView
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import javax.inject.Inject

/**
 * Built with a null context and no layout; the injected controller is only set if something
 * injects this card.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate", "LeakingThis")
class SettingsCard protected constructor() : CardView(null) {

    @Inject lateinit var softKeyboardController: SoftKeyboardController

    class SettingsCardInputItem(
    ) : SettingsCardItem

    interface SettingsCardItem

}
