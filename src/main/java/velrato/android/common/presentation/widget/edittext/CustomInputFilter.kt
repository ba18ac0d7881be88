/*
 * Implements Android's InputFilter. The inserted text is walked one code point at a time and the
 * kept code points are copied. The result replaces the insertion only when something was dropped.
 */
package velrato.android.common.presentation.widget.edittext

import android.text.InputFilter
import android.text.Spanned

/** Drops the typed or pasted characters that the filter type does not allow. */
class CustomInputFilter(private val type: InputFilterType) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val text = source.subSequence(start, end).toString()
        val filtered = StringBuilder()
        var index = 0
        // Stepping by charCount keeps surrogate pairs whole. For example, with NO_EMOJI, "a" plus
        // an emoji outside the BMP plus "b" is four chars; the emoji's two chars go together and
        // "ab" is returned.
        while (index < text.length) {
            val codePoint = text.codePointAt(index)
            if (isAllowed(codePoint)) {
                filtered.appendCodePoint(codePoint)
            }
            index += Character.charCount(codePoint)
        }
        // null keeps the input as it is.
        return if (filtered.length == text.length) null else filtered.toString()
    }

    private fun isAllowed(codePoint: Int): Boolean = when (type) {
        InputFilterType.NO_EMOJI -> !isEmoji(codePoint)
        InputFilterType.BUSINESS -> Character.isLetterOrDigit(codePoint) || Character.isSpaceChar(codePoint) || codePoint.toChar() in ".,&-'()/+"
        InputFilterType.BUSINESS_CLIENT_NAME -> Character.isLetter(codePoint) || Character.isSpaceChar(codePoint) || codePoint.toChar() in ".-'"
        // Non-ASCII letters pass isLetterOrDigit, so the < 0x80 check keeps them out.
        InputFilterType.EMAIL -> codePoint < 0x80 && (Character.isLetterOrDigit(codePoint) || codePoint.toChar() in "._-+@")
        InputFilterType.ASCII -> codePoint in 0x20..0x7E
        InputFilterType.BANK_ACCOUNT -> Character.isLetterOrDigit(codePoint) || Character.isSpaceChar(codePoint)
    }

    private fun isEmoji(codePoint: Int): Boolean {
        val type = Character.getType(codePoint)
        // Any OTHER_SYMBOL character, such as ©, counts as emoji too. The variation selector
        // 0xFE0F and the zero-width joiner 0x200D are dropped, so no pieces of emoji sequences
        // remain.
        return type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt() ||
            codePoint in 0x1F000..0x1FAFF || codePoint in 0x2600..0x27BF || codePoint == 0xFE0F || codePoint == 0x200D
    }
}
