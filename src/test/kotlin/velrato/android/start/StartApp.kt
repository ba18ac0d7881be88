/*
 * Drives the app like a user from the command line. It opens one Activity and runs the steps in
 * start.steps one after another. After each step, follow() opens the Activities the app started
 * and closes the ones that finished, and dump() prints the screen. A small back stack of Shown
 * entries mirrors Android's task: open, close and resumeTop pause, stop, destroy and resume
 * Activities in device order. Results and permission answers are queued in results and delivered
 * only as their caller resumes. The fields asked and away hold resuming back while a permission
 * dialog waits or the app is in the background.
 */
package velrato.android.start

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.ActionMenuView
import com.google.firebase.messaging.FcmBroadcastProcessor
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.io.File
import java.text.DateFormat
import java.time.Duration

/** Not a test (surefire's default includes skip it): mvn -q test -Dtest=StartApp [-Dstart.activity=<fqcn>]
 *  [-Dstart.extras=key=value,...] [-Dstart.steps=...]. The Activity defaults to the manifest's launcher.
 *  Steps (';'): click:<sel> hold:<sel> (a long press) drag:<sel>=<dx>,<dy> (a finger, in px as printed) type:<sel>=<text> clear:<sel> back wait:<ms> sleep:<ms> idle dump png:<file>
 *  allow deny (answer the permission request) home (the home button) alarms (the alarms set go off)
 *  push:title=..,body=..,link=.. (a push message) notification:<title or text> (a tap on it); the screen is printed after each;
 *  <sel> = #idName or exact text/contentDescription (or a menu item's title), <sel>@N = its Nth match.
 *  Activities that the app starts open on top, as on a device; dialogs and popups are windows above them. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [StartApp.OwnFinish::class])
class StartApp {
    /** Android's Activity.onBackPressed ends in the Activity's own finish(); Robolectric's in its shadow's, past overrides. */
    @Implements(Activity::class)
    class OwnFinish : ShadowActivity() {
        /**
         * Routing back to realActivity.finish() lets an Activity's own finish() override run;
         * follow() then sees isFinishing and closes it.
         */
        @Implementation override fun onBackPressed() = realActivity.finish()
    }
    /**
     * One Activity on the back stack. requestCode is -1 when the Activity was not started for a
     * result. caller is the Activity on top when it opened, which close() hands any result to.
     * resumed tracks the lifecycle, so pause and stop each happen once.
     */
    private class Shown(val ctl: ActivityController<Activity>, val requestCode: Int, val caller: Activity?, var resumed: Boolean)
    /**
     * Thrown for a step that can't be carried out; start() prints only its message, then rethrows
     * it to fail the run.
     */
    private class Stop(message: String) : Exception(message)

    /**
     * Bottom first; the last entry is the screen shown, and an empty stack means the app is
     * closed.
     */
    private val stack = ArrayList<Shown>()
    private val activity get() = stack.last().ctl.get()
    private val main get() = shadowOf(Looper.getMainLooper())
    /**
     * Each lambda delivers one result and returns the text printed with it; resumeTop() runs those
     * of the Activity it resumes, in the order they were added.
     */
    private val results = ArrayList<Pair<Activity, () -> String>>()  // results that wait for their caller to resume
    /**
     * The last toast printed, kept so dump() prints each toast only once.
     */
    private var toast: Toast? = null
    private var asked: Pair<Shown, ShadowActivity.IntentForResult>? = null  // the permission request the system's dialog shows
    private var away = false  // the home button left the app; an Activity it opens brings it back
    private val posted = HashSet<Notification>()  // the notifications printed
    private val notifications get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java).activeNotifications
    /**
     * Reads the system property start.<k>: prop("steps") reads -Dstart.steps, and an unset
     * property gives def.
     */
    private fun prop(k: String, def: String = "") = System.getProperty("start.$k") ?: def

    /**
     * Sets up the environment, opens the first Activity and runs the steps. Whatever happened, it
     * then prints the last screen and saves a PNG before any failure is rethrown.
     */
    @Test fun start() {
        // -Dstart.qualifiers sets Robolectric's resource qualifiers before anything is inflated.
        prop("qualifiers").takeIf { it.isNotEmpty() }?.let { RuntimeEnvironment.setQualifiers(it) }
        val app = RuntimeEnvironment.getApplication()
        if (prop("platform", "true") == "true") PlatformStandIn.start()  // the platform stand-in (stubs/platform); -Dstart.platform=false: none
        // Crashes on other threads are printed rather than ending the run, so the steps go on.
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("!! uncaught on ${t.name}: ${e.stackTraceToString()}") }
        ShadowChoreographer.setPaused(true)  // frames run as the clock moves, so an endless animation can't hang idle()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)  // as on a phone
        // a device creates the manifest's providers as the process starts, Robolectric on first use (androidx.startup's attaches
        // ProcessLifecycleOwner, ML Kit's makes the context the QR scanner needs)
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.orEmpty()
            .forEach { app.contentResolver.acquireContentProviderClient(it.authority.substringBefore(';'))?.close() }
        // Used when start.activity is unset.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className
        val cls = prop("activity", launcher ?: "")
        println("start.activity=$cls start.steps=${prop("steps")} [${app.javaClass.name}]")
        val intent = Intent().setClassName(app, cls).apply {
            // start.extras=a=1,b=2 puts the string extras a="1" and b="2". Pieces without '=' are
            // skipped, and a value keeps everything after its first '='.
            prop("extras").split(',').filter { '=' in it }.forEach { putExtra(it.substringBefore('='), it.substringAfter('=')) }
        }
        // The failure is held rather than thrown at once, so the screen at the point of failure is
        // still printed and saved below.
        val crash = runCatching {
            // -1 marks the first Activity as not started for a result.
            open(intent, -1); follow()
            for (step in prop("steps").split(';').map { it.trim() }.filter { it.isNotEmpty() }) {
                // A step without ':' has an empty arg, as with back or idle; click:#ok gives cmd
                // click and arg #ok.
                val cmd = step.substringBefore(':'); val arg = step.substringAfter(':', ""); println("> $step")
                when (cmd) {
                    "click" -> find(arg)?.let { click(it) } ?: menuItems().firstOrNull { it.first.title?.toString() == arg }?.second?.invoke()
                        ?: throw Stop("no visible view or menu item matches '$arg'")
                    "hold" -> generateSequence(find(arg) ?: throw Stop("no visible view matches '$arg'")) { it.parent as? View }
                        .firstOrNull { it.isLongClickable }?.performLongClick() ?: println("  (nothing long-clickable holds '$arg')")
                    "drag" -> drag(find(arg.substringBefore('=')) ?: throw Stop("no visible view matches '$arg'"),
                        arg.substringAfter('=').split(',').map { it.trim().toFloat() })
                    "type" -> (find(arg.substringBefore('=')) as? EditText ?: throw Stop("no visible EditText matches '$arg'")).let { e ->
                        e.requestFocus(); e.onCreateInputConnection(EditorInfo())!!.commitText(arg.substringAfter('='), 1) }  // like an IME
                    "clear" -> (find(arg) as? EditText ?: throw Stop("no visible EditText matches '$arg'")).text.clear()  // as a user deletes it
                    "back" -> if (asked != null) answer(false) else windows().last().let { w ->  // the permission dialog denies; the topmost window: a dialog or popup closes, else the Activity's own back
                        listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP).forEach { w.dispatchKeyEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) } }
                    "wait" -> settle(arg.toLong())  // advances the clock frame by frame, runs due tasks
                    "sleep" -> System.currentTimeMillis().plus(arg.toLong()).let { end ->  // real time, for other threads' work
                        while (System.currentTimeMillis() < end) { Thread.sleep(10); main.idleFor(Duration.ofMillis(10)) } }
                    "idle" -> main.idle()
                    "dump" -> {}
                    "png" -> png(arg)
                    "allow", "deny" -> answer(cmd == "allow")
                    "home" -> { stack.last().takeIf { it.resumed }?.run { ctl.pause().stop(); resumed = false }; away = true
                        println("== the app is in the background"); settle(1000) }  // the process's ON_STOP comes 700 ms after its last Activity stopped
                    "alarms" -> shadowOf(app.getSystemService(AlarmManager::class.java)).let { am ->  // each goes off as if its time came, the earliest first
                        am.scheduledAlarms.sorted().forEach { println("  alarm set for ${DateFormat.getDateTimeInstance().format(it.triggerAtTime)} goes off"); am.fireAlarm(it) } }
                    "push" -> push(arg)
                    "notification" -> notifications.firstOrNull { n -> listOf(Notification.EXTRA_TITLE, Notification.EXTRA_TEXT).any {
                        // Picks the first active notification whose title or text equals the
                        // argument exactly.
                        n.notification.extras.getCharSequence(it)?.toString() == arg } }?.let { n ->  // a tap sends its intent and clears an auto-cancel one
                        n.notification.contentIntent?.send()
                        // Cancelling by tag and id does what the system does for auto-cancel. The
                        // notification then drops from the active list that dump and later steps
                        // read.
                        if (n.notification.flags and Notification.FLAG_AUTO_CANCEL != 0) app.getSystemService(NotificationManager::class.java).cancel(n.tag, n.id)
                    } ?: throw Stop("no notification reads '$arg'")
                    else -> throw Stop("unknown step: $step")
                }
                // Every step is followed by opening and closing what it caused, before the screen
                // is printed.
                follow()
                // Once the last Activity is closed, the remaining steps are not run.
                if (stack.isEmpty()) break
                dump()
            }
        }.exceptionOrNull()
        // A Stop prints only its message; any other failure prints its full trace.
        crash?.let { println(if (it is Stop) "!! ${it.message}" else "!! uncaught: ${it.stackTraceToString()}") }
        if (stack.isEmpty()) println("== no Activity left: the app is closed")
        else if (away) println("== the app is in the background")
        else runCatching { println("== screen of ${activity.javaClass.simpleName}"); dump(); png(prop("png", "target/screen.png")) }
        // Rethrown after the printout so the run fails.
        crash?.let { throw it }
    }

    /** Runs the app for [ms] of clock time, one frame at a time. */
    private fun settle(ms: Long) { main.idle(); repeat((ms / ShadowChoreographer.getFrameDelay().toMillis()).toInt()) { main.idleFor(ShadowChoreographer.getFrameDelay()) } }

    /** Opens what the app started and closes what finished, as Android does, until the screen stays. */
    private fun follow() {
        // Repeats until a pass neither opens nor closes anything, because an Activity just opened
        // can itself start or finish others.
        while (true) {
            // -Dstart.settle sets the clock time run per pass, 500 ms by default.
            settle(prop("settle", "500").toLong())
            // Drains every intent the top Activity started and reverses the list. Each is then
            // opened in turn, so the one returned first ends up on top.
            val started = if (stack.isEmpty()) emptyList() else generateSequence { shadowOf(activity).nextStartedActivityForResult }.toList().reversed()
            // A permission request becomes the simulated system dialog instead of an Activity.
            started.forEach { if (it.intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) ask(it) else open(it.intent, it.requestCode) }
            // Finished ones go once what they started is open (the access screen and the onboarding both end in one pass).
            val gone = stack.filter { it.ctl.get().isFinishing }.takeIf { stack.isEmpty() || shadowOf(activity).peekNextStartedActivityForResult() == null }.orEmpty().onEach { close(it) }
            // Brings back whatever is now on top; this does nothing while a permission dialog
            // waits or the app is in the background.
            resumeTop()
            // A pass that changed nothing means the screen has settled.
            if (started.isEmpty() && gone.isEmpty()) return
        }
    }

    /**
     * Starts an Activity of this app as the task stack would, honouring singleTask, CLEAR_TOP,
     * SINGLE_TOP and NEW_TASK with CLEAR_TASK. It pauses the Activity below before creating the
     * new one and stops it only after the new one has resumed. Intents aimed at other packages are
     * only printed.
     */
    private fun open(i: Intent, requestCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        // Opening anything brings the app back from the home button.
        away = false
        // An explicit component is used as it is; otherwise the intent is resolved. A target
        // outside this package returns after printing.
        val name = (i.component ?: app.packageManager.resolveActivity(i, 0)?.activityInfo?.let { ComponentName(it.packageName, it.name) })
            ?.takeIf { it.packageName == app.packageName }?.className ?: return println("== opens outside the app: Intent { ${i.toShortString(false, true, true, false)} }")  // its address whole
        // A failed lookup counts as not singleTask.
        val singleTask = runCatching { app.packageManager.getActivityInfo(ComponentName(app, name), 0).launchMode }.getOrNull() == ActivityInfo.LAUNCH_SINGLE_TASK
        val flag = { f: Int -> i.flags and f != 0 }
        // NEW_TASK together with CLEAR_TASK: every Activity now on the stack is closed once the
        // new one is open.
        val old = stack.toList().takeIf { flag(Intent.FLAG_ACTIVITY_NEW_TASK) && flag(Intent.FLAG_ACTIVITY_CLEAR_TASK) }
        // Index of the topmost Activity of the same class, or -1.
        val same = stack.indexOfLast { it.ctl.get().javaClass.name == name }
        // Reuse applies whenever an instance exists for singleTask or CLEAR_TOP, but for
        // SINGLE_TOP only when the instance is on top. Example: with A, B, C on the stack, opening
        // B with CLEAR_TOP closes C.
        if (same >= 0 && old == null && (singleTask || flag(Intent.FLAG_ACTIVITY_CLEAR_TOP) || same == stack.lastIndex && flag(Intent.FLAG_ACTIVITY_SINGLE_TOP))) {
            stack.drop(same + 1).forEach { close(it) }  // the ones above it are cleared
            // singleTask or SINGLE_TOP keeps the instance and hands it the intent through
            // onNewIntent.
            if (singleTask || flag(Intent.FLAG_ACTIVITY_SINGLE_TOP)) return println("== new intent to ${name.substringAfterLast('.')}").also {
                stack.last().ctl.newIntent(i); resumeTop() }
            close(stack.last())  // CLEAR_TOP of a standard Activity: it is made anew
        }
        // Only a resumed Activity is paused; one already paused under a dialog stays as it is.
        val below = stack.lastOrNull()?.takeIf { it.resumed }?.also { it.ctl.pause() }
        @Suppress("UNCHECKED_CAST") val ctl = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, i).create()
        val live = !ctl.get().isFinishing  // one that finishes in onCreate is not started
        // visible() attaches its window, so its views are laid out and shown.
        if (live) ctl.start().postCreate(null).resume().visible()
        // Its caller is the Activity that was on top, which close() later hands any result to.
        stack += Shown(ctl, requestCode, stack.lastOrNull()?.ctl?.get(), live)
        println("== opened ${name.substringAfterLast('.')}" + if (requestCode >= 0) " (for result $requestCode)" else "")
        below?.run { this.ctl.stop(); resumed = false }  // the one below, not the new one
        below?.ctl?.get()?.takeIf { app.packageManager.getActivityInfo(it.componentName, 0).flags and ActivityInfo.FLAG_NO_HISTORY != 0 }?.finish()  // noHistory: left, it goes
        // The old task goes only after the new Activity is on the stack, so the stack is never
        // empty in between.
        old?.forEach { close(it) }
    }

    /** A push message as Firebase delivers it (high priority): its receiver's processor queues it and starts the messaging service, which runs it. */
    private fun push(arg: String) {
        val app = RuntimeEnvironment.getApplication()
        // Carries the message the way Firebase's broadcast does, limited to this package.
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").addFlags(Intent.FLAG_RECEIVER_FOREGROUND).setPackage(app.packageName)
            .putExtra("google.message_id", "start-${System.nanoTime()}").putExtra("gcm.n.e", "1")  // a notification message
        // push:title=Hi,body=There puts gcm.notification.title and gcm.notification.body.
        arg.split(',').filter { '=' in it }.forEach { message.putExtra("gcm.notification." + it.substringBefore('='), it.substringAfter('=')) }
        FcmBroadcastProcessor(app).process(message)
        val end = System.currentTimeMillis() + 5000  // the processor starts it on a thread of its own
        var start: Intent? = null
        // Polls for up to 5 s, idling the main looper between tries, until the messaging event's
        // service start shows up; other service starts seen on the way are consumed.
        while (start?.action != "com.google.firebase.MESSAGING_EVENT") {
            if (System.currentTimeMillis() > end) throw Stop("no messaging service was started")
            start = shadowOf(app).nextStartedService ?: null.also { Thread.sleep(10); main.idle() }
        }
        // The service class comes from resolving that intent against the manifest.
        @Suppress("UNCHECKED_CAST") val cls = Class.forName(app.packageManager.resolveService(start, 0).serviceInfo.name) as Class<Service>
        println("== the push message starts ${cls.simpleName}")
        // Runs create and then onStartCommand with flags 0 and start id 1, so the service handles
        // the message.
        Robolectric.buildService(cls, start).create().startCommand(0, 1)
    }

    /** The system's permission dialog opens over the Activity, which is paused under it until it is answered. */
    private fun ask(r: ShadowActivity.IntentForResult) {
        // Only the top Activity can be asking. Pausing it here keeps resumeTop from resuming it
        // until answer clears asked.
        asked = stack.last().also { if (it.resumed) { it.ctl.pause(); it.resumed = false } } to r
        println("== asks for permissions: ${r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString()} (allow / deny)")
    }

    /** As the user answers that dialog: the permissions are granted or denied, and the Activity comes back with the answer. */
    private fun answer(allow: Boolean) {
        // The request is cleared before the answer is delivered, so a second answer fails with
        // Stop.
        val (s, r) = asked ?: throw Stop("no permission request is pending")
        asked = null
        val names = r.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES).orEmpty()
        // The app shadow's grant or deny is what later permission checks in the app read.
        shadowOf(RuntimeEnvironment.getApplication()).run { if (allow) grantPermissions(*names) else denyPermissions(*names) }
        // One result per requested name: all granted or all denied.
        val data = Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS,
            IntArray(names.size) { if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        val a = s.ctl.get()  // Activity's own prefix for a permission answer (REQUEST_PERMISSIONS_WHO_PREFIX)
        // Queued rather than delivered, so the Activity gets the answer as it resumes in follow(),
        // after the dialog has gone.
        results += a to { shadowOf(a).internalCallDispatchActivityResult("@android:requestPermissions:", r.requestCode, Activity.RESULT_OK, data)
            " (permissions ${if (allow) "allowed" else "denied"})" }
    }

    /** A finished or cleared Activity goes with its windows; a result it set waits for its caller to come back. */
    private fun close(s: Shown) {
        // Windows are gathered before destroy, while the Activity's decor view and tokens are
        // still in place.
        val windows = windows(s.ctl.get())
        // A pending permission request from this Activity goes with it.
        if (asked?.first === s) asked = null
        if (s.resumed) s.ctl.pause().stop()
        s.ctl.destroy()
        // Dialog and popup windows still attached are removed at once, so later windows() calls no
        // longer see them.
        windows.forEach { if (it.isAttachedToWindow) WindowManagerGlobal.getInstance().removeView(it, true) }
        stack.remove(s)
        // A result is queued only if the Activity was started for one and its caller is still on
        // the stack.
        val caller = s.caller?.takeIf { c -> s.requestCode >= 0 && stack.any { it.ctl.get() === c } } ?: return
        val code = shadowOf(s.ctl.get()).resultCode; val data = shadowOf(s.ctl.get()).resultIntent
        // Delivered when the caller resumes, with the code and data the closed Activity set
        // through setResult.
        results += caller to { shadowOf(caller).internalCallDispatchActivityResult(null, s.requestCode, code, data); " (result ${s.requestCode}: $code)" }
    }

    /** The top Activity comes back (restart, its results, resume), as under a closed one on a device. */
    private fun resumeTop() = stack.lastOrNull()?.takeIf { !it.resumed && !it.ctl.get().isFinishing && asked == null && !away }?.run {
        // restart() runs onRestart and onStart before the results and onResume, the same order as
        // on a device.
        ctl.restart()
        // Results are matched by identity and removed as they run, so each is delivered once;
        // their texts join into the printed line.
        val got = results.filter { it.first === ctl.get() }.onEach { results.remove(it) }.joinToString("") { it.second() }
        ctl.resume(); resumed = true
        println("== back to ${ctl.get().javaClass.simpleName}$got")
    }

    /** The Activity's window and the windows shown on it since (dialogs, popups), bottom first. */
    private fun windows(a: Activity = activity): List<View> {
        // The window manager's list of root views, in the order the windows were added.
        val all = ReflectionHelpers.getField<List<View>>(WindowManagerGlobal.getInstance(), "mViews").toList()
        val d = a.window.decorView
        // A decor view that has not been added yet is the Activity's only window.
        if (d !in all) return listOf(d)
        val tokens = mutableSetOf(a.window.attributes.token, d.windowToken)  // its dialogs' token, or a window of its own (popups)
        // A later window belongs to the Activity when it is shown and its token is null or already
        // collected. Each match adds its own token, so a popup opened from a dialog is included
        // too.
        return listOf(d) + all.drop(all.indexOf(d) + 1).filter { w ->
            (w.isShown && (w.layoutParams as? WindowManager.LayoutParams)?.token.let { it == null || it in tokens }).also { if (it) tokens += w.windowToken } }
    }

    /**
     * Views with no id, or with an id the resources can't name, print an empty name.
     */
    private fun idName(v: View) = if (v.id == View.NO_ID) "" else
        runCatching { "#" + activity.resources.getResourceEntryName(v.id) }.getOrDefault("")

    /**
     * Depth first, parent before children; a view that isn't shown is skipped together with its
     * whole subtree.
     */
    private fun views(v: View): Sequence<View> = sequence {
        if (v.isShown) { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
    }

    private fun find(sel: String): View? {  // the topmost window first
        // sel@N picks the Nth match, counting from the topmost window: OK@2 skips the first view
        // that reads OK. A plain selector means @1.
        val (s, n) = Regex("(.*)@(\\d+)").matchEntire(sel)?.destructured?.let { (s, n) -> s to n.toInt() } ?: (sel to 1)
        // A #name selector compares resource entry names. Otherwise a TextView's text or any
        // view's contentDescription must equal the selector exactly.
        return windows().asReversed().asSequence().flatMap { views(it) }.filter { v ->
            if (s.startsWith("#")) idName(v) == s else (v as? TextView)?.text?.toString() == s || v.contentDescription?.toString() == s
        }.drop(n - 1).firstOrNull()
    }

    /** As a touch: the nearest clickable view from [v] up takes it; in a list (menus, spinners' lists) the row is the item clicked. */
    private fun click(v: View) {
        var c = v
        // Climbs parents until it reaches a clickable view or a row of an AdapterView; reaching
        // the root without either only prints.
        while (!c.isClickable && c.parent !is AdapterView<*>) c = c.parent as? View ?: return println("  (nothing clickable holds ${v.javaClass.simpleName} ${idName(v)})")
        val list = c.parent as? AdapterView<*>
        when {
            // A non-clickable row is clicked through its list, with its position and item id, as a
            // touch on a list item is.
            !c.isClickable && list != null -> list.getPositionForView(c).let { list.performItemClick(c, it, list.getItemIdAtPosition(it)) }
            !c.isEnabled -> println("  (${c.javaClass.simpleName} ${idName(c)} is disabled)")
            !c.performClick() -> println("  (${c.javaClass.simpleName} ${idName(c)} has no click listener)")
        }
    }

    /** As a finger: down on the centre of [v]'s part in its window, moved by [d] px (as the dump prints them) in 10 moves
     *  16 ms apart, then lifted, sent to that window, so the view's own and nested scrolling take it. */
    private fun drag(v: View, d: List<Float>) {
        // The view's visible part on screen; a view with none can't be touched.
        val at = Rect().takeIf { v.getGlobalVisibleRect(it) } ?: return println("  (${v.javaClass.simpleName} ${idName(v)} lies off the screen)")
        // All the events share this down time, so they form one gesture.
        val down = SystemClock.uptimeMillis()
        // f runs from 0 to 1 and places the pointer that fraction of d from the centre. Example: d
        // = 0,-500 with f = 0.5 puts it 250 px above the centre.
        fun send(action: Int, f: Float) = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
            at.exactCenterX() + d[0] * f, at.exactCenterY() + d[1] * f, 0).let { v.rootView.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, 0f)
        // Moving the looper clock 16 ms between moves lets scrolling and velocity tracking see
        // time pass.
        for (i in 1..10) { main.idleFor(Duration.ofMillis(16)); send(MotionEvent.ACTION_MOVE, i / 10f) }
        send(MotionEvent.ACTION_UP, 1f)
    }

    /** The shown popup menu's items, then the toolbars' menus (action and overflow items), each with its click. */
    private fun menuItems(): List<Pair<MenuItem, () -> Unit>> {
        // Hidden items are left out.
        fun Menu.items() = (0 until size()).map { getItem(it) }.filter { it.isVisible }
        // The latest popup menu counts only while it is showing; its click calls the listener and
        // then dismisses the popup.
        val popup = ShadowPopupMenu.getLatestPopupMenu()?.takeIf { shadowOf(it).isShowing }?.let { p ->
            p.menu.items().map { m -> m to { shadowOf(p).onMenuItemClickListener?.onMenuItemClick(m); p.dismiss() } } }
        // Toolbars in the topmost window come first.
        return popup.orEmpty() + windows().asReversed().flatMap { views(it) }.filterIsInstance<ActionMenuView>().flatMap { bar ->
            bar.menu.items().map { m -> m to { bar.menu.performIdentifierAction(m.itemId, 0); Unit } } }
    }

    /**
     * Prints each window's text views with their size, screen position, class, id and text, then
     * web pages, the menu, and any toast or notification not yet printed. While the app is away,
     * only the toast and notifications are printed.
     */
    private fun dump() {
        if (!away) windows().forEachIndexed { n, w ->
            if (n > 0) println("  -- window ${(w.layoutParams as? WindowManager.LayoutParams)?.title?.toString()?.substringAfterLast('.')}")
            // Empty TextViews are skipped unless they are fields or check boxes, whose hint, error
            // or checked state still shows.
            views(w).filterIsInstance<TextView>().filter { it.text.isNotEmpty() || it is EditText || it is CompoundButton }.forEach { v ->
                val xy = IntArray(2).also { v.getLocationOnScreen(it) }
                val hint = if (v is EditText && v.text.isEmpty()) " hint=\"${v.hint}\"" else ""
                val error = (v as? EditText)?.error?.let { " error=\"$it\"" } ?: ""
                val checked = (v as? CompoundButton)?.let { if (it.isChecked) " [x]" else " [ ]" } ?: ""
                println(String.format("  %-9s %4d,%-4d %-14s %-12s \"%s\"%s%s%s",
                    "${v.width}x${v.height}", xy[0], xy[1], v.javaClass.simpleName, idName(v), v.text, hint, error, checked))
            }
            views(w).filterIsInstance<WebView>().forEach { println("  web page ${idName(it)} loads ${it.url}") }  // WebView draws nothing here
        }
        if (!away) menuItems().takeIf { it.isNotEmpty() }?.let { m -> println("  menu: " + m.joinToString(" ") { "\"${it.first.title}\"" }) }
        // Compared by identity with the last toast printed, so the same toast isn't printed again
        // after each step.
        ShadowToast.getLatestToast()?.takeIf { it !== toast }?.let { toast = it; println("  toast: \"${ShadowToast.getTextOfLatestToast()}\"") }
        // posted.add returns false for a notification already printed, so each one prints once.
        notifications.map { it.notification }.filter { posted.add(it) }.forEach { n ->
            println("  notification: \"${n.extras.getCharSequence(Notification.EXTRA_TITLE)}\" \"${n.extras.getCharSequence(Notification.EXTRA_TEXT)}\"") }
    }

    private fun png(path: String) {  // PixelCopy draws synchronously via HardwareRenderer (shadows); callback is posted
        val d = activity.window.decorView
        // Sized from the decor view, so the PNG has the Activity window's size.
        val bmp = Bitmap.createBitmap(d.width, d.height, Bitmap.Config.ARGB_8888)
        PixelCopy.request(activity.window, bmp, {}, Handler(Looper.getMainLooper()))
        val canvas = Canvas(bmp)
        for (w in windows().drop(1)) {  // dialogs and popups over it, the screen dimmed behind a dialog as on a device
            val lp = w.layoutParams as? WindowManager.LayoutParams
            // dimAmount 0.6 gives alpha 153 over everything drawn so far.
            if (lp != null && lp.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND != 0) canvas.drawColor(Color.argb((lp.dimAmount * 255).toInt(), 0, 0, 0))
            // Gravity places the window by its size and its x and y offsets. Example: CENTER for a
            // 600x400 dialog on a 1080x1920 bitmap puts its top left at 240,760.
            val at = Rect().also { Gravity.apply(lp?.gravity ?: 0, w.width, w.height, Rect(0, 0, bmp.width, bmp.height), lp?.x ?: 0, lp?.y ?: 0, it) }
            canvas.save(); canvas.translate(at.left.toFloat(), at.top.toFloat()); w.draw(canvas); canvas.restore()
        }
        // Missing parent directories are created; PNG is lossless and ignores the quality value.
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("wrote $path (${bmp.width}x${bmp.height})")
    }
}
