/*
 * WORKOUTS is the only constant. Its name and technicalValue differ in case, so the enum name does
 * not give the stored string.
 */
package velrato.android.common.domain.model.clubsubscribedcontent

/**
 * Kinds of content a club can take over from another club; technicalValue is the content_type
 * stored for a subscription.
 */
enum class SubscribedContentType(val technicalValue: String) {
    WORKOUTS("workouts")
}
