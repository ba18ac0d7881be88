/*
 * Shows two coach choices and marks as selected the one that matches the avatar type from
 * UserDetails. A tap on a coach writes the avatar type setting straight to the app prefs. It then
 * redraws the marks through refresh and tells the listener.
 */
package velrato.android.aldeno.presentation.widget.coachselection

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import velrato.android.common.VelratoAppBase
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.model.avatartype.AvatarType
import velrato.android.common.domain.prefs.UserSettingsPrefsDataMapper
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.pro.teamwave.R

import javax.inject.Inject

/**
 * Lets the user pick the coach shown in exercise images: the female or the male one. The choice
 * is the avatar type user setting.
 */
class MyCoachSelectorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    interface Listener {
        fun coachSelectionChanged()
    }

    @Inject lateinit var mUserDetails: UserDetails

    @Inject lateinit var userSettingsMapper: UserSettingsPrefsDataMapper

    private var listener: Listener? = null

    /** While false, taps on a coach are ignored. */
    var selectionEnabled = true

    init {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.view_my_coach_selector, this)
        // Injection is skipped in the layout editor, where the injected fields stay unset. refresh
        // is skipped there for the same reason, since it reads mUserDetails.
        if (!isInEditMode) {
            Injector.viewComponent(this).injectMyCoachSelectorView(this)
        }
        findViewById<View>(R.id.coach_female).setOnClickListener { select(AvatarType.FEMALE) }
        findViewById<View>(R.id.coach_male).setOnClickListener { select(AvatarType.MALE) }
        if (!isInEditMode) {
            refresh()
        }
    }

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * Shows the stored choice again, for example after it changed on another screen.
     */
    fun updateCoaches() {
        refresh()
    }

    /**
     * Sets isSelected on both coach views, so at most one is marked. An avatar type that is
     * neither FEMALE nor MALE leaves both unmarked.
     */
    fun refresh() {
        val avatarType = mUserDetails.avatarType
        findViewById<View>(R.id.coach_female).isSelected = avatarType == AvatarType.FEMALE
        findViewById<View>(R.id.coach_male).isSelected = avatarType == AvatarType.MALE
    }

    private fun select(avatarType: AvatarType) {
        // A tap on the coach already chosen writes nothing and does not call the listener. While
        // selection is disabled, every tap is dropped.
        if (!selectionEnabled || avatarType == mUserDetails.avatarType) {
            return
        }
        // The setting is stored as an int: 1 for FEMALE, 0 for MALE.
        VelratoAppBase.prefs.saveInt(AVATAR_TYPE_SETTING, if (avatarType == AvatarType.FEMALE) 1 else 0)
        refresh()
        // The listener is called only after the new value is saved and refresh has run. With no
        // listener set, the change is silent.
        listener?.coachSelectionChanged()
    }

    companion object {
        private const val AVATAR_TYPE_SETTING = "usersettings.avatar_type"
    }
}
