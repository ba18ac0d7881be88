/*
 * Provides shared Action1 instances that take an emitted value of any type and only cast it to the
 * class their type code expects, also loading a screen's companion class in four permission cases.
 * Action1 is used raw, so call receives Object and the compiler checks nothing about the value; a
 * wrong type surfaces as ClassCastException while the value itself is dropped.
 */
package velrato.android.activity_core.domain.sync.plandefinition.download;

import velrato.android.common.data.api.response.ApiResponse;
import velrato.android.common.presentation.permission.PermissionResult;
import velrato.android.features.vod.presentation.screen.detail.view.VideoWorkoutDetailActivity;
import velrato.android.aldeno.presentation.screen.diary.detail.view.TrainingDetailsActivity;
import velrato.android.aldeno.presentation.screen.measurement.measure.view.ZallaFenOnyxMeasureActivity;
import velrato.android.aldeno.presentation.screen.schedule.detail.view.ScheduleEventDetailActivity;

import java.util.List;

import rx.functions.Action1;

/**
 * One Rx Action1 class serving many subscribers; the int type picks which branch of call runs, so
 * each shared constant stands for one kind of emitted value.
 */
public final class ResultIgnoringAction implements Action1 {
	/**
	 * Several constants share a check and differ only in their code: 0 and 7 expect Long, 1 and 4
	 * Throwable, 8 to 10 Number, 14 and 15 ApiResponse.
	 */
	public static final ResultIgnoringAction LONG_RESULT = new ResultIgnoringAction(0);
	public static final ResultIgnoringAction THROWABLE_RESULT = new ResultIgnoringAction(1);
	public static final ResultIgnoringAction NOOP_FIRST = new ResultIgnoringAction(2);
	public static final ResultIgnoringAction NOOP_SECOND = new ResultIgnoringAction(3);
	public static final ResultIgnoringAction CONFETTI_THROWABLE = new ResultIgnoringAction(4);
	/**
	 * The permission constants 5, 11, 12 and 13 each pair the PermissionResult cast with one
	 * screen's companion, while 6 casts only.
	 */
	public static final ResultIgnoringAction VIDEO_WORKOUT_PERMISSION = new ResultIgnoringAction(5);
	public static final ResultIgnoringAction PERMISSION_RESULT = new ResultIgnoringAction(6);
	public static final ResultIgnoringAction LONG_RESULT_SECOND = new ResultIgnoringAction(7);
	public static final ResultIgnoringAction NUMBER_RESULT = new ResultIgnoringAction(8);
	public static final ResultIgnoringAction NUMBER_RESULT_SECOND = new ResultIgnoringAction(9);
	public static final ResultIgnoringAction NUMBER_RESULT_THIRD = new ResultIgnoringAction(10);
	public static final ResultIgnoringAction TRAINING_DETAILS_PERMISSION = new ResultIgnoringAction(11);
	public static final ResultIgnoringAction NEO_HEALTH_PERMISSION = new ResultIgnoringAction(12);
	public static final ResultIgnoringAction SCHEDULE_EVENT_PERMISSION = new ResultIgnoringAction(13);
	public static final ResultIgnoringAction API_RESPONSE = new ResultIgnoringAction(14);
	public static final ResultIgnoringAction API_RESPONSE_SECOND = new ResultIgnoringAction(15);
	/**
	 * Code 16 has no case of its own and is handled by the default branch.
	 */
	public static final ResultIgnoringAction LIST_RESULT = new ResultIgnoringAction(16);

	/**
	 * Any value outside 0 to 16 behaves like 16 and expects a List, since call routes unknown
	 * types to its default branch.
	 */
	public final int type;

	/**
	 * The constructor is public, so codes beyond the constants can be created; the final field
	 * fixes each instance's code for life.
	 */
	public ResultIgnoringAction(int type) {
		this.type = type;
	}

	// Each variant only checks the type of the emitted value and otherwise ignores it.
	@Override
	public final void call(Object result) {
		// A value of the wrong class makes the cast throw ClassCastException inside the
		// subscriber; a null passes every cast, so null emissions never fail here.
		switch (type) {
			// Types 2 and 3 accept any value, including null, without a cast.
			case 2:
			case 3:
				break;
			// Behaves exactly like code 1. Cases are listed out of numeric order, but each ends in
			// break, so the order has no effect.
			case 4:
				Throwable e = (Throwable)result;
				break;
			case 5:
				// Reading the Companion fields here and below forces their classes to be loaded
				// and initialised when the branch runs.
				PermissionResult permission = (PermissionResult)result;
				VideoWorkoutDetailActivity.Companion vwdCompanion = VideoWorkoutDetailActivity.Companion;
				break;
			case 11:
				PermissionResult permission1 = (PermissionResult)result;
				TrainingDetailsActivity.Companion tdaCompanion = TrainingDetailsActivity.Companion;
				break;
			case 12:
				PermissionResult permission2 = (PermissionResult)result;
				ZallaFenOnyxMeasureActivity.Companion neoCompanion = ZallaFenOnyxMeasureActivity.Companion;
				break;
			case 13:
				PermissionResult permission3 = (PermissionResult)result;
				ScheduleEventDetailActivity.Companion secCompanion = ScheduleEventDetailActivity.Companion;
				break;
			case 14:
				ApiResponse response = (ApiResponse)result;
				break;
			case 15:
				ApiResponse response2 = (ApiResponse)result;
				break;
			// Only Long passes: 5L is accepted, while 5 boxed as Integer throws.
			case 0:
				Long longResult = (Long)result;
				break;
			case 7:
				Long longResult2 = (Long)result;
				break;
			case 1:
				Throwable throwable = (Throwable)result;
				break;
			case 8:
				// Number accepts any boxed numeric type, unlike types 0 and 7, which reject
				// everything except Long.
				Number number = (Number)result;
				break;
			case 9:
				Number number2 = (Number)result;
				break;
			case 10:
				Number number3 = (Number)result;
				break;
			// The only PermissionResult check without a companion load.
			case 6:
				PermissionResult permissionResult = (PermissionResult)result;
				break;
			default:
				// Reached for type 16 and for every unlisted type, so a new constant needs its own
				// case unless it emits a List.
				List list = (List)result;
				break;
		}
	}
}
