/*
 * An RxJava Func1 that picks one of two follow-up Singles from switchTrigger once a remote id is
 * known. With trigger 0, context and item are a FoodPortionDataMapper and a FoodPortion. It
 * returns an UpdateFoodInstance that sets portion_id to remoteId on instances whose
 * local_portion_id equals the portion's rowId. Any other trigger treats them as an
 * AddCoachClientRemoteInteractor and a CoachClient, and assigns the coach to the client's member.
 */
package velrato.android.common.domain.db.foodportion

import android.content.ContentValues
import velrato.android.coaching.domain.model.client.CoachClient
import velrato.android.common.domain.db.foodinstance.operation.UpdateFoodInstance
import velrato.android.common.domain.model.foodportion.FoodPortion
import velrato.android.aldeno.presentation.screen.coach.client.add.model.AddCoachClientRemoteInteractor
import velrato.android.aldeno.presentation.screen.coach.client.add.model.AssignCoachToMemberOnSubscribe
import rx.Single
import rx.functions.Func1

class ConditionalActionFunc(
        val context: Any,
        val item: Any,
        val remoteId: Long,
        val switchTrigger: Int
) : Func1<Any, Any> {

    override fun call(p0: Any?): Any {

        when (switchTrigger) {
            0 -> {
                // These casts enable smart casts below. A context, item or p0 of another type
                // throws ClassCastException here.
                context as FoodPortionDataMapper
                p0 as Int?
                item as FoodPortion

                val updateOperation = UpdateFoodInstance(
                        ContentValues().apply {
                            put("portion_id", remoteId)
                        },
                        context.foodInstanceDataMapper.buildWhereClause("local_portion_id", item.rowId),
                        context.foodInstanceDataMapper.getSelectionArgs(item.rowId)
                )

                return updateOperation.asSingle()
            }

            else -> {
                context as AddCoachClientRemoteInteractor
                item as CoachClient
                p0 as Int?

                val memberId = item.memberId
                // Without a member id, the result is an error Single and no assignment is
                // attempted.
                if (memberId != null) {
                    return Single.create(AssignCoachToMemberOnSubscribe(context, item, memberId, remoteId))
                } else {
                    return Single.error<Int>(Error("CoachClient cannot be assigned to a coach without a remote Member ID."))
                }
            }
        }
    }
}
