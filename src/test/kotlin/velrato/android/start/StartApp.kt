package velrato.android.start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/** Not a test (surefire's default includes skip it): mvn -q test -Dtest=StartApp [-Dstart.activity=<fqcn>]
 *  [-Dstart.extras=key=value,...] [-Dstart.steps=...]. The Activity defaults to the manifest's launcher.
 *  Steps (';'): click:<sel> type:<sel>=<text> back wait:<ms> idle png:<file> (the screen is printed after each); <sel> = #idName or exact text/contentDescription */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    private lateinit var activity: Activity
    private val main get() = shadowOf(Looper.getMainLooper())
    private fun prop(k: String, def: String = "") = System.getProperty("start.$k") ?: def
    @Test fun start() {
        prop("qualifiers").takeIf { it.isNotEmpty() }?.let { RuntimeEnvironment.setQualifiers(it) }
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
        @Suppress("UNCHECKED_CAST") val cls = Class.forName(prop("activity", launcher ?: "")) as Class<Activity>
        println("start.activity=${cls.name} start.steps=${prop("steps")} [${app.javaClass.name}]")
        val intent = Intent(app, cls).apply {
            prop("extras").split(',').filter { '=' in it }.forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
        }
        activity = Robolectric.buildActivity(cls, intent).setup().get().also { main.idle() }
        for (step in prop("steps").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
            val cmd = step.substringBefore(':'); val arg = step.substringAfter(':', ""); println("> $step")
            when (cmd) {
                "click" -> check(find(arg).performClick()) { "no click listener on $arg" }
                "type" -> (find(arg.substringBefore('=')) as EditText).let { e ->  // like an IME: fires TextWatchers
                    e.requestFocus(); e.onCreateInputConnection(EditorInfo())!!.commitText(arg.substringAfter('='), 1) }
                "back" -> @Suppress("DEPRECATION") activity.onBackPressed()
                "wait" -> main.idleFor(Duration.ofMillis(arg.toLong()))  // advances the clock, runs due tasks
                "idle" -> main.idle()
                "png" -> png(arg)
                else -> error("unknown step: $step")
            }
            if (prop("autoidle", "true") == "true") main.idle()
            dump()
        }
        println("== screen of ${activity.javaClass.simpleName}"); dump(); png(prop("png", "target/screen.png"))
    }

    private fun idName(v: View) = if (v.id == View.NO_ID) "" else
        runCatching { "#" + activity.resources.getResourceEntryName(v.id) }.getOrDefault("")

    private fun views(v: View = activity.window.decorView): Sequence<View> = sequence {
        if (v.isShown) { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
    }

    private fun find(sel: String): View = views().firstOrNull { v ->
        if (sel.startsWith("#")) idName(v) == sel
        else (v as? TextView)?.text?.toString() == sel || v.contentDescription?.toString() == sel
    } ?: error("no visible view matches '$sel'")

    private fun dump() = views().filterIsInstance<TextView>().filter { it.text.isNotEmpty() || it is EditText }.forEach { v ->
        val xy = IntArray(2).also { v.getLocationOnScreen(it) }
        val hint = if (v is EditText && v.text.isEmpty()) " hint=\"${v.hint}\"" else ""
        println(String.format("  %-9s %4d,%-4d %-14s %-12s \"%s\"%s",
            "${v.width}x${v.height}", xy[0], xy[1], v.javaClass.simpleName, idName(v), v.text, hint))
    }

    private fun png(path: String) {  // PixelCopy draws synchronously via HardwareRenderer (shadows); callback is posted
        val d = activity.window.decorView
        val bmp = Bitmap.createBitmap(d.width, d.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(activity.window, bmp, {}, Handler(Looper.getMainLooper()))
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote $path (${bmp.width}x${bmp.height})")
    }
}
