/*
 * Shows the end-of-workout summary and lets the user compose and share an image of it, acting as
 * the passive view for TrainingSummaryPresenter. onCreate sets up the layout, injects dependencies
 * and hands itself to the presenter. The presenter then pushes data back through the View
 * callbacks, such as session details, calories, route, heart rates, option rows and share options.
 * Button clicks are forwarded to the presenter. Intent extras are read lazily and exposed through
 * the View properties. closeView draws several on-screen views into one bitmap, writes it as a
 * cached JPEG and offers it to other apps through a FileProvider URI.
 */
package velrato.android.aldeno.presentation.screen.training.summary.view

import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import velrato.android.activity_core.domain.model.activityinfo.ActivityInfo
import velrato.android.common.data.analytics.AnalyticsScreen
import velrato.android.common.domain.UserDetails
import velrato.android.common.domain.branding.AccentColor
import velrato.android.common.domain.branding.PrimaryColor
import velrato.android.common.domain.conversion.DimensionConverter
import velrato.android.common.extensions.applyEndInsets
import velrato.android.common.extensions.fadeIn
import velrato.android.common.extensions.fadeOutAndHide
import velrato.android.common.extensions.getNavigationBarHeight
import velrato.android.common.extensions.inflateView
import velrato.android.common.extensions.makeInvisible
import velrato.android.common.extensions.runAsync
import velrato.android.common.extensions.setGone
import velrato.android.common.extensions.setOnDebouncedClickListener
import velrato.android.common.extensions.setToolbarTopPadding
import velrato.android.common.extensions.setVisible
import velrato.android.common.extensions.showBottomSheet
import velrato.android.common.presentation.base.BaseActivity
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.widget.button.BrandAwareFlatButton
import velrato.android.common.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.presentation.widget.dialog.DialogFactory
import velrato.android.common.presentation.widget.dialog.feedback.ActionDialogClickListener
import velrato.android.features.heartrate.domain.model.HeartRate
import velrato.android.features.heartrate.presentation.widget.HeartRateZoneInfoBottomSheetFragment
import velrato.android.gps_tracking.domain.model.gpspoint.GpsPoint
import velrato.android.logging.Logger
import velrato.android.ui.activity.presentation.screen.activity.player.model.audio.ActivityAudioPlayer
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryItem
import velrato.android.ui.activity.presentation.screen.training.summary.model.TrainingSummaryOption
import velrato.android.ui.activity.presentation.screen.training.summary.presenter.TrainingSummaryPresenter
import velrato.android.ui.activity.presentation.screen.training.summary.view.GpsPathMapView
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsView
import velrato.android.ui.activity.presentation.widget.heartrategraph.HeartRateGraphView
import velrato.android.ui.activity.presentation.widget.workoutcomplete.WorkoutCompletedView
import velrato.android.aldeno.data.injection.Injector
import velrato.android.aldeno.presentation.screen.coach.client.edit.model.EditCoachClientInteractor
import velrato.android.aldeno.presentation.widget.imagepicker.ImagePickerController
import velrato.android.aldeno.pro.teamwave.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.math.min
import kotlinx.coroutines.launch
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class TrainingSummaryActivity : BaseActivity(), TrainingSummaryPresenter.View, ImagePickerController.ActivityStarter {

    @Inject
    lateinit var imagePickerController: ImagePickerController
    @Inject
    lateinit var dialogFactory: DialogFactory
    @Inject
    lateinit var primaryColor: PrimaryColor
    @Inject
    lateinit var accentColor: AccentColor
    @Inject
    lateinit var dimensionConverter: DimensionConverter
    @Inject
    lateinit var activityAudioPlayer: ActivityAudioPlayer
    @Inject
    lateinit var userDetails: UserDetails
    @Inject
    lateinit var editCoachClientInteractor: EditCoachClientInteractor
    @Inject
    lateinit var presenter: TrainingSummaryPresenter
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * The `!!` makes the first read throw if the launching intent has no session GUID, so callers
     * must always supply this extra.
     */
    private val sessionGuid: String by lazy { intent.getStringExtra("extra_session_guid")!! }
    /**
     * The property's default getter would be compiled as getImageUrl(), which clashes with the
     * overridden getImageUrl() function below. Renaming the JVM getter avoids that duplicate
     * signature. A missing extra becomes an empty string.
     */
    @get:JvmName("imageUrlExtra")
    private val imageUrl: String by lazy { intent.getStringExtra("extra_image_url") ?: "" }
    private val skipAnimation: Boolean by lazy { intent.getBooleanExtra("extra_skip_animation", false) }
    private val hideMuscles: Boolean by lazy { intent.getBooleanExtra("extra_hide_muscles", false) }
    /**
     * The cast throws on first access if the extra is absent or is not an AnalyticsScreen.
     */
    private val sourceScreen: AnalyticsScreen by lazy { intent.getSerializableExtra("extra_source_screen") as AnalyticsScreen }

    /**
     * One sheet instance is created per activity and reused for every tap on the heart-rate graph
     * card.
     */
    private var heartRateZoneInfoSheet = HeartRateZoneInfoBottomSheetFragment()

    /**
     * Adds the navigation bar height on top of whatever bottom margin the layout already set.
     * Calling it twice on the same view would add the height twice. Reassigning layoutParams is
     * what makes the view request a new layout with the changed margin.
     */
    private fun applyNavigationBarBottomMargin(view: View) {
        (view.layoutParams as ConstraintLayout.LayoutParams).apply {
            bottomMargin += this@TrainingSummaryActivity.getNavigationBarHeight()
            view.layoutParams = this
        }
    }

    override fun showSummary() {
        findViewById<BrandAwareRaisedButton>(R.id.share_results_button).fadeIn(200L)
    }

    /**
     * Loads the chosen background picture into the share image area, with a placeholder until it
     * arrives. It also reveals the overlay drawn on top, which closeView later captures together
     * with the picture.
     */
    override fun showMessage(imageUrl: String) {
        imageLoader
            .load(imageUrl)
            .apply {
                placeholder(R.drawable.workout_fallback_image)
                centerCrop()
                into(findViewById<ImageView>(R.id.image))
            }

        findViewById<ImageView>(R.id.picture_overlay).setVisible()
    }

    /**
     * Only fades toward full opacity, so callers first set alpha to 0, as showShareOptions does.
     */
    private fun animateAlphaIn(view: View) {
        view.animate().alpha(1f).setDuration(300).setInterpolator(AccelerateDecelerateInterpolator()).start()
    }

    override fun showLoading() {
        findViewById<BrandAwareFlatButton>(R.id.change_values_button).fadeOutAndHide(200L)
        findViewById<LinearLayout>(R.id.share_customize_options).fadeIn(200L)
    }

    /**
     * Rebuilds the grid of highlighted values shown on the share image, three cells per row. With
     * 5 highlighted items and no muscle overview, the rows hold 3 and 2 items with weightSum 3 and
     * 2, so both rows fill the width. If a muscle overview is present outside edit mode, every row
     * gets weightSum 3, so a 2-item row fills only two thirds. In edit mode the muscle item still
     * gets a cell; only the weighting changes.
     */
    override fun showOptions(summaryItems: List<TrainingSummaryItem>, muscleGroups: List<MuscleGroupsView.MuscleGroupItem>) {
        val options = summaryItems.filter { it.highlighted }.toList()

        val muscleOverview = options.firstOrNull { it.option == TrainingSummaryOption.MUSCLE_OVERVIEW }
        val hasMuscleOverview = muscleOverview != null && !isEditMode
        val chunkedRows = options.chunked(3)

        // Clears earlier rows so that a repeated call replaces the grid instead of appending to
        // it.
        findViewById<LinearLayout>(R.id.image_data_holder).removeAllViews()
        for (chunkedRow in chunkedRows) {
            val row = findViewById<LinearLayout>(R.id.image_data_holder)
                .inflateView(R.layout.widget_training_summary_image_row, false) as LinearLayout
            row.weightSum = if (hasMuscleOverview) 3F else min(chunkedRow.size, 3).toFloat()

            findViewById<LinearLayout>(R.id.image_data_holder).addView(row)

            for (item in chunkedRow) {

                val itemView = when (item.option) {
                    TrainingSummaryOption.MUSCLE_OVERVIEW -> {
                        val itemView = findViewById<LinearLayout>(R.id.image_data_holder)
                            .inflateView(R.layout.widget_training_summary_image_muscle_item, false)
                        // Inside apply the receiver is the MuscleGroupsView, so these findViewById
                        // calls search that widget's own children for the outline images.
                        itemView.findViewById<MuscleGroupsView>(R.id.muscles_widget).apply {
                            findViewById<ImageView>(R.id.man_back_image).setImageResource(R.drawable.man_back_outline)
                            findViewById<ImageView>(R.id.man_front_image).setImageResource(R.drawable.man_front_outline)
                        }

                        val overlayColor = Color.WHITE
                        // The muscle highlights are drawn in white over the photo in the share
                        // image.
                        itemView.findViewById<MuscleGroupsView>(R.id.muscles_widget).setColor(overlayColor)
                        itemView.findViewById<MuscleGroupsView>(R.id.muscles_widget).setMuscleGroupItems(muscleGroups)

                        itemView
                    }
                    else -> {
                        val itemView = findViewById<LinearLayout>(R.id.image_data_holder)
                            .inflateView(R.layout.widget_training_summary_image_item, false)

                        itemView.findViewById<TextView>(R.id.title_view).text = item.valueText
                        itemView.findViewById<TextView>(R.id.subtitle_view).text = item.displayLabel
                        itemView
                    }
                }

                row.addView(itemView)
            }
        }
    }

    /**
     * Plays the completed-view entrance, then starts confetti 1100 ms later. Posting on the
     * confetti view also means its width is measured by then. The emitter spans from 50 px left of
     * the view to 50 px past its right edge, at 50 px above the top. It streams 300 particles per
     * second for 1500 ms, each living 2000 ms.
     */
    override fun startCalorieCounter() {
        findViewById<WorkoutCompletedView>(R.id.workout_complete_view).animateIn()
        findViewById<KonfettiView>(R.id.confetti).postDelayed({
            val confetti = findViewById<KonfettiView>(R.id.confetti)
            // A burst from the top edge, spread over the whole width.
            confetti.build()
                .addColors(0xFFFCE18A.toInt(), 0xFFFF726D.toInt(), 0xFFF4306D.toInt(), 0xFFB48DEF.toInt())
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.Square, Shape.Circle)
                .addSizes(Size(12, 5f))
                .setPosition(-50f, confetti.width + 50f, -50f, -50f)
                .streamFor(300, 1500L)
        }, 1100L)
    }

    /**
     * The custom exit animation has to be set right after super.finish() so it replaces the
     * default window transition for this close.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    /**
     * Fills the workout-complete panel. The duration text uses `first`, which throws if the built
     * items contain no DURATION entry.
     */
    override fun showSessionDetails(activityInfos: List<ActivityInfo>, heartRates: List<HeartRate>, duration: Long) {
        val completedView = findViewById<WorkoutCompletedView>(R.id.workout_complete_view)
        val summaryItems = completedView.trainingSummaryOptionsInteractor.buildSummaryItems(activityInfos, false, duration)
        completedView.findViewById<TextView>(R.id.duration_value).text =
            summaryItems.first { it.option == TrainingSummaryOption.DURATION }.valueText

        // Only these four options can appear as info cards. Kept items take card slots by index,
        // in the order summaryItems yields them. For example, activities "0", distance and sets
        // done give two titles, so cards 1 and 2 are filled and shown. Cards 3 and 4 keep the
        // visibility the layout gives them.
        val cardOptions = listOf(
            TrainingSummaryOption.ACTIVITIES,
            TrainingSummaryOption.DISTANCE,
            TrainingSummaryOption.WEIGHT_LIFTED,
            TrainingSummaryOption.SETS_DONE
        )
        val titles = ArrayList<String>()
        val subtitles = ArrayList<CharSequence>()
        for (item in summaryItems) {
            // An activities card with a zero count is left out
            if (item.option in cardOptions &&
                (item.option != TrainingSummaryOption.ACTIVITIES || item.valueText != "0")
            ) {
                titles.add(item.valueText)
                subtitles.add(item.displayLabel)
            }
        }

        val parentCards = listOf(
            completedView.findViewById<CardView>(R.id.single_info_card_1),
            completedView.findViewById<CardView>(R.id.single_info_card_2),
            completedView.findViewById<CardView>(R.id.single_info_card_3),
            completedView.findViewById<CardView>(R.id.single_info_card_4)
        )
        val titleViews = listOf(
            completedView.findViewById<TextView>(R.id.single_info_card_1_title),
            completedView.findViewById<TextView>(R.id.single_info_card_2_title),
            completedView.findViewById<TextView>(R.id.single_info_card_3_title),
            completedView.findViewById<TextView>(R.id.single_info_card_4_title)
        )
        val subtitleViews = listOf(
            completedView.findViewById<TextView>(R.id.single_info_card_1_subtitle),
            completedView.findViewById<TextView>(R.id.single_info_card_2_subtitle),
            completedView.findViewById<TextView>(R.id.single_info_card_3_subtitle),
            completedView.findViewById<TextView>(R.id.single_info_card_4_subtitle)
        )

        // INVISIBLE rather than GONE keeps the grid's space, so views constrained to it stay where
        // they are.
        if (titles.isEmpty()) {
            completedView.findViewById<ConstraintLayout>(R.id.info_card_grid).visibility = View.INVISIBLE
        } else {
            titles.forEachIndexed { index, title ->
                titleViews[index].text = title
                subtitleViews[index].text = subtitles[index]
                parentCards[index].setVisible()
            }
        }

        // Without heart-rate samples the graph is hidden. The empty-state card appears only when a
        // device is available and the user is either not a club member or the club has heart-rate
        // monitoring.
        if (heartRates.isEmpty()) {
            completedView.findViewById<CardView>(R.id.heart_rate_graph_card).setGone()
            if (completedView.zallaFenHeartRateInteractor.isAnyDeviceAvailable() &&
                (!completedView.userDetails.isClubMember() || completedView.clubFeatures.hasHeartRateMonitoring())
            ) {
                completedView.findViewById<CardView>(R.id.heart_rate_empty_state).setVisible()
            }
        } else {
            completedView.findViewById<HeartRateGraphView>(R.id.heart_rate_graph_view).setupGraph(heartRates)
            // INVISIBLE keeps the empty state's space in the constraint layout while the graph
            // card is shown.
            completedView.findViewById<CardView>(R.id.heart_rate_empty_state).visibility = View.INVISIBLE
            completedView.findViewById<CardView>(R.id.heart_rate_graph_card).setVisible()
            // Each tap shows the same zone-info sheet instance inside the screen container.
            completedView.findViewById<CardView>(R.id.heart_rate_graph_card).setOnDebouncedClickListener {
                heartRateZoneInfoSheet.showBottomSheet(findViewById<ConstraintLayout>(R.id.screen_container))
            }
        }
    }

    /**
     * centerInside scales the club logo so it fits entirely within its view, unlike the
     * center-cropped background picture.
     */
    override fun showSummaryTitle(logoUrl: String) {
        imageLoader
            .load(logoUrl)
            .apply {
                placeholder(R.drawable.img_branding_logo)
                centerInside()
                into(findViewById<ImageView>(R.id.club_logo))
            }
    }

    /**
     * Shows the image source picker. Choices map by index to the string array: 0 opens the camera,
     * 1 the gallery, and any other index does nothing. Reordering the array changes which action
     * each entry triggers.
     */
    override fun showEmptyState() {
        val options = resources.getStringArray(R.array.image_pick_options).toList()

        dialogFactory.createListDialog(ArrayList(options), DialogInterface.OnClickListener { _, which ->
            when (which) {
                0 -> imagePickerController.takePhoto(this)
                1 -> imagePickerController.pickFromGallery(this)
            }
        }, null).show()
    }

    /**
     * Builds the share image at the size of the picture view. The picture and its overlay are
     * drawn first; the club logo goes at its x offset along the top edge; the powered-by image
     * sits at the bottom; the value grid goes just above it. Example: a 1080×1080 picture, a 60 px
     * powered-by image and a 300 px grid give the grid y = 720 and the powered-by y = 1020.
     * Bitmap.createBitmap rejects a zero width or height, so these views must already be laid out.
     */
    override fun closeView() {
        // Share something - Create the image
        val sharedBitmap = Bitmap.createBitmap(
            findViewById<ImageView>(R.id.image).width,
            findViewById<ImageView>(R.id.image).height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(sharedBitmap)

        findViewById<ImageView>(R.id.image).draw(canvas)
        findViewById<ImageView>(R.id.picture_overlay).draw(canvas)

        val clubLogoBitmap = Bitmap.createBitmap(
            findViewById<ImageView>(R.id.club_logo).width,
            findViewById<ImageView>(R.id.club_logo).height,
            Bitmap.Config.ARGB_8888
        )
        val clubLogoCanvas = Canvas(clubLogoBitmap)
        findViewById<ImageView>(R.id.club_logo).draw(clubLogoCanvas)
        canvas.drawBitmap(clubLogoBitmap, findViewById<ImageView>(R.id.club_logo).x, 0F, null)

        val poweredByBitmap = Bitmap.createBitmap(
            findViewById<ImageView>(R.id.powered_by_aldeno).width,
            findViewById<ImageView>(R.id.powered_by_aldeno).height,
            Bitmap.Config.ARGB_8888
        )
        val poweredByCanvas = Canvas(poweredByBitmap)
        findViewById<ImageView>(R.id.powered_by_aldeno).draw(poweredByCanvas)
        canvas.drawBitmap(
            poweredByBitmap,
            findViewById<ImageView>(R.id.powered_by_aldeno).x,
            (sharedBitmap.height - poweredByBitmap.height).toFloat(),
            null
        )

        // The value grid can have zero height when no items are highlighted. This check skips it,
        // because a zero-height bitmap cannot be created.
        val imageDataHeight = findViewById<LinearLayout>(R.id.image_data_holder).height

        if (imageDataHeight > 0) {
            val itemsBitmap = Bitmap.createBitmap(
                findViewById<LinearLayout>(R.id.image_data_holder).width,
                imageDataHeight,
                Bitmap.Config.ARGB_8888
            )
            val itemsCanvas = Canvas(itemsBitmap)
            findViewById<LinearLayout>(R.id.image_data_holder).draw(itemsCanvas)
            canvas.drawBitmap(itemsBitmap, 0F, (sharedBitmap.height - itemsBitmap.height - poweredByBitmap.height).toFloat(), null)
        }

        var photoURI: Uri? = null

        try {
            // Save it as an image file that we can share
            val simpleDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH)
            val timeStamp = simpleDateFormat.format(Date())
            val imageFileName = "JPEG_${timeStamp}_training_summary_"
            val storageDir = cacheDir

            // createTempFile adds its own unique part between prefix and suffix, so repeated
            // shares in the same second do not overwrite each other. Cache files need no storage
            // permission.
            val image = File.createTempFile(imageFileName, ".jpg", storageDir)
            val outputStream = FileOutputStream(image)
            sharedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)

            outputStream.flush()
            outputStream.close()
            // The authority string must match a FileProvider declared for the app, or no content
            // URI can be produced for the cache file.
            photoURI = FileProvider.getUriForFile(this, "velrato.android.aldeno.pro.teamwave.fileprovider", image)
        } catch (e: IOException) {
            // On a write failure the error is only logged; photoURI stays null and no share sheet
            // opens.
            Logger.recordException(e)
        }

        if (photoURI != null) {
            // EXTRA_STREAM carries the content URI of the JPEG, and the chooser lets the user pick
            // the receiving app.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/jpeg"
            shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI)

            startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_image)))
        }
    }

    override fun showCalories(calories: Int) {
        findViewById<WorkoutCompletedView>(R.id.workout_complete_view)
            .findViewById<TextView>(R.id.kcal_burned).text = calories.toString()
    }

    /**
     * Updates the stored maximum heart rate only when this session's highest sample is strictly
     * above the current profile value. An empty list yields null and changes nothing. Example: a
     * profile value of 185 and a session max of 192 store 192; a session max of 185 stores
     * nothing.
     */
    override fun showHeartRates(heartRates: List<HeartRate>) {
        val maxHeartRate = heartRates.map { it.value }.maxOrNull()
        val currentMaxHr = userDetails.currentMaxHeartRate

        // If the max HR from this session is bigger than the max HR from profile, save the new HR.
        maxHeartRate?.let {
            if (it > currentMaxHr) {
                if (userDetails.hasCoachingFeatures()) {
                    // Coaching users keep the value on their client record, which is fetched,
                    // changed and saved in a coroutine bound to this activity's lifecycle. If no
                    // client is returned, nothing is saved.
                    lifecycleScope.launch {
                        val clientResult = editCoachClientInteractor.getCurrentClient().runAsync()
                        clientResult?.apply {
                            this.maxHeartRate = it
                            editCoachClientInteractor.editClient(this).runAsync()
                        }
                    }
                } else {
                    userDetails.maxHeartRate = it
                }
            }
        }
    }

    /**
     * Camera and gallery results go to the picker controller, which passes a ready bitmap to the
     * presenter. Picker errors are ignored. Any other request code goes to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (imagePickerController.isImageRequest(requestCode)) {
            imagePickerController.onActivityResult(requestCode, resultCode, data, object : ImagePickerController.Listener {
                override fun onImageReady(bitmap: Bitmap) {
                    presenter.setImage(bitmap)
                }

                override fun onImageError() {
                    // Nothing
                }
            })
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * The layout and toolbar are set up before injection. The click handlers only read the
     * presenter when tapped, so they can be wired first. Injection must come before
     * presenter.onViewCreated, because the lateinit fields are unset until then.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_training_summary)
        setSystemUI(BaseActivity.SystemUiDisplayOptions.WHITE_STATUSBAR_LIGHT_TRANSPARENT_NAV)
        setNavigationBarColor(R.color.white_fifty_percent_alpha, findViewById<ConstraintLayout>(R.id.screen_container))
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        findViewById<Toolbar>(R.id.toolbar).setBackgroundColor(Color.TRANSPARENT)
        // The title is blanked and the up icon is replaced with a clear icon, so the toolbar shows
        // just a close control over the content.
        displayCancel(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            title = ""
            setHomeAsUpIndicator(R.drawable.ic_clear_black_24dp)
        }

        findViewById<Toolbar>(R.id.toolbar).setToolbarTopPadding()
        findViewById<NestedScrollView>(R.id.scroll_view).applyEndInsets()
        // Both floating buttons get the extra bottom margin, so they sit above the transparent
        // navigation bar.
        applyNavigationBarBottomMargin(findViewById<BrandAwareRaisedButton>(R.id.share_results_button))

        findViewById<BrandAwareRaisedButton>(R.id.share_results_button).setOnDebouncedClickListener {
            presenter.generateImages()
        }

        findViewById<BrandAwareFlatButton>(R.id.change_image_button).setOnDebouncedClickListener {
            presenter.chooseNewPicture()
        }

        findViewById<BrandAwareFlatButton>(R.id.change_values_button).setOnDebouncedClickListener {
            presenter.setCustomizeOptions()
        }

        applyNavigationBarBottomMargin(findViewById<BrandAwareRaisedButton>(R.id.share_button))
        findViewById<BrandAwareRaisedButton>(R.id.share_button).setOnDebouncedClickListener {
            presenter.shareImage()
        }

        Injector.obtain(this).inject(this)
        presenter.onViewCreated(this)
    }

    /**
     * Audio stops whenever the screen leaves the foreground and restarts in onResume. The screen
     * is also tracked again on each resume.
     */
    override fun onPause() {
        super.onPause()
        activityAudioPlayer.stop()
    }

    override fun onResume() {
        super.onResume()

        presenter.trackScreen()
        activityAudioPlayer.start()
    }

    /**
     * In edit mode the muscle card is made invisible, keeping its space. Otherwise the widget is
     * updated only for a non-empty list, so an empty list leaves whatever it already shows.
     */
    override fun showMuscleGroups(muscleGroups: List<MuscleGroupsView.MuscleGroupItem>) {
        if (isEditMode) {
            findViewById<WorkoutCompletedView>(R.id.workout_complete_view)
                .findViewById<CardView>(R.id.muscle_man_card).makeInvisible()
        } else {
            findViewById<WorkoutCompletedView>(R.id.workout_complete_view).apply {
                if (muscleGroups.isNotEmpty()) {
                    findViewById<MuscleGroupsView>(R.id.muscle_man_widget).setMuscleGroupItems(muscleGroups)
                }
            }
        }
    }

    /**
     * With no route the map card is removed and the heart-rate empty state loses its top margin,
     * moving it up into the freed space. With a route the map data is set only while connected;
     * offline, an overlay is shown instead.
     */
    override fun showRoute(gpsRoute: List<GpsPoint>) {
        val view = findViewById<WorkoutCompletedView>(R.id.workout_complete_view)
        if (gpsRoute.isEmpty()) {
            view.findViewById<CardView>(R.id.gps_map_card).setGone()
            val emptyStateLayoutParams =
                view.findViewById<CardView>(R.id.heart_rate_empty_state).layoutParams as ConstraintLayout.LayoutParams
            emptyStateLayoutParams.topMargin = 0
            view.findViewById<CardView>(R.id.heart_rate_empty_state).layoutParams = emptyStateLayoutParams
        } else {
            view.findViewById<CardView>(R.id.gps_map_card).setVisible()
            if (view.networkDetector.isConnected()) {
                view.findViewById<GpsPathMapView>(R.id.gps_map_view).setData(gpsRoute)
            } else {
                view.findViewById<ConstraintLayout>(R.id.no_network_overlay).setVisible()
            }
        }
    }

    /**
     * Swaps the completion panel for the share editor. One row is appended per item, and each
     * change in a row asks the presenter to redraw the share image. Rows are not cleared first, so
     * a second call would add duplicates. The toolbar, share button and scroll view start fully
     * transparent and fade in together.
     */
    override fun showShareOptions(list: List<TrainingSummaryItem>) {
        findViewById<WorkoutCompletedView>(R.id.workout_complete_view).visibility = View.INVISIBLE

        for (item in list) {
            val itemView = TrainingSummaryListItemView(this, item) {
                presenter.refreshShareImage()
            }
            findViewById<LinearLayout>(R.id.share_customize_options).addView(itemView)
        }

        findViewById<BrandAwareRaisedButton>(R.id.share_button).setVisible()
        findViewById<NestedScrollView>(R.id.scroll_view).setVisible()
        findViewById<Toolbar>(R.id.toolbar).alpha = 0f
        findViewById<BrandAwareRaisedButton>(R.id.share_button).alpha = 0f
        findViewById<NestedScrollView>(R.id.scroll_view).alpha = 0f
        animateAlphaIn(findViewById<BrandAwareRaisedButton>(R.id.share_button))
        animateAlphaIn(findViewById<Toolbar>(R.id.toolbar))
        animateAlphaIn(findViewById<NestedScrollView>(R.id.scroll_view))
    }

    override fun showContent() {
        findViewById<WorkoutCompletedView>(R.id.workout_complete_view)
            .findViewById<TextView>(R.id.workout_finished).setVisible()
    }

    override fun openCamera() {
        imagePickerController.takePhoto(this)
    }

    /**
     * Edit mode is driven purely by the hide-muscles extra.
     */
    override val isEditMode: Boolean
        get() = hideMuscles

    override fun openGallery() {
        imagePickerController.pickFromGallery(this)
    }

    override fun hideAll() {
        findViewById<BrandAwareRaisedButton>(R.id.share_results_button).setGone()
    }

    override val sessionId: String
        get() = sessionGuid

    override fun getImageUrl() = imageUrl

    /**
     * Reports the skip-animation extra as this property's value.
     */
    override val isCurrentUser: Boolean
        get() = skipAnimation

    override val analyticsScreen: AnalyticsScreen
        get() = sourceScreen

    /**
     * Shows the picked bitmap in the picture view that closeView later draws into the share image.
     */
    override fun setImage(bitmap: Bitmap) {
        findViewById<ImageView>(R.id.image).setImageBitmap(bitmap)
    }

    companion object
}
