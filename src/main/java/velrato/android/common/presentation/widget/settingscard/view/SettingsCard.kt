package velrato.android.common.presentation.widget.settingscard.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import velrato.android.common.presentation.keyboard.SoftKeyboardController
import javax.inject.Inject

/**
 * A card with no layout of its own; the injected controller is only set if something injects
 * this card.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate", "LeakingThis")
class SettingsCard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {

    @Inject lateinit var softKeyboardController: SoftKeyboardController

    class SettingsCardInputItem(
    ) : SettingsCardItem

    interface SettingsCardItem

}
