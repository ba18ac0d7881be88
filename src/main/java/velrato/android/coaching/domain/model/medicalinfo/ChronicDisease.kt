/*
 * Lists the chronic diseases a member's medical info can name, each with a display string resource
 * and a lowercase technical value. The display value is for the UI through the resource id. The
 * technical value is a plain string, so code that stores or compares disease values has to use it
 * and not the enum name.
 */
package velrato.android.coaching.domain.model.medicalinfo

import androidx.annotation.StringRes
import velrato.android.aldeno.pro.teamwave.R

/**
 * nameResId is for display only, and technicalValue is the string form; keep each technicalValue
 * unique so a lookup by value finds one entry.
 */
enum class ChronicDisease(@StringRes val nameResId: Int, val technicalValue: String) {
    BURNOUT(R.string.chronic_disease_burnout, "burnout"),
    CFS(R.string.chronic_disease_cfs, "cfs"),
    CANCER(R.string.chronic_disease_cancer, "cancer"),
    CARDIOVASCULAR(R.string.chronic_disease_cardiovascular, "cardiovascular"),
    LUNGS(R.string.chronic_disease_lungs, "lungs"),
    BACK_SHOULDER_NECK(R.string.chronic_disease_back_shoulder_neck, "back_shoulder_neck"),
    DIABETES(R.string.chronic_disease_diabetes, "diabetes"),
    FIBROMYALGIA(R.string.chronic_disease_fibromyalgia, "fibromyalgia"),
    INSULIN_RESISTANCE(R.string.chronic_disease_insulin_resistance, "insulin_resistance"),
    METABOLIC_SYNDROME(R.string.chronic_disease_metabolic_syndrome, "metabolic_syndrome"),
    MSD(R.string.chronic_disease_msd, "msd"),
    OSTEOARTHRITIS(R.string.chronic_disease_osteoarthritis, "osteoarthritis"),
    OSTEOPOROSIS(R.string.chronic_disease_osteoporosis, "osteoporosis"),
    OBESITY(R.string.chronic_disease_obesity, "obesity"),
    ARTHRITIS(R.string.chronic_disease_arthritis, "arthritis");
}
