/*
 * Provides helpers for Compose layout code and for building text. Some run a content lambda and
 * then open replaceable groups. One applies layout properties to a node and returns a skippable
 * updater. Another converts a Calendar into a Timestamp. The rest are one-line string
 * concatenators. Groups opened here are left open for the caller to end. The builder-taking
 * helpers mutate the builder they receive, while the text-taking ones start a new StringBuilder
 * each time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
@file:OptIn(InternalComposeApi::class)

package app.device.scan

import android.net.Uri

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ValueElementSequence
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

import com.dravanex.qnble.utils.QNLogUtils
import com.dravanex.scale.utils.ConvertUtils

import velrato.android.common.data.unit.Timestamp

import java.util.Calendar

/**
 * Content runs before any group starts. outerKey opens first and innerKey nests inside it, so the
 * caller must end inner, then outer.
 */
fun runInGroups(
    key: Int,
    content: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit,
    updater: SkippableUpdater<ComposeUiNode>,
    composer: Composer,
    outerKey: Int,
    innerKey: Int
) {
    content(updater, composer, key)
    composer.startReplaceableGroup(outerKey)
    composer.startReplaceableGroup(innerKey)
}

/**
 * The trace flag is read after content returns, so it reflects tracing state at that moment.
 */
fun invokeAndCheckTrace(
    key: Int,
    content: (Composer, Int) -> Unit,
    composer: Composer
): Boolean {
    content(composer, key)
    return isTraceInProgress()
}

fun concatStrings(first: String, second: String): String = first + second
fun concatThreeStrings(first: String, second: String, third: String): String = first + second + third
/**
 * For example, value 5, origin 2, scale 3 and offset 1 give (5 - 2) * 3 + 1 = 10.
 */
fun scaleOffset(value: Float, origin: Float, scale: Float, offset: Float): Float = (value - origin) * scale + offset
/**
 * This is plain Int addition, so a sum past Int.MAX_VALUE wraps to a negative number.
 */
fun sumFourInts(first: Int, second: Int, third: Int, fourth: Int): Int = first + second + third + fourth

fun createNodeUpdater(
    companion: ComposeUiNode.Companion,
    measurePolicyComposer: Composer,
    measurePolicy: MeasurePolicy,
    densityComposer: Composer,
    density: Density,
    layoutDirectionComposer: Composer,
    direction: LayoutDirection,
    viewConfigComposer: Composer,
    configuration: ViewConfiguration,
    reusingComposer: Composer,
    updaterComposer: Composer
): SkippableUpdater<ComposeUiNode> {
    // Each property goes through its own composer. Updater.set applies the setter only while
    // inserting or when the value differs from the remembered one.
    Updater<ComposeUiNode>(measurePolicyComposer).set(measurePolicy, companion.SetMeasurePolicy)
    Updater<ComposeUiNode>(densityComposer).set(density, companion.SetDensity)
    Updater<ComposeUiNode>(layoutDirectionComposer).set(direction, companion.SetLayoutDirection)
    Updater<ComposeUiNode>(viewConfigComposer).set(configuration, companion.SetViewConfiguration)
    // Reuse is enabled only after all four properties have been set.
    reusingComposer.enableReusing()
    return SkippableUpdater<ComposeUiNode>(updaterComposer)
}

fun setInspectorName(info: InspectorInfo, name: String): ValueElementSequence {
    info.name = name
    // The returned sequence is the info's own properties, so entries the caller adds land on this
    // inspector info.
    return info.properties
}

/**
 * Only the calendar's epoch milliseconds are used. The factory parameter is not read, and the call
 * goes through Timestamp.Factory.fromMillis instead.
 */
fun timestampFromCalendar(calendar: Calendar, factory: Timestamp.Factory): Timestamp {
    val timeInMillis = calendar.timeInMillis
    return Timestamp.Factory.fromMillis(timeInMillis)
}

fun consumeLocalDensity(
    composer: Composer,
    key: Int
): Any {
    // The group opened here stays open after return, and the caller has to cast the Any result,
    // the current LocalDensity, to Density.
    composer.startReplaceableGroup(key)
    return composer.consume(LocalDensity)
}

/**
 * Each of these builds a new StringBuilder from text, e.g. appendIntAndString("set ", 3, "x")
 * returns "set 3x".
 */
fun appendInt(text: String, value: Int): String = StringBuilder(text).append(value).toString()
fun appendIntAndString(text: String, value: Int, suffix: String): String = StringBuilder(text).append(value).append(suffix).toString()
fun appendLong(text: String, value: Long): String = StringBuilder(text).append(value).toString()
fun appendUri(text: String, uri: Uri): String = StringBuilder(text).append(uri).toString()
fun appendString(text: String, suffix: String): String = StringBuilder(text).append(suffix).toString()
fun appendTwoStrings(text: String, first: String, second: String): String = StringBuilder(text).append(first).append(second).toString()
fun appendThreeStrings(text: String, first: String, second: String, third: String): String = StringBuilder(text).append(first).append(second).append(third).toString()
fun appendFourStrings(text: String, first: String, second: String, third: String, fourth: String): String =
    StringBuilder(text).append(first).append(second).append(third).append(fourth).toString()

/**
 * Mutates the given builder and returns everything in it: starting from "a", a value of 1.5 and
 * ',' give "a1.5,", and a second identical call gives "a1.5,1.5,".
 */
fun appendFloatAndChar(builder: StringBuilder, value: Float, separator: Char): String {
    builder.append(value)
    builder.append(separator)
    return builder.toString()
}

fun appendLongAndString(builder: StringBuilder, value: Long, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * A null value is appended as the text "null".
 */
fun appendObjectAndString(builder: StringBuilder, value: Any?, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendListAndString(builder: StringBuilder, list: List<*>, suffix: String): String {
    builder.append(list)
    builder.append(suffix)
    return builder.toString()
}

fun appendBooleanAndChar(builder: StringBuilder, value: Boolean, separator: Char): String {
    builder.append(value)
    builder.append(separator)
    return builder.toString()
}

fun appendBooleanAndString(builder: StringBuilder, value: Boolean, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * The bytes are converted with ConvertUtils.bytesToHex before appending, and the result includes any
 * earlier builder contents.
 */
fun appendBytesAsString(bytes: ByteArray, builder: StringBuilder): String {
    builder.append(ConvertUtils.bytesToHex(bytes))
    return builder.toString()
}

/**
 * These return the builder rather than a String so callers can keep appending. The two-string
 * variant starts from an empty builder, the others from their first argument.
 */
fun newBuilderWithIntAndString(text: String, value: Int, suffix: String): StringBuilder = StringBuilder(text).append(value).append(suffix)
fun newBuilderWithTwoStrings(first: String, second: String): StringBuilder = StringBuilder().append(first).append(second)
fun newBuilderWithThreeStrings(first: String, second: String, third: String): StringBuilder = StringBuilder(first).append(second).append(third)

fun logAndCreateBuilder(values: Array<Any?>, text: String): StringBuilder {
    // Logging happens first, and the returned builder holds only text, not the logged values.
    QNLogUtils.log(values)
    return StringBuilder(text)
}

/**
 * Same as runInGroups with a single group: content runs first, then innerKey opens and stays open
 * for the caller to end.
 */
fun runInGroup(
    key: Int,
    content: (SkippableUpdater<ComposeUiNode>, Composer, Int) -> Unit,
    updater: SkippableUpdater<ComposeUiNode>,
    composer: Composer,
    innerKey: Int
) {
    content(updater, composer, key)
    composer.startReplaceableGroup(innerKey)
}
