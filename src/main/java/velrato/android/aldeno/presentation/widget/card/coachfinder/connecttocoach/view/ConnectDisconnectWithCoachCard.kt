package velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.view

import android.content.Context
import android.util.AttributeSet
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.widget.card.coachfinder.connecttocoach.presenter.ConnectDisconnectWithCoachCardPresenter
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.domain.model.club.ClubFeatures
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.card.base.BaseCardView
import velrato.android.common.presentation.widget.dialog.DialogFactory
import javax.inject.Inject

/**
 * The connect/disconnect-with-coach card as the view component injects it. No layout or screen of
 * the app shows it, so it has no content of its own.
 */
class ConnectDisconnectWithCoachCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs) {

    @Inject
    lateinit var userDetails: UserDetails

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var presenter: ConnectDisconnectWithCoachCardPresenter

    @Inject
    lateinit var dimensionConverter: DimensionConverter

    @Inject
    lateinit var dialogFactory: DialogFactory

    @Inject
    lateinit var clubFeatures: ClubFeatures

    override fun setupViews() {
        Injector.viewComponent(this).injectConnectDisconnectWithCoachCard(this)
    }

    override fun hasContent() = false

    override fun updateContent() {
    }
}
