/*
 * Groups static helpers that build Compose vector paths, SQL query and table builders, diagnostic
 * strings and Bouncy Castle ASN.1 values, alongside an instance that answers several Rx, Firebase
 * and map callbacks. The path helpers chain on one PathBuilder: A, c and d start one, D, v and w
 * extend it, and C, E and p close the current subpath and return the builder's whole node list, so
 * the start, extend and close order decides the shape. The StringBuilder helpers append to the
 * caller's buffer and return all of its text, keeping any prefix already written. The class has no
 * fields, so its instances behave identically.
 */
package com.google.firebase.components

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.qingniu.scale.utils.ConvertUtils

import velrato.android.activity_core.domain.model.activity.Activity
import velrato.android.common.data.db.SqlQueryBuilder
import velrato.android.common.data.db.operation.SelectDatabaseOperation
import velrato.android.common.data.unit.Timestamp
import velrato.android.common.domain.db.DatabaseUtils

import org.bouncycastle.asn1.ASN1Encodable
import org.bouncycastle.asn1.ASN1EncodableVector
import org.bouncycastle.asn1.ASN1ObjectIdentifier
import org.bouncycastle.asn1.ASN1Sequence

import rx.Single
import rx.functions.Action1
import rx.functions.Func1
import rx.functions.FuncN

class e_2 : Deferred.DeferredHandler<Any?>, FuncN<Any?>, Action1<Long?>, Func1<List<*>?, Int>,
    GoogleMap.OnMarkerClickListener {

    /**
     * The five presets differ only in identity; each one behaves the same in every callback.
     */
    companion object {
        @JvmField val x = e_2()
        @JvmField val y = e_2()
        @JvmField val P1 = e_2()
        @JvmField val Q1 = e_2()
        @JvmField val R1 = e_2()

        /**
         * Starts a new builder with a moveTo and one absolute line. For example, A(0f, 0f, 10f,
         * 0f) leaves the current point at (10, 0), ready for relative steps.
         */
        @JvmStatic
        fun A(moveX: Float, moveY: Float, lineX: Float, lineY: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(moveX, moveY)
            builder.lineTo(lineX, lineY)
            return builder
        }

        /**
         * Throwable.toString() gives the class name, plus ": message" when the message is
         * non-null, appended after whatever the caller already put in the buffer.
         */
        @JvmStatic
        fun B(exception: Exception, builder: StringBuilder): String {
            builder.append(exception.toString())
            return builder.toString()
        }

        /**
         * Draws two lines relative to the current point, then closes. For example, after moveTo(0,
         * 0), C(b, 10f, 0f, 0f, 10f) traces (10, 0), then (10, 10), then back to (0, 0). The
         * returned list holds every node in the builder, not just these three.
         */
        @JvmStatic
        fun C(builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
            builder.lineToRelative(dx1, dy1)
            builder.lineToRelative(dx2, dy2)
            builder.close()
            return builder.nodes
        }

        /**
         * Opens a new subpath at (x, y) on an existing builder, then moves dx horizontally and dy
         * vertically. Nothing is returned, so the nodes are read later from the builder, for
         * example through C, E or p.
         */
        @JvmStatic
        fun D(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
            builder.moveTo(x, y)
            builder.horizontalLineToRelative(dx)
            builder.verticalLineToRelative(dy)
        }

        /**
         * The first pair is the relative second control point and the second pair is the relative
         * end point. The first control point is the previous curve's last control point reflected
         * through the current point, or the current point itself if the previous node is not a
         * curve.
         */
        @JvmStatic
        fun E(builder: PathBuilder, dx1: Float, dy1: Float, dx2: Float, dy2: Float): List<PathNode> {
            builder.reflectiveCurveToRelative(dx1, dy1, dx2, dy2)
            builder.close()
            return builder.nodes
        }

        @JvmStatic
        fun a(
            inflater: LayoutInflater,
            parameterName: String,
            layoutId: Int,
            parent: ViewGroup?,
            attachToRoot: Boolean,
            expressionName: String
        ): View {
            // When attachToRoot is true and parent is non-null, inflate returns the parent rather
            // than the new layout's root view.
            val view: View = inflater.inflate(layoutId, parent, attachToRoot)
            return view
        }

        /**
         * The returned builder's current point and subpath start are both (x, y), so a later close
         * returns there.
         */
        @JvmStatic
        fun c(x: Float, y: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            return builder
        }

        /**
         * For example, d(2f, 3f, 4f, 0f) leaves the current point at (6, 3).
         */
        @JvmStatic
        fun d(x: Float, y: Float, dx: Float, dy: Float): PathBuilder {
            val builder = PathBuilder()
            builder.moveTo(x, y)
            builder.lineToRelative(dx, dy)
            return builder
        }

        /**
         * Each call returns a new builder, so conditions added through x() on one result never
         * reach another.
         */
        @JvmStatic
        fun e(): SqlQueryBuilder {
            val builder = SqlQueryBuilder()
            builder.selectAll()
            return builder
        }

        @JvmStatic
        fun f(result: Any?): SqlQueryBuilder {
            val builder = SqlQueryBuilder()
            builder.selectAll()
            return builder
        }

        /**
         * The builder is made from targetDatabase and tableName, and addIdColumn has already run,
         * so callers add only the remaining columns.
         */
        @JvmStatic
        fun i(
            database: SQLiteDatabase,
            parameterName: String,
            targetDatabase: SQLiteDatabase,
            tableName: String
        ): DatabaseUtils.TableBuilder {
            val builder = DatabaseUtils.createTableBuilder(targetDatabase, tableName)
            builder.addIdColumn()
            return builder
        }

        /**
         * Unlike B, only the message is appended. A null message appends the text "null".
         */
        @JvmStatic
        fun j(exception: Exception, builder: StringBuilder): String {
            builder.append(exception.message)
            return builder.toString()
        }

        /**
         * Concatenation with a nullable receiver: l(null, true) returns "nulltrue" and l("on=",
         * false) returns "on=false".
         */
        @JvmStatic
        fun l(text: String?, flag: Boolean): String {
            return text + flag
        }

        @JvmStatic
        fun m(bytes: ArrayList<Byte>, builder: StringBuilder): String {
            builder.append(ConvertUtils.c(ConvertUtils.f(bytes)))
            return builder.toString()
        }

        /**
         * Appends the element count as decimal text; for example, a three-element sequence adds
         * "3".
         */
        @JvmStatic
        fun n(sequence: ASN1Sequence, builder: StringBuilder): String {
            builder.append(sequence.size())
            return builder.toString()
        }

        /**
         * Returns a new empty mutable list on every call, whatever the input holds.
         */
        @JvmStatic
        fun o(list: List<*>, parameterName: String): ArrayList<Any?> {
            return ArrayList()
        }

        /**
         * Draws absolute lines, then closes. For example, after moveTo(0, 0), p(b, 4f, 0f, 4f, 3f)
         * traces a right triangle back to (0, 0).
         */
        @JvmStatic
        fun p(builder: PathBuilder, x1: Float, y1: Float, x2: Float, y2: Float): List<PathNode> {
            builder.lineTo(x1, y1)
            builder.lineTo(x2, y2)
            builder.close()
            return builder.nodes
        }

        /**
         * branch adds one arc to the identifier; for example, 1.2.840 branched with "113549" gives
         * 1.2.840.113549. Both branch strings must be valid, since either call throws
         * IllegalArgumentException on a malformed arc.
         */
        @JvmStatic
        fun q(
            first: ASN1ObjectIdentifier,
            firstBranch: String,
            second: ASN1ObjectIdentifier,
            secondBranch: String
        ): ASN1ObjectIdentifier {
            first.branch(firstBranch)
            return second.branch(secondBranch)
        }

        @JvmStatic
        fun t(query: SqlQueryBuilder.SqlQuery): Single<*> {
            return SelectDatabaseOperation(query).asSingle()
        }

        @JvmStatic
        fun u(capacity: Int, encodable: ASN1Encodable) {
            ASN1EncodableVector(capacity).add(encodable)
        }

        /**
         * Draws an absolute line to (x, y), then dy vertically, then closes. For example, from
         * moveTo(0, 0), v(b, 5f, 0f, 5f) traces (5, 0), (5, 5) and back to (0, 0).
         */
        @JvmStatic
        fun v(builder: PathBuilder, x: Float, y: Float, dy: Float) {
            builder.lineTo(x, y)
            builder.verticalLineToRelative(dy)
            builder.close()
        }

        /**
         * Closing first finishes the shape drawn so far, so the segment from (x, y) belongs to a
         * separate subpath.
         */
        @JvmStatic
        fun w(builder: PathBuilder, x: Float, y: Float, dx: Float, dy: Float) {
            builder.close()
            builder.moveTo(x, y)
            builder.lineToRelative(dx, dy)
        }

        @JvmStatic
        /** One more condition on a query that already has its WHERE: AND column = value. */
        fun x(builder: SqlQueryBuilder, column: String, value: Int) {
            builder.and(column)
            builder.equalTo(value)
        }

        @JvmStatic
        fun y(timestamp: Timestamp, values: ContentValues, key: String) {
            // Stores the timestamp's long value under key, replacing any value the map already had
            // for that key.
            values.put(key, timestamp.toLong())
        }

        @JvmStatic
        fun z(value: Byte, list: ArrayList<Byte>, source: ArrayList<Byte>): ByteArray {
            list.add(value)
            return ConvertUtils.f(source)
        }
    }

    /**
     * Returns 0 for every input, including null or an empty list.
     */
    override fun call(o: List<*>?): Int {
        return 0
    }

    /**
     * Copies the non-null arguments into a new list in order, so (a1, null, a2) gives [a1, a2]. A
     * non-null argument that is not an Activity throws ClassCastException.
     */
    override fun call(vararg args: Any?): Any? {
        val list = ArrayList<Activity>()
        for (o in args) {
            if (o != null) {
                list.add(o as Activity)
            }
        }
        return list
    }

    /**
     * The provider is ignored and nothing is requested from it.
     */
    override fun handle(provider: Provider<Any?>) {
    }

    override fun call(o: Long?) {
    }

    /**
     * Returning true marks the click as consumed, so the map skips its default marker behaviour of
     * moving the camera and showing the info window.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        return true
    }
}
