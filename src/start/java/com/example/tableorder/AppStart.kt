/*
 * Runs the whole app as one Robolectric test. start brings up ApiStub and opens the activity named
 * by the launch intent. For each step it acts, waits with settle, opens any activity the step
 * started, and prints the latest toast and the visible views. One activity and its controller are
 * tracked at a time, and menu steps act on that activity. find, printScreen, back and the
 * screenshot look across every shown window, so dialogs and sheets above the activity count too.
 */
package com.example.tableorder

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.github.mikephil.charting.charts.PieChart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import restaurantapi.ApiStub
import java.io.File

/**
 * The app's start (mvn test -Pstart): opens the launcher activity under Robolectric against the
 * API stand-in, plays the steps given in -Dsteps as a user would, prints what the screen shows
 * after each and saves a screenshot of the end in target/screen.png.
 *
 * Steps, separated by ';': "type ID TEXT", "click ID", "select ID POSITION" (a spinner),
 * "menu ID" (the action bar's menu), "back" (the back key, on the window on top). ID is a view id's name, with "#N" for the N-th such view
 * (from 0) on the screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp-mdpi")
class AppStart {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is always the activity last opened through open; menu steps and the check for started
     * activities read it.
     */
    private lateinit var activity: Activity
    /**
     * It is null only before the first open, and it is kept so the previous activity can be shut
     * down.
     */
    private var controller: ActivityController<out Activity>? = null

    @Test
    fun start() {
        ApiStub.start()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        open(launch)
        println("== start")
        printScreen()
        // A missing or empty steps property gives no steps, so only the start screen is printed;
        // blank pieces, such as after a trailing ';', are dropped.
        for (step in System.getProperty("steps", "").split(";").map { it.trim() }.filter { it.isNotEmpty() }) {
            // A limit of 3 keeps spaces inside a type step's text: "type search_view Red Wine"
            // gives "type", "search_view" and "Red Wine". A type step with no text clears the
            // field.
            val words = step.split(" ", limit = 3)
            // The toast is cleared so that the one printed after this step was raised by this
            // step.
            ShadowToast.reset()
            when (words[0]) {
                "menu" -> shadowOf(activity).clickMenuItem(id(words[1]))
                "back" -> windows().last().let { top ->
                    for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
                        // The back key is sent as a down and then an up, like one key press, to
                        // the last shown window, such as an open dialog, and not the activity
                        // under it.
                        top.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
                    }
                }
                "type" -> when (val view = find(words[1])) {
                    is SearchView -> view.setQuery(words.getOrElse(2) { "" }, false)
                    else -> (view as EditText).setText(words.getOrElse(2) { "" })
                }
                "select" -> (find(words[1]) as Spinner).setSelection(words[2].toInt())
                "click" -> {
                    var view = find(words[1])
                    // This climbs to the nearest ancestor that handles clicks. It stops at a
                    // CompoundButton, which toggles itself, or at the window root. So a label
                    // inside a clickable row clicks the row.
                    while (!view.hasOnClickListeners() && view !is CompoundButton && view.parent is View) {
                        view = view.parent as View
                    }
                    view.performClick()
                }
                else -> error("Unknown step: $step")
            }
            settle()
            // Only one started activity is taken per step, and only after settle, so the screen
            // that started it has had time to finish.
            shadowOf(activity).nextStartedActivity?.let { open(it) }
            println("== $step")
            ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
            printScreen()
        }
        saveScreenshot(File("target/screen.png"))
    }

    @Suppress("UNCHECKED_CAST")
    private fun open(intent: android.content.Intent) {
        // The class is loaded by name from the intent's explicit component, so an intent without a
        // component fails here.
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        // The activity that started this one and finished goes away, as on a device.
        if (controller != null && activity.isFinishing) controller!!.pause().stop().destroy()
        // setup takes the new activity through create, start and resume and makes it visible.
        controller = Robolectric.buildActivity(type, intent).setup()
        activity = controller!!.get()
        settle()
    }

    /** Lets the app run for a moment, so that answers from the API arrive and are shown. */
    private fun settle() {
        // Forty rounds of 25 ms give about a second of real time. Volley's answers come from other
        // threads and reach the main looper only while it is idled.
        repeat(40) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
    }

    private fun windows(): List<View> {
        val global = WindowManagerGlobal.getInstance()
        // Only shown roots are kept, in the window manager's order, and the last one is taken as
        // the topmost.
        return global.viewRootNames.map { global.getRootView(it) }.filter { it.isShown }
    }

    /**
     * getIdentifier returns 0 for an unknown name, and that is reported here instead of searching
     * for id 0.
     */
    private fun id(name: String) = app.resources.getIdentifier(name, "id", app.packageName)
        .also { require(it != 0) { "No view id $name" } }

    /** The view with the given id, the top window first. */
    private fun find(target: String): View {
        // For example, "add_to_cart_button#2" looks up add_to_cart_button and takes the third
        // match.
        val id = id(target.substringBefore("#"))
        val found = mutableListOf<View>()
        fun collect(view: View) {
            // Hidden views and everything under them are skipped, so the index counts only views
            // on the screen.
            if (!view.isShown) return
            if (view.id == id) found.add(view)
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        // The top window is searched first, so #0 is the first match in the topmost window that
        // has one.
        windows().reversed().forEach { collect(it) }
        // Without "#", substringAfter returns "0", so the first match is used.
        return found.getOrNull(target.substringAfter("#", "0").toInt()) ?: error("No view $target on the screen")
    }

    private fun printScreen() {
        fun describe(view: View, depth: Int) {
            if (!view.isShown) return
            // Only ids in the app's own 0x7f package get a name printed; other ids print without
            // one.
            val name = if (view.id > 0 && view.id ushr 24 == 0x7f) app.resources.getResourceEntryName(view.id) else ""
            val what = when (view) {
                is SearchView -> "[${view.query}]"
                is EditText -> "[${view.text.ifEmpty { view.hint ?: "" }}]"
                is CompoundButton -> (if (view.isChecked) "(x) " else "( ) ") + view.text
                is TextView -> view.text.toString()
                is Spinner -> "<${view.selectedItem?.let { (it as? com.example.tableorder.models.ServiceTable)?.tbl_no ?: it } ?: ""}>"
                is ImageButton -> "{${view.contentDescription ?: name}}"
                is PieChart -> "(chart: ${view.centerText.toString().replace("\n", " ")})"
                else -> ""
            }
            // A view with nothing to show gets no line, but its children are still walked one
            // level deeper.
            if (what.isNotBlank()) println("  ".repeat(depth) + (if (name.isNotEmpty()) "$name: " else "") + what)
            // A SearchView's inner views are not walked, because its query was already printed.
            if (view is ViewGroup && view !is SearchView) (0 until view.childCount).forEach { describe(view.getChildAt(it), depth + 1) }
        }
        windows().forEachIndexed { index, root ->
            println("-- window $index")
            describe(root, 0)
        }
    }

    private fun saveScreenshot(file: File) {
        val metrics = app.resources.displayMetrics
        // The bitmap is the display's size. With the mdpi qualifier one dp is one pixel, so it is
        // 400 by 800.
        val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for (root in windows()) {
            val location = IntArray(2)
            // Each window is drawn at its own screen position, and later windows in windows() are
            // drawn over earlier ones.
            root.getLocationOnScreen(location)
            canvas.save()
            canvas.translate(location[0].toFloat(), location[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        // PNG is lossless, so the quality argument of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
