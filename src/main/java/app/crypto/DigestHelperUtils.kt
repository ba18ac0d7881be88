/*
 * Stateless helpers that each bundle a few steps: appending to a StringBuilder and registering the
 * result with a ConfigurableProvider, null-checked flag reads and formatting, an image loader
 * setup, a JSON array start, and 32-bit add-and-rotate arithmetic. The builder helpers either keep
 * using the caller's builder or hand back a fresh one seeded with the next text, so a caller can
 * chain registrations by passing each returned builder into the next call.
 */
package app.crypto

import com.fasterxml.jackson.core.JsonGenerator
import velrato.android.common.presentation.image.loader.ImageLoader
import velrato.android.common.presentation.image.loader.ImageLoaderBuilder
import velrato.android.common.presentation.image.loader.ImageQualityPath
import java.io.IOException
import java.util.Arrays
import java.util.HashMap
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.crypto.CipherParameters
import org.bouncycastle.crypto.digests.MD4Digest
import org.bouncycastle.crypto.digests.MD5Digest
import org.bouncycastle.crypto.digests.RIPEMD160Digest
import org.bouncycastle.crypto.digests.RIPEMD320Digest
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider

/**
 * Shared helper routines: string building, security provider registration,
 * formatting and single digest steps.
 */
object DigestHelperUtils {

    /**
     * The key is bound to the builder's whole content, including anything it held before this
     * append, and the builder is not cleared afterwards.
     */
    @JvmStatic
    fun appendAndRegister(builder: StringBuilder, value: String?, provider: ConfigurableProvider, key: String?) {
        // A null value appends the text null, which then becomes part of the registered value.
        builder.append(value)
        provider.addAlgorithm(key, builder.toString())
    }

    /**
     * Here the builder's content becomes the key and value is what it maps to, the reverse of
     * appendAndRegister; the OID is appended in its dotted string form.
     */
    @JvmStatic
    fun appendOidAndRegister(
        builder: StringBuilder,
        oid: ASN1ObjectIdentifier?,
        provider: ConfigurableProvider,
        value: String?
    ) {
        builder.append(oid)
        provider.addAlgorithm(builder.toString(), value)
    }

    /**
     * Reads one boolean flag packed into flags and throws a NullPointerException carrying message
     * if the read yields null, so callers always get a plain Boolean.
     */
    @JvmStatic
    fun getFlag(field: Flags.BooleanFlagField, flags: Int, message: String?): Boolean {
        val value = field.get(flags)
        Intrinsics.checkNotNullExpressionValue(value, message)
        return value
    }

    /**
     * The caller's builder keeps the registered text; the returned builder is new and holds only
     * next.
     */
    @JvmStatic
    fun appendRegisterAndStart(
        builder: StringBuilder,
        value: String?,
        provider: ConfigurableProvider,
        key: String?,
        next: String?
    ): StringBuilder {
        builder.append(value)
        provider.addAlgorithm(key, builder.toString())
        return StringBuilder().append(next)
    }

    @JvmStatic
    fun buildImageLoader(loader: ImageLoader, url: String?, path: ImageQualityPath, placeholder: Int): ImageLoaderBuilder {
        val builder = loader.loadThumbnail(url, path)
        // The image fills its view, and the placeholder shows until it has loaded.
        builder.centerCrop()
        builder.placeholder(placeholder)
        return builder
    }

    /**
     * If both keys are equal the second value overwrites the first; a null first key is accepted
     * because HashMap allows one null key.
     */
    @JvmStatic
    fun putTwo(
        map: HashMap<Any?, Any?>,
        firstKey: Int?,
        firstValue: String?,
        secondKey: Int,
        secondValue: String?
    ): Int? {
        map[firstKey] = firstValue
        val boxedKey: Int? = secondKey
        map[boxedKey] = secondValue
        return boxedKey
    }

    @JvmStatic
    fun appendMessage(e: IOException, builder: StringBuilder): String {
        builder.append(e.message)
        return builder.toString()
    }

    /**
     * Nulls appear as the text null; for example, prefix a, OID 1.2 and suffix b give a1.2b.
     */
    @JvmStatic
    fun concatOid(prefix: String?, oid: ASN1ObjectIdentifier?, suffix: String?): String {
        return "$prefix$oid$suffix"
    }

    @JvmStatic
    fun appendFour(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?): String {
        builder.append(first)
        builder.append(second)
        builder.append(third)
        builder.append(fourth)
        return builder.toString()
    }

    /**
     * Uses the runtime class name, so a nested class shows with a dollar sign, as in Outer$Inner.
     */
    @JvmStatic
    fun appendClassName(parameters: CipherParameters, builder: StringBuilder): String {
        builder.append(parameters.javaClass.name)
        return builder.toString()
    }

    /**
     * Registration and concatenation are independent: the returned string is not the value that
     * was registered.
     */
    @JvmStatic
    fun registerAndConcat(
        provider: ConfigurableProvider,
        key: String?,
        value: String?,
        prefix: String?,
        suffix: String?
    ): String {
        provider.addAlgorithm(key, value)
        return "$prefix$suffix"
    }

    /**
     * Only the first count arguments reach the format; a count above the array size pads the copy
     * with nulls, and a negative count throws. Formatting uses the default locale, and a format
     * asking for more arguments than given throws.
     */
    @JvmStatic
    fun formatArgs(args: Array<Any?>, count: Int, format: String, message: String?): String {
        val result = String.format(format, *Arrays.copyOf(args, count))
        Intrinsics.checkNotNullExpressionValue(result, message)
        return result
    }

    @JvmStatic
    fun registerConcatAndStart(
        prefix: String?,
        suffix: String?,
        provider: ConfigurableProvider,
        key: String?,
        next: String?
    ): StringBuilder {
        provider.addAlgorithm(key, "$prefix$suffix")
        return StringBuilder().append(next)
    }

    /**
     * Unlike appendTwoAndRegister, this hands back an empty builder so the next registration
     * starts clean, while the passed builder keeps its content.
     */
    @JvmStatic
    fun appendTwoRegisterAndReset(
        builder: StringBuilder,
        first: String?,
        second: String?,
        provider: ConfigurableProvider,
        key: String?
    ): StringBuilder {
        builder.append(first)
        builder.append(second)
        provider.addAlgorithm(key, builder.toString())
        return StringBuilder()
    }

    /**
     * The builder's content is the key here and target the value it maps to; the returned builder
     * holds only next.
     */
    @JvmStatic
    fun appendRegisterKeyAndStart(
        builder: StringBuilder,
        value: String?,
        provider: ConfigurableProvider,
        target: String?,
        next: String?
    ): StringBuilder {
        builder.append(value)
        provider.addAlgorithm(builder.toString(), target)
        return StringBuilder().append(next)
    }

    @JvmStatic
    fun appendOidRegisterAndStart(
        builder: StringBuilder,
        oid: ASN1ObjectIdentifier?,
        provider: ConfigurableProvider,
        target: String?,
        next: String?
    ): StringBuilder {
        builder.append(oid)
        provider.addAlgorithm(builder.toString(), target)
        return StringBuilder().append(next)
    }

    @JvmStatic
    fun registerAndStart(provider: ConfigurableProvider, key: String?, value: String?, next: String?): StringBuilder {
        provider.addAlgorithm(key, value)
        return StringBuilder().append(next)
    }

    @JvmStatic
    fun registerTwice(
        provider: ConfigurableProvider,
        firstKey: String?,
        firstValue: String?,
        secondKey: String?,
        secondValue: String?
    ): StringBuilder {
        provider.addAlgorithm(firstKey, firstValue)
        provider.addAlgorithm(secondKey, secondValue)
        return StringBuilder()
    }

    /**
     * The array stays open on return, so closing it after the items is left to the caller.
     */
    @JvmStatic
    fun writeFieldAndIterate(generator: JsonGenerator, name: String?, list: List<*>): Iterator<*> {
        generator.writeFieldName(name)
        // The name is written before the array is opened, and the caller walks the returned
        // iterator to supply the list items.
        generator.writeStartArray()
        return list.iterator()
    }

    /**
     * intern returns one shared instance for equal identifiers, so repeated calls with the same id
     * yield the same object; a malformed id makes the constructor throw.
     */
    @JvmStatic
    fun createOid(id: String): ASN1ObjectIdentifier {
        return ASN1ObjectIdentifier(id).intern()
    }

    /**
     * The registered value is prefix and suffix joined, for example a and b give ab, bound to both
     * type and oid.
     */
    @JvmStatic
    fun registerWithOid(
        prefix: String?,
        suffix: String?,
        provider: ConfigurableProvider,
        type: String?,
        oid: ASN1ObjectIdentifier?
    ) {
        provider.addAlgorithm(type, oid, "$prefix$suffix")
    }

    @JvmStatic
    fun appendTwoAndRegister(
        builder: StringBuilder,
        first: String?,
        second: String?,
        provider: ConfigurableProvider,
        key: String?
    ) {
        builder.append(first)
        builder.append(second)
        provider.addAlgorithm(key, builder.toString())
    }

    /**
     * Multiplies before dividing, so value 7, factor 3, divisor 2 and offset 1 give 21 / 2 = 10,
     * plus 1 is 11. Division truncates toward zero, a zero divisor throws ArithmeticException, and
     * the product wraps on Int overflow.
     */
    @JvmStatic
    fun scaleAndAdd(value: Int, factor: Int, divisor: Int, offset: Int): Int {
        return value * factor / divisor + offset
    }

    /**
     * The terms are summed with 32-bit wraparound and then rotated left, so bits pushed out on the
     * left re-enter on the right; a sum of 1 with shift 3 gives 8.
     */
    @JvmStatic
    fun md4Step(a: Int, b: Int, c: Int, digest: MD4Digest, shift: Int): Int {
        return Integer.rotateLeft(a + b + c, shift)
    }

    /**
     * For example, a sum of 0x80000000 rotated by 1 becomes 1, and offset 5 then gives 6.
     */
    @JvmStatic
    fun md5Step(a: Int, b: Int, c: Int, digest: MD5Digest, shift: Int, offset: Int): Int {
        // The offset is added after rotating the summed terms, not before it.
        return Integer.rotateLeft(a + b + c, shift) + offset
    }

    /**
     * Same add, rotate and add-offset sequence as md5Step.
     */
    @JvmStatic
    fun ripemd160Step3(a: Int, b: Int, c: Int, digest: RIPEMD160Digest, shift: Int, offset: Int): Int {
        return Integer.rotateLeft(a + b + c, shift) + offset
    }

    @JvmStatic
    fun ripemd320Step3(a: Int, b: Int, c: Int, digest: RIPEMD320Digest, shift: Int, offset: Int): Int {
        return Integer.rotateLeft(a + b + c, shift) + offset
    }

    /**
     * Two-term form: a of 1 and b of 2 with shift 4 rotate 3 into 48, and then the offset is
     * added.
     */
    @JvmStatic
    fun ripemd160Step(a: Int, b: Int, digest: RIPEMD160Digest, shift: Int, offset: Int): Int {
        return Integer.rotateLeft(a + b, shift) + offset
    }

    @JvmStatic
    fun ripemd320Step(a: Int, b: Int, digest: RIPEMD320Digest, shift: Int, offset: Int): Int {
        return Integer.rotateLeft(a + b, shift) + offset
    }
}
