package velrato.android.aldeno.presentation.screen.onboarding.goal.model

import velrato.android.common.domain.model.goal.Goal

/** One goal tile of the intake; exactly one tile is selected at a time. */
class GoalIntakeItem(val goal: Goal, var selected: Boolean)
