/*
 * Turns a set of term links into one SpannableString where each link title is a ClickableSpan that
 * runs its own callback. The club URL resources only decide whether the club entries are included;
 * their content is never used. Every included title is collected as a TermStatement, all titles
 * are joined into one text, and each title is then found again in that text to attach its span.
 * The Style argument picks the look that every span applies when drawn.
 */
package velrato.android.common.presentation.widget.text

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.core.content.res.ResourcesCompat

import velrato.android.aldeno.pro.teamwave.R

/**
 * Builds an intro sentence, a line break, then the term links joined by " - ", each title
 * clickable. Club links come first and appear only when their URL resource is non-empty; the two
 * Aldeno links are always present.
 */
object AgreementOfUseSpanGenerator {
    fun createClickableAgreementSpan(
        context: Context,
        onAldenoPrivacyStatementClicked: () -> Unit,
        onAldenoTermsAndConditionsClicked: () -> Unit,
        onClubPrivacyStatementClicked: () -> Unit,
        onClubTermsAndConditionsClicked: () -> Unit,
        style: Style,
    ): SpannableString {
        // Only the emptiness of these two resources matters; neither URL is opened or embedded in
        // the text.
        val clubPrivacyStatementUrl = context.getString(R.string.club_privacy_statement_url)
        val clubTermsAndConditionsUrl = context.getString(R.string.club_terms_and_conditions_url)
        val clubHasPrivacyStatement = clubPrivacyStatementUrl.isNotEmpty()
        val clubHasTermsAndConditions = clubTermsAndConditionsUrl.isNotEmpty()
        val clubName = context.getString(R.string.app_name)
        // List order is the display order, so club entries must be added before the two Aldeno
        // entries.
        val statements = mutableListOf<TermStatement>()

        if (clubHasPrivacyStatement) {
            statements.add(
                TermStatement(
                    "$clubName ${context.getString(R.string.privacy_statement)}",
                    onClubPrivacyStatementClicked,
                ),
            )
        }

        if (clubHasTermsAndConditions) {
            statements.add(
                TermStatement(
                    "$clubName ${context.getString(R.string.terms_and_conditions_title)}",
                    onClubTermsAndConditionsClicked,
                ),
            )
        }

        statements.add(
            TermStatement(
                "${context.getString(R.string.aldeno)} ${context.getString(R.string.privacy_statement)}",
                onAldenoPrivacyStatementClicked,
            ),
        )
        statements.add(
            TermStatement(
                "${context.getString(R.string.aldeno)} ${context.getString(R.string.terms_and_conditions_title)}",
                onAldenoTermsAndConditionsClicked,
            ),
        )

        val statementAndStatementsBuilder = StringBuilder().apply {
            append(context.getString(R.string.club_privacy_terms_and_conditions_statement_start))
            // The newline is padded with spaces on both sides. With no club URLs the text becomes
            // the intro, then " \n ", then "<Aldeno privacy> - <Aldeno terms>".
            append(" \n ")
            append(statements.joinToString(" - ") { it.title })
        }
        val statementsAndStatementsText = statementAndStatementsBuilder.toString()
        val spannableStatement = SpannableString(statementsAndStatementsText)
        // Spans are attached only after the whole string is built, because a SpannableString's
        // text cannot change afterwards.
        statements.forEach { statement ->
            val startIndex = spannableStatement.indexOf(statement.title)
            spannableStatement.setSpan(
                object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        // The base ClickableSpan applies the link color and underline first; each
                        // branch below then overrides those values. UNDERLINE keeps the link
                        // color.
                        super.updateDrawState(ds)
                        when (style) {
                            Style.UNDERLINE -> {
                                ds.isUnderlineText = true
                                ds.typeface = Typeface.DEFAULT
                            }
                            Style.BOLD -> {
                                ds.isUnderlineText = false
                                ds.typeface = Typeface.DEFAULT_BOLD
                                ds.color = Color.parseColor("#B3FFFFFF")
                            }
                            Style.PRIMARY_LIGHT -> {
                                ds.isUnderlineText = false
                                ds.typeface = Typeface.DEFAULT
                                // The color resource is resolved with a null theme, so it ignores
                                // theme attributes.
                                ds.color = ResourcesCompat.getColor(context.resources, R.color.bg_action_bar, null)
                            }
                        }
                    }

                    override fun onClick(widget: View) {
                        // The click is forwarded to the lambda paired with this title in its
                        // TermStatement.
                        statement.clickAction()
                    }
                },
                startIndex,
                startIndex + statement.title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }

        return spannableStatement
    }

    /**
     * Pairs a visible title with the callback its span runs; the title doubles as the search key
     * when the span is attached.
     */
    private data class TermStatement(
        val title: String,
        val clickAction: () -> Unit,
    )

    /**
     * Chooses how every link in one generated string is drawn; a single call cannot mix styles.
     */
    enum class Style {
        UNDERLINE,
        BOLD,
        PRIMARY_LIGHT,
    }
}
