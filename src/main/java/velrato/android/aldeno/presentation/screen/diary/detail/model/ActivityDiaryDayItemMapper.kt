package velrato.android.aldeno.presentation.screen.diary.detail.model

import android.database.Cursor
import android.text.TextUtils
import velrato.android.activity_core.domain.db.activity.ActivityTable
import velrato.android.activity_core.domain.model.activity.ActivityMapper
import velrato.android.activity_core.domain.model.activity.ExternalOrigin
import velrato.android.activity_core.domain.model.activitydefinition.Type
import velrato.android.activity_core.domain.model.activityeditabledata.ActivityEditableData
import velrato.android.common.data.Mapper
import velrato.android.common.data.db.CursorHelper
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.model.difficulty.Difficulty
import velrato.android.common.presentation.navigation.flowconfig.ActivityFlowConfig
import velrato.android.ui.activity.domain.model.activity.ExternalOriginResources
import velrato.android.ui.activity.presentation.screen.activity.diary.day.model.ActivityDiaryDayItem
import velrato.android.ui.activity.presentation.screen.settings.training.model.TrainingSettingsDisplayDensityInteractor
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityItemMapper
import javax.inject.Inject

class ActivityDiaryDayItemMapper @Inject constructor() : ActivityItemMapper(), Mapper.CursorMapper<ActivityDiaryDayItem> {

    @Inject lateinit var activityMapper: ActivityMapper
    @Inject lateinit var displayDensityInteractor: TrainingSettingsDisplayDensityInteractor

    override fun fromCursor(cursor: Cursor): ActivityDiaryDayItem {
        val activity = activityMapper.fromCursor(cursor)
        val activityFlowConfig = ActivityFlowConfig.Builder().build()
        // The definition fields come from joined columns on the same cursor row, so the query has
        // to select difficulty, usesweights, hasdistance, readonly, met and club_id.
        val activityInfo = ActivityEditableData.DefinitionInfo(
            getActivityDefinitionId(cursor),
            getName(cursor),
            Type.fromId(getActivityType(cursor)),
            Difficulty.fromInt(CursorHelper.getInt(cursor, "difficulty")),
            isPro(cursor),
            CursorHelper.getBoolean(cursor, "usesweights"),
            CursorHelper.getBoolean(cursor, "hasdistance"),
            getActivityThumbnail(cursor),
            CursorHelper.getBoolean(cursor, "readonly"),
            CursorHelper.getFloat(cursor, "met"),
            CursorHelper.getLong(cursor, "club_id")
        )
        // Built with a default flow config, so the editable data does not depend on any caller's
        // flow settings.
        val editableData = ActivityEditableData.fromActivity(activityFlowConfig, activity, activityInfo)

        // An empty or missing origin string counts as no external origin. The icon stays null
        // whenever fromTechnicalName returns null.
        val hasExternalOrigin = !TextUtils.isEmpty(CursorHelper.getString(cursor, ActivityTable.EXTERNAL_ORIGIN))
        val externalOrigin = ExternalOrigin.fromTechnicalName(CursorHelper.getString(cursor, ActivityTable.EXTERNAL_ORIGIN))
        val externalOriginIcon = externalOrigin?.let { ExternalOriginResources.getSourceIconResId(it) }
        // The activity's day is cut back to midnight before comparing with now. An activity later
        // today is therefore still counted as before today, and only days after today count as not
        // before.
        val isBeforeToday = Timestamp.fromMillis(CursorHelper.getLong(cursor, ActivityTable.TIMESTAMP))
            .withTimeOfDay(0, 0, 0)
            .isBefore(Timestamp.now())

        // These values are read again but not used
        CursorHelper.getBoolean(cursor, "usesweights")
        CursorHelper.getBoolean(cursor, "hasdistance")

        // The display density is read from the interactor once for each row, at mapping time.
        // Each value goes to the parameter that means it: the row shows the name with the equipment
        // under it, the thumbnail comes from the definition info; isExpanded is the row's done flag
        // (the select interactor sets and reads it), isLocked marks a day that has begun and
        // isGrouped an external row; workoutId is the activity definition, as in the density example.
        return ActivityDiaryDayItem(
            activityId = getActivityId(cursor),
            planId = getActivityDefinitionId(cursor),
            name = this.getName(cursor),
            subtitle = this.getEquipment(cursor) ?: "",
            description = "",
            isGrouped = hasExternalOrigin,
            groupPosition = null,
            isLocked = isBeforeToday,
            isExpanded = CursorHelper.getBoolean(cursor, ActivityTable.DONE),
            showCheckbox = false,
            iconResId = externalOriginIcon,
            activity = activity,
            firstPlanInstanceId = CursorHelper.getLong(cursor, "plan_instance_local_id"),
            secondPlanInstanceId = CursorHelper.getLong(cursor, "plan_instance_remote_id"),
            workoutId = getActivityDefinitionId(cursor),
            editableData = editableData,
            displayDensity = displayDensityInteractor.getDisplayDensity())
    }
}
