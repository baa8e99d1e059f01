package com.fenlevan.braviria

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.getAllSemanticsNodes
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.braviria.ui.menu.MenuActivity
import com.google.firebase.provider.FirebaseInitProvider
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsActivity
import com.melratec.braviria.feature.vehicles.vehicle.VehicleActivity
import com.melratec.utils.ExpandableLinearLayout
import java.io.File
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Drives the app from screen to screen as Android would, and writes what each screen shows, its
 * texts and a PNG drawn through Robolectric's native graphics, under target/screens.
 */
object Screens {
    /**
     * Relative to the working directory the tests run in.
     */
    private val folder = File("target/screens")
    private var count = 0

    /**
     * Starts Firebase's content provider, which Android creates from the manifest at start and Robolectric doesn't.
     * Android also gives every process a default handler of uncaught exceptions; Crashlytics ends the JVM without one.
     */
    fun startProviders() {
        // Installed only when none is set, so a handler set by the test runner stays in place.
        if (Thread.getDefaultUncaughtExceptionHandler() == null)
            Thread.setDefaultUncaughtExceptionHandler { thread, error -> System.err.println("Uncaught in $thread: $error"); error.printStackTrace() }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.fenlevan.braviria.firebaseinitprovider")
    }

    /** Idles the main looper until [done] holds, for results that the stand-in answers later. */
    fun waitFor(done: () -> Boolean): Boolean {
        // Gives up after 30 s of wall time. Callers get false, not an exception.
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            // Moves the main looper's clock 50 ms per round so delayed posts run. The sleep gives
            // background threads time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /**
     * A finger's tap, down and up, sent to the window at the view's centre on screen, as a finger makes it:
     * a view that lies over this one takes the tap.
     */
    fun View.tap() {
        // Window coordinates, the ones the root view's dispatchTouchEvent expects.
        val at = IntArray(2).also { getLocationInWindow(it) }
        val x = at[0] + width / 2f
        val y = at[1] + height / 2f
        val now = SystemClock.uptimeMillis()
        rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up comes 50 ms after the down, short enough to count as a tap.
        rootView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Runs the click that the up posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the shown text [text], through the nearest view that takes clicks (a button that handles its own touches too). */
    fun Activity.tapText(text: String) {
        fun find(view: View): View? = when {
            // Only exact text in a shown view matches, and the first match in child order wins.
            view is TextView && view.text.toString() == text && view.isShown -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(window.decorView)
        if (view == null) {
            // Shown by Compose: the finger lands on the centre of the node showing the text (or an icon described so)
            val bounds = composeNodes(window.decorView).last {
                it.shownText() == text || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true
            }.boundsInWindow
            return tapAt(window.decorView, bounds.center.x, bounds.center.y)
        }
        // Climbs from the text to the nearest clickable ancestor. view!! throws when there is
        // none.
        while (view != null && !view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View
        view!!.tap()
    }

    /** A finger's tap at ([x], [y]) in the window of [root]. */
    fun tapAt(root: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A finger's swipe to the left from ([x], [y]) in the window of [root] over [distance] pixels, in steps, with the
     * screen drawn after each step as Android would (list rows draw their swipe buttons while they move).
     */
    fun swipeLeft(root: View, x: Float, y: Float, distance: Float) {
        val start = SystemClock.uptimeMillis()
        // Each side is at least 1 px because createBitmap rejects a zero size, for example before
        // layout.
        val canvas = Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0))
        // 20 moves 16 ms apart cover the distance evenly. With 400 px, step 5 is at x - 100.
        for (step in 1..20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, MotionEvent.ACTION_MOVE, x - distance * step / 20, y, 0))
            root.draw(canvas)
        }
        // The up lands at the full distance at 400 ms, after the last move at 320 ms.
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 400, MotionEvent.ACTION_UP, x - distance, y, 0))
        // Idles the looper once so the settling work that was posted runs before the final draw.
        waitFor { true }
        root.draw(canvas)
    }

    /** The Compose semantics nodes under [view], unmerged, in drawing order. */
    fun composeNodes(view: View): List<SemanticsNode> {
        val nodes = mutableListOf<SemanticsNode>()
        fun collect(node: SemanticsNode) {
            nodes += node
            node.children.forEach { collect(it) }
        }
        when {
            // A hidden view adds no nodes, and neither do its children.
            !view.isShown -> Unit
            // The descent stops at a Compose root, whose nodes come from its semantics rather than
            // from child views.
            view is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
            view is ViewGroup -> for (i in 0 until view.childCount) nodes += composeNodes(view.getChildAt(i))
        }
        return nodes
    }

    /** The text a Compose node shows (or a field holds), or null. */
    fun SemanticsNode.shownText(): String? =
        (config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
            ?: config.getOrNull(SemanticsProperties.EditableText)?.text)?.takeIf { it.isNotBlank() }

    /** Types [value] into the Compose text field tagged [tag], as a keyboard would. */
    fun Activity.typeInto(tag: String, value: String) {
        val field = composeNodes(window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        // Runs the field's SetText action directly, and throws when the node has none.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Hands the result that this screen finished with back to the [caller] that started it for one, as Android does. */
    fun Activity.returnTo(caller: Activity) {
        // Waits for finish, so that the result code and the result intent are set.
        waitFor { isFinishing }
        shadowOf(caller).receiveResult(intent, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The login screen that LaunchActivity routes to with nothing stored. */
    fun openLogin(): LoginActivity = next(Robolectric.buildActivity(LaunchActivity::class.java).setup().get()) as LoginActivity

    /** Types [email] and taps Log in, then types [password] into the field that opens and taps Log in again. */
    fun LoginActivity.logIn(email: String, password: String) {
        findViewById<EditText>(R.id.email).setText(email)
        findViewById<View>(R.id.login).tap()
        waitFor { !findViewById<ExpandableLinearLayout>(R.id.passwordContainer).isCollapsed }
        findViewById<EditText>(R.id.password).setText(password)
        findViewById<View>(R.id.login).tap()
    }

    /** Logs [email] in from LaunchActivity: the screen that the launch screen routes to after the login. */
    fun logIn(email: String, password: String): Activity = openLogin().let { it.logIn(email, password); next(next(it)!!)!! }

    /** The details of the vehicle whose row in the Vehicles tab shows [name] (its alias or registration). */
    fun MenuActivity.openSalesCarsDetails(name: String = "Sales Car"): VehicleDetailsActivity {
        waitFor { getString(R.string.menu_vehicles) in texts(this) }
        // The tab, unless the list shows already (its title also reads Vehicles)
        if (name !in texts(this)) tapText(getString(R.string.menu_vehicles))
        waitFor { name in texts(this) }
        // Taps the whole line that holds the name, because tapText matches a view's full text.
        tapText(texts(this).lines().first { name in it })
        return next(this) as VehicleDetailsActivity
    }

    /** The vehicle map that the details' right button opens, locating the vehicle. */
    fun VehicleDetailsActivity.openVehicleMap(): VehicleActivity {
        waitFor { findViewById<View>(R.id.rightContainer)?.isShown == true }
        findViewById<View>(R.id.rightContainer).tap()
        return next(this) as VehicleActivity
    }

    /** The next screen that [activity] started, created and resumed. */
    fun next(activity: Activity): Activity? {
        var intent: android.content.Intent? = null
        // Reading nextStartedActivity removes that intent, so each started screen is opened only
        // once.
        waitFor { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        val started = intent ?: return null
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(started.component!!.className) as Class<Activity>
        // Kept so that closeAll can tear it down.
        return Robolectric.buildActivity(type, started).also { opened += it }.setup().get()
    }

    /** Picks [first] to [last] of [month] (0 for January) in [year] in the start, then the end date dialog. */
    fun AppCompatActivity.pickRange(year: Int, month: Int, first: Int, last: Int) {
        var picker: DatePickerDialog? = null
        for (day in listOf(first, last)) {
            // The dialog just used is left out, so the second round waits for the end date dialog.
            val previous = picker
            waitFor { supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().lastOrNull { it.isResumed && it !== previous }?.also { picker = it } != null }
            // Months count from 0, as in Calendar.
            picker!!.onDayOfMonthSelected(year, month, day)
            picker!!.requireView().findViewById<View>(R.id.mdtp_ok).tap()
        }
    }

    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<out Activity>>()

    /**
     * Closes the screens that [next] opened, last first, as leaving the app does. The app's
     * singletons outlive a test (one sandbox runs a class's tests), so the menu's tab fragments
     * are free again for the next test's menu.
     */
    fun closeAll() {
        // The newest screen goes first. runCatching keeps one failing teardown from stopping the
        // rest.
        opened.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        opened.clear()
    }

    /** The texts that [activity] shows, passwords left out. */
    fun texts(activity: Activity): String {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            // Password fields are found by input type, so their text never reaches the output.
            val password = view is TextView && view.inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0
            if (view is TextView && !password && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewRootForTest) composeNodes(view).mapNotNullTo(texts) { it.shownText() }
            else if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(activity.window.decorView)
        return texts.joinToString("\n")
    }

    /** Writes the texts shown, with a PNG of the screen, as NN-ActivityName. */
    fun record(activity: Activity): String {
        val root = activity.window.decorView
        val texts = texts(activity)
        folder.mkdirs()
        // Numbered in call order across the run, for example the third record, of MenuActivity,
        // gives 03-MenuActivity.
        val name = "%02d-%s".format(++count, activity.javaClass.simpleName)
        File(folder, "$name.txt").writeText(texts + "\n")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // PNG is lossless, so the quality of 100 has no effect.
        File(folder, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return texts
    }

    /**
     * The semantics nodes, merged as a user reads them, of the Compose views under [root], or in every window shown when
     * null (a Compose dialog has a window of its own); those on screen only (a pager's other pages lie beside it).
     */
    fun mergedComposeNodes(root: View? = null): List<SemanticsNode> {
        val roots = root?.let { listOf(it) } ?: run {
            // WindowManagerGlobal is not public API. It is reached by reflection to list every
            // window's root, dialogs included.
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
            names.map { global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View }
        }
        fun owners(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { owners(group.getChildAt(it)) } } ?: emptyList())
        return roots.filter { it.isShown }.flatMap(::owners).flatMap { owner ->
            owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
                .filter { it.boundsInWindow.left >= 0f && it.boundsInWindow.left < owner.view.width }
        }
    }

    /** The texts a Compose node shows (its own and merged ones, an edited field's). */
    fun SemanticsNode.text() = listOfNotNull(config.getOrNull(SemanticsProperties.Text)?.joinToString("\n") { it.text },
        config.getOrNull(SemanticsProperties.EditableText)?.text).joinToString("\n")

    fun composeTexts(root: View? = null) = mergedComposeNodes(root).joinToString("\n") { it.text() }

    /** Taps the Compose node that shows [text], through the nearest one that takes clicks (its click action, which a tap runs). */
    fun tapCompose(text: String, root: View? = null) {
        // Takes the first node whose text contains the given text, not only one that equals it.
        var node: SemanticsNode? = mergedComposeNodes(root).first { text in it.text() }
        // Climbs to the nearest ancestor that has a click action. node!! throws when none has one.
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
