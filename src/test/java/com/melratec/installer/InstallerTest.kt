package com.melratec.installer

import android.Manifest.permission
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanRecord
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlevan.braviria.R
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.Screens.next
import com.fenlevan.braviria.Screens.logIn
import com.fenlevan.braviria.Screens.record
import com.fenlevan.braviria.Screens.tap
import com.fenlevan.braviria.Screens.tapCompose
import com.fenlevan.braviria.Screens.tapText
import com.fenlevan.braviria.Screens.texts
import com.fenlevan.braviria.Screens.waitFor
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.StandIn.await
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.launch.LaunchActivity
import com.fenlevan.braviria.ui.login.login.LoginActivity
import com.fenlevan.recyklerview.GenericRecyclerViewAdapter
import com.fenlevan.recyklerview.MultipleSelectionGenericRecyclerView
import com.melratec.installer.diagnosis.debug.DebugActivity
import com.melratec.installer.diagnosis.v3.InstallerDiagnosisSTM100Activity
import com.melratec.installer.diagnosis.v3.stm100.STM100DUUIDS
import com.melratec.installer.guides.series.x.InstallerSeriesXDocViewerActivity
import com.melratec.installer.diagnosis.views.InstallerStepView
import com.melratec.installer.landing.InstallerLandingActivity
import com.melratec.installer.products.InstallerSelectProductsActivity
import com.melratec.installer.products.Product
import com.melratec.installer.products.SharedInstallProductsViewModel
import com.melratec.installer.products.customer.InstallerSelectCustomerViewModel
import com.melratec.installer.products.unit.InstallerAuxActivity
import com.melratec.installer.products.unit.InstallerNewUnitFragment
import com.melratec.installer.views.InstallerFormEditText
import com.melratec.installer.views.InstallerFormSelector
import com.melratec.utils.ExpandableLinearLayout
import com.melratec.utils.getBLEPermissions
import com.melratec.utils.hexToByteArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import java.util.UUID
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

// The installer's jobs, as a fitter taps through them from LaunchActivity against the stand-in
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InstallerTest {

    @Before
    fun startTheStandIn() {
        StandIn.start()
        Screens.startProviders()
    }

    /** Logs the data file's fitter in from LaunchActivity, on to the installer's landing. */
    private fun openLanding(): InstallerLandingActivity {
        val landing = logIn("fitter@example.com", "fitter1234") as InstallerLandingActivity
        waitFor { landing.getString(R.string.installer_landing_installations) in texts(landing) }
        return landing
    }

    /** Opens the landing's section [title]. */
    private fun openSection(title: Int): Activity {
        val landing = openLanding()
        landing.tapText(landing.getString(title))
        return next(landing)!!
    }

    /** Taps each of the shown [rows] in turn, each opening the next list; the last list opened. */
    private fun Activity.walk(vararg rows: String): Activity {
        var screen = this
        for (row in rows) {
            assertTrue(row, waitFor { row in texts(screen) })
            screen.tapText(row)
            screen = next(screen)!!
        }
        return screen
    }

    /** Taps the [which] button of the dialog shown last. */
    private fun tapDialogButton(which: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(which).tap()
    }

    @Test
    fun theLandingLoadsTheInstallersConfiguration() {
        val landing = openLanding()
        val app = RuntimeEnvironment.getApplication() as App
        assertTrue(waitFor { InstallerAppConfigProviderImpl(app.storageProvider).isConfigLoaded() })
        val shown = record(landing)
        assertTrue(shown, landing.getString(R.string.installer_landing_guides) in shown)
        assertEquals(listOf("STM01F", "STM100"), InstallerAppConfigProviderImpl(app.storageProvider).configOptions!!.modules.map { it.title })
    }

    @Test
    fun walksTheSSeriesGuidesToAVariantsOptions() {
        val guides = openSection(R.string.installer_landing_guides)
        val makes = guides.walk(guides.getString(R.string.installer_s_series))
        assertTrue(waitFor { "Volkswagen" in texts(makes) })
        val options = makes.walk("Ford", "Transit", "2020-2024")
        val shown = record(options)
        assertTrue(shown, "S-111" in shown && "Keyless" in shown)
    }

    @Test
    fun offersAnXSeriesVariantsGuideAndRequestsAMissingOne() {
        val guides = openSection(R.string.installer_landing_guides)
        val variants = guides.walk(guides.getString(R.string.installer_x_series), "Car", "Ford", "Focus", "2021")
        assertTrue(waitFor { "1.0 EcoBoost" in texts(variants) })
        record(variants)

        val withGuide = variants.walk("1.5 EcoBoost")
        assertTrue("P-111" in record(withGuide))
        assertEquals(withGuide.getString(R.string.installer_x_series_view), withGuide.findViewById<TextView>(R.id.viewDoc).text)
        // View opens the PDF viewer, which shows the variant's downloaded guide
        withGuide.findViewById<View>(R.id.viewDoc).tap()
        val viewer = next(withGuide) as InstallerSeriesXDocViewerActivity
        assertTrue(waitFor { viewer.findViewById<RecyclerView>(R.id.pdfView).findViewHolderForAdapterPosition(0) != null })
        record(viewer)

        val withoutGuide = variants.walk("1.0 EcoBoost")
        assertEquals(withoutGuide.getString(R.string.installer_x_series_request), withoutGuide.findViewById<TextView>(R.id.viewDoc).text)
        withoutGuide.findViewById<View>(R.id.viewDoc).tap()
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        val sent = withoutGuide.getString(R.string.installer_x_series_request_success_dialog_message)
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text == sent })
    }

    @Test
    fun listsMyInstallationsAndShowsOneOnTheMap() {
        val installations = openSection(R.string.installer_landing_installations)
        assertTrue(waitFor { "LD24ABC" in texts(installations) && "LC23XYZ" in texts(installations) })
        record(installations)
        val map = installations.walk("LC23XYZ")
        assertTrue(waitFor { map.findViewById<TextView>(R.id.indoor4g).text == "4" })
        val shown = record(map)
        assertEquals("DRV", map.findViewById<TextView>(R.id.state).text.toString())
        assertTrue(shown, "2026" in map.findViewById<TextView>(R.id.date).text)
    }

    @Test
    fun registersANewVehicleAndItsDNA() {
        val customers = openSection(R.string.installer_landing_install)
        assertTrue(waitFor { "Demo Fleet Ltd" in texts(customers) })
        customers.tapText("Demo Fleet Ltd")
        val products = next(customers) as InstallerSelectProductsActivity
        assertTrue(waitFor { "LD24ABC" in texts(products) })
        products.findViewById<View>(R.id.selectVehicle).tap()
        tapInDialog(products.getString(R.string.installer_register_products_new_vehicle))

        assertTrue(waitFor { products.findViewById<View>(R.id.vin)?.isLaidOut == true })
        products.findViewById<InstallerFormEditText>(R.id.registration).field.setText("LN26NEW")
        products.findViewById<InstallerFormEditText>(R.id.vin).field.setText("WF0XXXTTGXKA00026")
        products.findViewById<View>(R.id.type).tap()
        tapInDialog(products.getString(R.string.installer_new_vehicle_type_car))
        assertTrue(waitFor { products.findViewById<InstallerFormSelector>(R.id.make).options.isNotEmpty() })
        products.findViewById<View>(R.id.make).tap()
        assertTrue(waitFor { "Tesla" in dialogTexts(ShadowDialog.getLatestDialog()!!) })
        tapInDialog("Ford")
        products.findViewById<InstallerFormEditText>(R.id.model).field.setText("Transit")
        products.findViewById<InstallerFormEditText>(R.id.colour).field.setText("White")
        record(products)
        products.findViewById<View>(R.id.done).tap()

        // the new vehicle takes every product: its DNA, once with a PIN too short
        assertTrue(waitFor { products.findViewById<InstallerFormSelector>(R.id.selectVehicle)?.options?.contains("LN26NEW") == true })
        products.findViewById<View>(R.id.selectVehicle).tap()
        tapInDialog("LN26NEW")
        val list = products.findViewById<MultipleSelectionGenericRecyclerView>(R.id.recyclerView)
        assertTrue(waitFor { list.adapter?.itemCount == 3 })
        record(products)
        // Unit, X-Series and DNA: three cards whose pictures differ
        assertEquals(3, (0 until 3).map { (list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.icon).drawable as BitmapDrawable).bitmap
            .let { b -> IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }.toList() } }.toSet().size)
        val dna = (list.adapter as GenericRecyclerViewAdapter<*, *>).items.indexOfFirst { (it as Product).id == 2L }
        list.findViewHolderForAdapterPosition(dna)!!.itemView.tap()
        products.findViewById<View>(R.id.done).tap()
        assertTrue(waitFor { products.findViewById<View>(R.id.pin)?.isLaidOut == true })
        // a key from the keyboard reaches the code: a doubled last digit deleted
        val code = products.findViewById<InstallerFormEditText>(R.id.code).field
        code.setText("DNA10011")
        code.setSelection(code.length())
        code.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        code.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
        assertEquals("DNA1001", code.text.toString())
        products.findViewById<InstallerFormEditText>(R.id.pin).field.setText("12")
        products.findViewById<View>(R.id.done).tap()
        assertTrue(waitFor { products.getString(R.string.installer_dna_pin_error) in texts(products) })
        products.findViewById<InstallerFormEditText>(R.id.pin).field.setText("1234")
        record(products)
        products.findViewById<View>(R.id.done).tap()
        val viewModel = ViewModelProvider(products)[SharedInstallProductsViewModel::class.java]
        assertTrue(waitFor { viewModel.success.value == true })
        assertTrue(await { viewModel.repository.products("LN26NEW") }.data!!.dna)
    }

    @Test
    fun createsACustomerWithAnAddressLookupAndItsFirstUser() {
        // a fitter in the UK: the phone field's country and the postcode lookup follow the network's country
        val telephony = RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).setNetworkCountryIso("gb")
        val customers = openSection(R.string.installer_landing_install)
        assertTrue(waitFor { "Demo Fleet Ltd" in texts(customers) && "Other Co" in texts(customers) })
        val create = customers.findViewById<TextView>(R.id.done)
        assertEquals(customers.getString(R.string.installer_find_customer_create_customer), create.text.toString())
        create.tap()
        assertTrue(waitFor { customers.findViewById<View>(R.id.brand)?.isLaidOut == true })
        customers.findViewById<InstallerFormEditText>(R.id.name).field.setText("Haulage Ltd")
        customers.findViewById<InstallerFormEditText>(R.id.email).field.setText("haulage@example.com")
        customers.findViewById<ViewGroup>(R.id.phone).editText().setText("7700900789")
        record(customers)
        customers.findViewById<View>(R.id.done).tap()

        // the address, looked up by its postcode; Done once with the postcode emptied
        assertTrue(waitFor { customers.findViewById<View>(R.id.showLookup)?.isShown == true })
        customers.findViewById<View>(R.id.showLookup).tap()
        val lookup = ShadowDialog.getLatestDialog()!!
        lookup.findViewById<InstallerFormEditText>(R.id.postcodeLookup).field.setText("SE1 9RT")
        assertTrue(waitFor { "Flat 1, 30 London Bridge Street, London, Greater London" in dialogTexts(lookup) })
        assertTrue("32 London Bridge Street, London, Greater London" in dialogTexts(lookup))
        tapInDialog("Flat 1, 30 London Bridge Street, London, Greater London")
        val postcode = customers.findViewById<InstallerFormEditText>(R.id.postcode)
        assertEquals("SE1 9RT", postcode.text)
        postcode.field.setText("")
        customers.findViewById<View>(R.id.done).tap()
        val missing = customers.getString(R.string.common_fill_error).replace("_field", postcode.title)
        assertTrue(waitFor { missing in texts(customers) })
        postcode.field.setText("SE1 9RT")
        record(customers)
        customers.findViewById<View>(R.id.done).tap()

        // its first user, filled in from the new customer (once the error banner over the form's top has gone), at the same address
        assertTrue(waitFor { customers.findViewById<View>(R.id.fillIn)?.isShown == true && missing !in texts(customers) })
        customers.findViewById<View>(R.id.fillIn).tap()
        assertTrue(waitFor { customers.getString(R.string.installer_new_customer_email_valid) in texts(customers) })
        record(customers)
        customers.findViewById<View>(R.id.done).tap()
        assertTrue(waitFor { customers.findViewById<InstallerFormEditText>(R.id.address1)?.text == "Flat 1" && customers.findViewById<View>(R.id.done).isLaidOut })
        customers.findViewById<View>(R.id.done).tap()
        val products = next(customers) as InstallerSelectProductsActivity
        val chosen = ViewModelProvider(customers as ViewModelStoreOwner)[InstallerSelectCustomerViewModel::class.java]
        assertEquals("haulage@example.com", chosen.getUserCreated().value!!.email)
        assertEquals(chosen.getCustomerCreated().value!!.customer!!.id, ViewModelProvider(products)[SharedInstallProductsViewModel::class.java].customerId)
    }

    @Test
    fun asksOnceAboutAnExistingCustomerWithTheEmail() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("gb")
        val customers = openSection(R.string.installer_landing_install)
        assertTrue(waitFor { "Demo Fleet Ltd" in texts(customers) })
        customers.findViewById<TextView>(R.id.done).tap()
        assertTrue(waitFor { customers.findViewById<View>(R.id.brand)?.isLaidOut == true })
        customers.findViewById<InstallerFormEditText>(R.id.name).field.setText("Demo Fleet Ltd")
        customers.findViewById<ViewGroup>(R.id.phone).editText().setText("7700900789")
        val email = customers.findViewById<InstallerFormEditText>(R.id.email).field
        email.setText("accounts@example.com")
        email.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.let { "accounts@example.com" in dialogTexts(it) } == true })
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)

        // on to the address and back: the form comes back without asking again
        customers.findViewById<View>(R.id.done).tap()
        assertTrue(waitFor { customers.findViewById<View>(R.id.showLookup)?.isShown == true })
        customers.onBackPressed()
        assertTrue(waitFor { customers.findViewById<View>(R.id.brand)?.isShown == true })
        assertEquals(false, ShadowDialog.getLatestDialog()?.isShowing)
    }

    /** The EditText inside this view. */
    private fun View.editText(): EditText =
        (this as? EditText) ?: (this as ViewGroup).let { group -> (0 until group.childCount).firstNotNullOf { runCatching { group.getChildAt(it).editText() }.getOrNull() } }

    @Test
    fun findsAFreeUnitAfterAnUnknownOneAndCreatesIt() {
        val customers = openSection(R.string.installer_landing_install)
        assertTrue(waitFor { "Other Co" in texts(customers) })
        customers.tapText("Other Co")
        val products = next(customers) as InstallerSelectProductsActivity
        assertTrue(waitFor { products.findViewById<InstallerFormSelector>(R.id.selectVehicle).options.contains("KE25NEW") })
        products.findViewById<View>(R.id.selectVehicle).tap()
        tapInDialog("KE25NEW")
        val list = products.findViewById<MultipleSelectionGenericRecyclerView>(R.id.recyclerView)
        assertTrue(waitFor { list.adapter?.itemCount == 3 })
        val unit = (list.adapter as GenericRecyclerViewAdapter<*, *>).items.indexOfFirst { (it as Product).id == 0L }
        list.findViewHolderForAdapterPosition(unit)!!.itemView.tap()
        products.findViewById<View>(R.id.done).tap()

        // find: an unknown unit first, then a free one
        val unitField = products.getString(R.string.installer_find_unit_hint)
        assertTrue(waitFor { unitField in composeTexts() })
        typeIntoCompose(unitField, "123")
        assertTrue(waitFor { products.getString(R.string.installer_find_unit_not_found) in composeTexts() })
        typeIntoCompose(unitField, "900300")
        val found = products.getString(R.string.installer_find_unit_found).replace("_type", "STM01F")
            .replace("_availability", products.getString(R.string.installer_find_unit_available))
        assertTrue(composeTexts().joinToString("\n"), waitFor { found in composeTexts() })
        record(products)
        products.findViewById<View>(R.id.done).tap()

        // new: its form, with the alarm step that the fitter's dealership may fit
        val module = products.getString(R.string.installer_new_unit_driver_module)
        assertTrue(waitFor { module in composeTexts() })
        assertTrue(waitFor { products.getString(R.string.installer_new_unit_alarm_title).uppercase() in composeTexts() })
        record(products)
        // an aux port's configuration follows the driver module: none chosen yet
        tapCompose(products.getString(R.string.installer_new_unit_aux_0))
        assertTrue(waitFor { products.getString(R.string.installer_new_unit_driver_module_error) in texts(products) })

        // its mounting location, driver module and the module's option, each picked from its menu
        pick(products.getString(R.string.installer_new_unit_description), products.getString(R.string.installer_new_unit_mounting_location_2))
        pick(module, "STM01F")
        pick(products.getString(R.string.installer_new_unit_driver_options), "Standard")
        record(products)

        // Aux 0's configuration, on a screen of its own, offering the module's types: the port made a door, then back
        click(products.getString(R.string.installer_new_unit_aux_0))
        val aux = next(products) as InstallerAuxActivity
        val type = aux.findViewById<InstallerFormSelector>(R.id.typeSelector)
        assertEquals("Aux 0" to "Ignition", aux.title.toString() to type.text)
        press(type)
        assertTrue(stepUntil { dialogTexts(ShadowDialog.getLatestDialog()!!).lines().containsAll(listOf("Ignition", "Door")) })
        press(findText(ShadowDialog.getLatestDialog()!!.window!!.decorView, "Door")!!)
        assertTrue(stepUntil { type.text == "Door" })
        record(aux)
        aux.onBackPressed()
        shadowOf(products).receiveResult(aux.intent, shadowOf(aux).resultCode, shadowOf(aux).resultIntent)
        val form = products.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<InstallerNewUnitFragment>().single()
        assertTrue(stepUntil { form.request.aux0Type == "Door" })

        // created, the port's configuration sent with it
        val done = products.findViewById<View>(R.id.done)
        val at = IntArray(2).also { done.getLocationInWindow(it) }
        touch(done.rootView, at[0] + done.width / 2f, at[1] + done.height / 2f)
        val viewModel = ViewModelProvider(products)[SharedInstallProductsViewModel::class.java]
        assertTrue(stepUntil { viewModel.success.value == true })
        @OptIn(DelicateCoroutinesApi::class)
        val carried = GlobalScope.async(Dispatchers.Unconfined) { viewModel.repository.products("KE25NEW") }
        assertTrue(stepUntil { carried.isCompleted } && carried.getCompleted().data!!.unit)
        assertEquals(listOf("Door", "Trigger", "Door"), form.request.run { listOf(aux0Type, aux0Config1, aux1Type) })
    }

    /**
     * Runs the main looper's tasks one at a time until [done] holds. Once a Material drop-down's menu has opened, frames
     * keep being asked for (with no state written: not the form's doing), and Robolectric's vsync moves its clock on by
     * a frame and runs the next frame at once, so idling (which runs until nothing is due) never ends.
     */
    private fun stepUntil(done: () -> Boolean): Boolean {
        val deadline = System.currentTimeMillis() + 30_000
        val looper = shadowOf(Looper.getMainLooper())
        while (System.currentTimeMillis() < deadline) {
            if (done()) return true
            if (looper.nextScheduledTaskTime.toMillis() != 0L) looper.runOneTask() else Thread.sleep(5)
        }
        return false
    }

    /** A finger's tap at ([x], [y]) in the window of [root], with no idling after it (see [stepUntil]). */
    private fun touch(root: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger's tap on [view], with no idling after it (see [stepUntil]). */
    private fun press(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        touch(view.rootView, at[0] + view.width / 2f, at[1] + view.height / 2f)
    }

    /** The shown, laid out text view under [root] that shows [text]. */
    private fun findText(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text && root.isShown && root.isLaidOut -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { findText(root.getChildAt(it), text) }
        else -> null
    }

    /** Runs the click action that a tap on this Compose node (or the nearest one taking clicks) runs. */
    private fun SemanticsNode.click() {
        var node: SemanticsNode? = this
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Taps the Compose button showing [text], with no idling after it (see [stepUntil]). */
    private fun click(text: String) = composeNodes().first { text in it.texts() }.click()

    /**
     * Opens the menu of the Compose drop-down titled [title] and picks [option] in it, each through the click action
     * that a tap runs.
     */
    private fun pick(title: String, option: String) {
        composeField(title).click()
        val row = { composeNodes().lastOrNull { option in it.texts() && !it.config.contains(SemanticsProperties.EditableText) } }
        assertTrue(composeTexts().joinToString("\n"), stepUntil { row() != null })
        row()!!.click()
        assertTrue(stepUntil { composeField(title).config.getOrNull(SemanticsProperties.EditableText)?.text == option && row() == null })
    }

    /** The phone's Bluetooth adapter. */
    private fun bluetooth() = (RuntimeEnvironment.getApplication().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter

    /** Opens Diagnostics on a phone with Bluetooth LE switched on, where the fitter has allowed Bluetooth and location: its scan runs. */
    /** Opens the install steps of tracker 900012 at [mac], being fitted and checking the network: battery and ignition pass. */
    private fun openTrackersInstallSteps(mac: String): Activity {
        val diagnosis = openDiagnostics()
        advertise(mac, "0AFF728319F00DBBAC0000".hexToByteArray())
        assertTrue(waitFor { "900012" in texts(diagnosis) })
        diagnosis.tapText(texts(diagnosis).lines().first { "900012" in it })
        // the steps follow the tracker's next advertisement (a tracker advertises over and over)
        advertise(mac, "0AFF728319F00DBBAC0000".hexToByteArray())
        assertTrue(waitFor { diagnosis.findViewById<InstallerStepView>(R.id.stepBattery)?.status == true })
        return diagnosis
    }

    private fun openDiagnostics(): Activity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(bluetooth()).setEnabled(true)
        shadowOf(app).grantPermissions(*getBLEPermissions().toTypedArray())
        val diagnosis = openSection(R.string.installer_landing_diagnostics)
        assertTrue(waitFor { shadowOf(bluetooth().bluetoothLeScanner).scanCallbacks.isNotEmpty() })
        return diagnosis
    }

    /** The unit at [mac] advertises [data] (its scan record), and the scan hears it. */
    private fun advertise(mac: String, data: ByteArray) {
        val seen = ScanResult(bluetooth().getRemoteDevice(mac), ScanRecord.parseFromBytes(data), -50, SystemClock.elapsedRealtimeNanos())
        shadowOf(bluetooth().bluetoothLeScanner).scanCallbacks.forEach { it.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, seen) }
    }

    @Test
    fun scansForTrackersAndAnSTM100() {
        val diagnosis = openDiagnostics()
        assertTrue(shadowOf(diagnosis).lastRequestedPermission.requestedPermissions.contains(permission.BLUETOOTH_SCAN))

        // two trackers advertise (their MAC's last 3 bytes are their id, repeated in the data), and an STM100 by its name
        advertise("E0:40:00:0A:C0:11", "0AFF2C833CF00AC0110000".hexToByteArray())
        advertise("E0:40:00:0D:BB:AC", "0AFF2C833CF00DBBAC0000".hexToByteArray())
        val name = "STM100_900103_A"
        advertise("E0:40:00:0D:BB:A7", byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray())
        assertTrue(texts(diagnosis), waitFor { "704529" in texts(diagnosis) && "900012" in texts(diagnosis) && "****900103 (STM100)" in texts(diagnosis) })
        record(diagnosis)
    }

    @Test
    fun theDebugScreensScanStopsWhenItCloses() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(bluetooth()).setEnabled(true)
        shadowOf(app).grantPermissions(*getBLEPermissions().toTypedArray())
        val debug = Robolectric.buildActivity(DebugActivity::class.java).setup()
        assertTrue(shadowOf(bluetooth().bluetoothLeScanner).scanCallbacks.isNotEmpty())

        debug.pause().stop().destroy()
        assertTrue(shadowOf(bluetooth().bluetoothLeScanner).scanCallbacks.isEmpty())
    }

    @Test
    fun diagnosesAnSTM100FromItsAnswers() {
        // the scan finds the STM100 900103 (by its name), which the fitter chooses
        val diagnosis = openDiagnostics()
        val mac = "E0:40:00:0D:BB:A7"
        val name = "STM100_900103_A"
        advertise(mac, byteArrayOf((name.length + 1).toByte(), 0x09) + name.toByteArray())
        assertTrue(waitFor { "****900103 (STM100)" in texts(diagnosis) })
        diagnosis.tapText(texts(diagnosis).lines().first { "900103" in it })
        val stm100 = next(diagnosis) as InstallerDiagnosisSTM100Activity

        // the unit's GATT side: its UART service, a characteristic the app writes commands to and one notifying the answers
        val unit = bluetooth().getRemoteDevice(mac)
        assertTrue(waitFor { shadowOf(unit).bluetoothGatts.isNotEmpty() })
        val appsGatt = shadowOf(unit).bluetoothGatts.first()
        val gatt = shadowOf(appsGatt)
        val answering = BluetoothGattCharacteristic(STM100DUUIDS.readCharacteristicUUID, BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ)
        answering.addDescriptor(BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), BluetoothGattDescriptor.PERMISSION_WRITE))
        gatt.addDiscoverableService(BluetoothGattService(STM100DUUIDS.writableServiceUUID, BluetoothGattService.SERVICE_TYPE_PRIMARY).apply {
            addCharacteristic(BluetoothGattCharacteristic(STM100DUUIDS.writeCharacteristicUUID, BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE))
            addCharacteristic(answering)
        })
        gatt.allowCharacteristicNotification(answering)
        gatt.setRssi(-60)
        gatt.notifyConnection(mac)
        assertTrue(texts(stm100), waitFor { "Connected - retrieving data" in texts(stm100) })

        // the app's poll (15 s after the screen opened) logs in and asks for IO, version, status, GPS and battery; the unit
        // notifies its answer to the command written last (again until the next one): battery and ignition on, a GSM signal
        // of 5, no satellite fix yet
        val answers = mapOf("sec_login" to "SECSTAT:1", "getio" to "DI1:1 DO1:0 DO2:0", "getver" to "Ver:2.1 IMEI:356938035643809",
            "getstatus" to "Signal: 5 GPRS: 1 Data Link: 1", "getgps" to "GPS:0 Sat:3", "battery" to "BatState: 1 ChargerIC: OK ExtV: 12600")
        assertTrue(texts(stm100), waitFor {
            val asked = String(gatt.latestWrittenBytes ?: byteArrayOf())
            answers.entries.firstOrNull { it.key in asked }?.let { (_, answer) ->
                answering.value = answer.toByteArray()
                gatt.gattCallback.onCharacteristicChanged(appsGatt, answering, answering.value)
            }
            "Unit 356938035643809" in texts(stm100)
        })
        assertTrue("Connected" in texts(stm100).lines())
        fun steps() = listOf(R.id.stepBattery, R.id.stepIgnition, R.id.stepGSM, R.id.stepSatellite).map { stm100.findViewById<InstallerStepView>(it).status }
        assertEquals(listOf(true, true, true, false), steps())
        record(stm100)

        // its details: the vehicle's battery (in mV), the internal one, ignition, GSM, GPS and its satellites
        stm100.findViewById<View>(R.id.moreDetails).tap()
        assertTrue(texts(stm100), "12.6V\nInternal battery\nOK\nIgnition\nOn\nMobile network\nOn\nInternal GPS\nWaiting for GPS\nInternal GPS satellites\n3" in texts(stm100))
        record(stm100)
    }

    @Test
    fun followsATrackersInstallStepsToTheirEnd() {
        // a tracker being fitted (state install, checking the network): battery and ignition pass, no network or satellite fix yet
        val mac = "E0:40:00:0D:BB:AC"
        val diagnosis = openTrackersInstallSteps(mac)
        fun steps() = listOf(R.id.stepBattery, R.id.stepIgnition, R.id.stepGSM, R.id.stepSatellite).map { diagnosis.findViewById<InstallerStepView>(it).status }
        assertEquals(listOf(true, true, false, false), steps())
        record(diagnosis)

        // online with a fix, waiting for the server's hello: that step shows, not passed
        advertise(mac, "0AFF73833DF00DBBAC0000".hexToByteArray())
        assertTrue(waitFor { diagnosis.findViewById<View>(R.id.stepServer1).isShown })
        assertEquals(listOf(true, true, true, true), steps())
        assertEquals(false, diagnosis.findViewById<InstallerStepView>(R.id.stepServer1).status)
        record(diagnosis)

        // set: the install is complete
        advertise(mac, "0AFF1C833DF00DBBAC0000".hexToByteArray())
        assertTrue(waitFor { diagnosis.getString(R.string.install_completed) in texts(diagnosis) })
        record(diagnosis)
    }

    @Test
    fun showsATrackersDetailsAndSearchesItsFobs() {
        // a tracker at its install steps: battery and ignition pass, no network yet
        val diagnosis = openTrackersInstallSteps("E0:40:00:0D:BB:AC")

        // its details, on a screen of their own
        diagnosis.findViewById<View>(R.id.moreDetails).tap()
        assertTrue(texts(diagnosis), waitFor { diagnosis.title == diagnosis.getString(R.string.more_details_title) && "ON" in texts(diagnosis).lines() })
        val details = record(diagnosis)
        assertTrue(details, "State\nINSTALL\nVehicle battery\n13.1V\nIgnition\nON\nMobile network\nSEARCHING" in details)

        // its fobs: the two registered to it at the stand-in, of which the scan hears one, and another fob the scan hears
        advertise("86:00:07:8C:A6:2D", "03FF2C83".hexToByteArray())
        advertise("86:00:07:8C:A6:99", "03FF2C83".hexToByteArray())
        diagnosis.findViewById<View>(R.id.openFobs).tap()
        fun fobs(list: Int) = diagnosis.findViewById<RecyclerView>(list).let { rows -> (0 until rows.childCount).map { rows.getChildAt(it) } }
            .associate { it.findViewById<TextView>(R.id.title).text.toString() to it.findViewById<View>(R.id.foundIcon).isShown }
        assertTrue(texts(diagnosis), waitFor { fobs(R.id.vtsRecyclerView).size == 2 && fobs(R.id.fobsrecyclerView).size == 1 })
        assertEquals(mapOf("Fob 078CA62D" to true, "Fob 078CA62E" to false), fobs(R.id.vtsRecyclerView))
        assertEquals(setOf("Fob 078CA699"), fobs(R.id.fobsrecyclerView).keys)
        val shown = record(diagnosis)
        assertTrue(shown, diagnosis.getString(R.string.fob_search_title).replace("_tracker", "900012") in shown)

        // back: to the details, then to the install steps
        diagnosis.onBackPressed()
        assertTrue(waitFor { diagnosis.title == diagnosis.getString(R.string.more_details_title) })
        diagnosis.onBackPressed()
        assertTrue(waitFor { diagnosis.title == diagnosis.getString(R.string.install_title) && diagnosis.findViewById<View>(R.id.stepBattery)?.isShown == true })
    }

    /** The Compose nodes of every window shown (screens, dialogs, menus). */
    private fun composeNodes(): List<SemanticsNode> {
        val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
        @Suppress("UNCHECKED_CAST")
        val names = global.javaClass.getMethod("getViewRootNames").invoke(global) as Array<String>
        val found = mutableListOf<SemanticsNode>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is ViewRootForTest) view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).forEach { found += it }
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        names.forEach { collect(global.javaClass.getMethod("getRootView", String::class.java).invoke(global, it) as View) }
        return found
    }

    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
        listOfNotNull(config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The texts that the Compose views shown draw. */
    private fun composeTexts() = composeNodes().flatMap { it.texts() }

    /** The Compose field below the title [title]. */
    private fun composeField(title: String): SemanticsNode {
        val label = composeNodes().first { title in it.texts() && !it.config.contains(SemanticsProperties.EditableText) }
        return composeNodes().filter { it.config.contains(SemanticsProperties.EditableText) && it.boundsInWindow.top >= label.boundsInWindow.top }
            .minBy { it.boundsInWindow.top }
    }

    /** Types [text] into the Compose field titled [title], as the keyboard sets its text. */
    private fun typeIntoCompose(title: String, text: String) {
        composeField(title).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor { true }
    }

    /** The texts that [dialog] shows. */
    private fun dialogTexts(dialog: Dialog): String {
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(dialog.window!!.decorView)
        return texts.joinToString("\n")
    }

    /** Taps the text [text] that the dialog shown last shows: the touch goes to whatever lies there. */
    private fun tapInDialog(text: String) {
        waitFor { findText(ShadowDialog.getLatestDialog()!!.window!!.decorView, text) != null }
        findText(ShadowDialog.getLatestDialog()!!.window!!.decorView, text)!!.tap()
    }
}
