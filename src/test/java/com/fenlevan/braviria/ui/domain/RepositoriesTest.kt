/*
 * Runs the app's repositories, login and request layer against the StandIn backend, all through
 * one APIAsyncManager that shares its provider with AuthRepository. Logging in writes the token
 * into that provider and saves the credentials, so tests that need authorised calls log in first.
 * The setup must start StandIn and the providers, then store the host, before any request is made.
 * Results from suspend calls are collected with await. Callback and LiveData results are polled
 * with Screens.waitFor, which returns false if the condition never holds.
 */
package com.fenlevan.braviria.ui.domain

import com.google.firebase.analytics.FirebaseAnalytics
import com.fenlevan.braviria.Screens
import com.fenlevan.braviria.StandIn
import com.fenlevan.braviria.StandIn.await
import com.fenlevan.braviria.data.common.APIAsyncManager
import com.fenlevan.braviria.data.common.APIAsyncRequest
import com.fenlevan.braviria.data.common.APIAsyncRequestCallback
import com.fenlevan.braviria.data.common.APIAsyncTaskQueue
import com.fenlevan.braviria.data.common.APIInterface
import com.fenlevan.braviria.data.common.APIManager
import com.fenlevan.braviria.data.common.APIRequestMethod
import com.fenlevan.braviria.data.models.models.APIResponse
import com.fenlevan.braviria.data.models.models.Alert
import com.fenlevan.braviria.data.models.resource.Status
import com.fenlevan.braviria.ui.App
import com.fenlevan.braviria.ui.domain.mock.Mock
import com.fenlevan.braviria.ui.domain.token.TokenLifecycleHandler
import com.fenlevan.braviria.ui.storage.APIManagerDataProviderImpl
import com.fenlevan.braviria.ui.storage.CredentialsManager
import com.melratec.braviria.analytics.Analytics
import com.melratec.braviria.data.vehicle.VehicleProviderImpl
import com.melratec.braviria.data.vehicle.VehicleRepositoryImpl
import com.melratec.braviria.data.vehicle.VehicleRepositoryMock
import com.melratec.braviria.feature.vehicles.details.Mode
import com.melratec.braviria.feature.vehicles.details.VehicleDetailsViewModel
import com.melratec.braviria.feature.vehicles.vehicle.VehicleViewError
import com.melratec.braviria.feature.vehicles.vehicle.VehicleViewModel
import com.melratec.braviria.map.markers.VehicleMapItemFactory
import com.melratec.braviria.settings.Settings
import com.melratec.braviria.settings.UserProviderImpl
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateCustomerRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerAuxOptions
import com.fenlevan.braviria.data.models.models.installer.InstallerConfigResponse
import com.fenlevan.braviria.data.models.models.installer.InstallerCreateUnitRequest
import com.fenlevan.braviria.data.models.models.installer.InstallerVehicleModuleConfig
import com.melratec.installer.domain.InstallerCustomerRegisterRepository
import com.melratec.installer.domain.InstallerCustomerRepository
import com.melratec.installer.domain.InstallerDealerRegisterRepository
import com.melratec.installer.domain.InstallerRepository
import com.melratec.installer.domain.InstallerTagsRepository
import com.melratec.installer.domain.InstallerVehiclesRepository
import com.melratec.installer.domain.InstallerXSeriesRepository
import com.melratec.installer.extensions.isValid
import com.melratec.installer.extensions.setDefaultAux
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// The repositories against the backend stand-in, through APIAsyncManager as APIModule builds it
@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {

    /**
     * Robolectric builds the application from the manifest, so the cast works only while App is
     * the application class.
     */
    private val app = RuntimeEnvironment.getApplication() as App
    /**
     * The same provider goes to the API manager, AuthRepository and InstallerRepository, so the
     * token that a login stores is the one later requests read.
     */
    private val provider = APIManagerDataProviderImpl(app.storageProvider, app.appConfig, app)
    private val api = APIAsyncManager(provider, false)
    private val credentials = CredentialsManager(app.storageProvider)
    private val auth = AuthRepository(api, Settings(app.storageProvider), provider, UserProviderImpl(app.storageProvider),
        credentials, Analytics(FirebaseAnalytics.getInstance(app), app.appConfig), app.packageName, app.appConfig)
    /**
     * Journey and Alert repositories get this handler, which can renew the token through auth
     * after a 403, as the forbidden-answer test checks.
     */
    private val tokens = TokenLifecycleHandler(auth, credentials, app)

    @Before
    fun pointAtTheStandIn() {
        // Order matters: StandIn and the providers start before the host is written, and the host
        // must be stored before any test sends a request.
        StandIn.start()
        Screens.startProviders()
        // Stores the host under the same key the provider reads it from, so every request goes to
        // localhost.
        app.storageProvider.setString("settings.api_url", "localhost")
    }

    @Test
    fun logsInWithTheDataFilesPasswordOnly() {
        val wrong = await { auth.login("demo@example.com", "not-it") }
        // A rejected password comes back as invalidPassword and leaves the provider without a
        // token; only the later good login stores one.
        assertEquals(AuthRepository.LoginStatus.invalidPassword, wrong.status)
        assertEquals("", provider.token)

        val good = await { auth.login("demo@example.com", "demo1234") }
        assertEquals(AuthRepository.LoginStatus.success, good.status)
        assertTrue(provider.token.isNotEmpty())
        // single() fails on zero or several saved entries, so one login must save exactly one
        // credential.
        assertEquals("demo@example.com", credentials.getCredentials().single().email)
    }

    @Test
    fun listsOnlyTheUsersVehicles() {
        await { auth.login("demo@example.com", "demo1234") }
        val vehicles = await {
            VehicleRepositoryImpl(api, VehicleProviderImpl(app.storageProvider), app.appConfig, app).getVehicles()
        }

        assertEquals(Status.SUCCESS, vehicles.status)
        // Sorted because the answer's order is not asserted; exactly these three ids means no
        // other user's vehicles appear.
        assertEquals(listOf(101L, 102L, 103L), vehicles.data!!.map { it.id }.sorted())
    }

    @Test
    fun listsTheTagsPairedWithAUnit() {
        await { auth.login("fitter@example.com", "fitter1234") }
        val tags = await { InstallerTagsRepository(api).getTags(900103) }

        // Unit 900103 must have exactly one paired tag, and its id is checked through the nested
        // tag object.
        assertEquals(listOf("VTS0001"), tags.data!!.map { it.tag!!.id })
    }

    @Test
    fun findsTheCustomerThatAFitterCreates() {
        await { auth.login("fitter@example.com", "fitter1234") }
        val customers = InstallerCustomerRepository(api)
        val request = InstallerCreateCustomerRequest().apply {
            name = "Northwind Haulage"; email = "ops@northwind.example"; password = "secret123"; confirmPassword = "secret123"
        }
        val created = await { customers.createCustomer(request) }
        // The search uses a lower-case fragment of the name, and the result must hold only the
        // customer created above.
        val found = await { customers.getCustomers("northwind") }

        assertEquals(listOf(created.data!!.customer!!.id), found.data!!.map { it.id })
    }

    @Test
    fun registersAUnitWithItsModulesDefaultAuxPorts() {
        await { auth.login("fitter@example.com", "fitter1234") }
        val config = await { InstallerVehiclesRepository(api).getModuleOptions() }.data!!
        // first() throws if the config lists no module with this title, so the test fails at the
        // lookup, not later.
        val module = config.modules.first { it.title == "STM100" }
        val request = InstallerCreateUnitRequest().apply {
            unitId = 900300; vehicleId = 501; driverModule = module.id; mountingLocation = "Dashboard"
        }
        // Fills the aux fields from the module and config. Here port 0 gets Ignition and port 1 is
        // set to Disabled.
        request.setDefaultAux(module, config)

        assertTrue(request.isValid())
        assertEquals(listOf("Ignition", "Disabled"), listOf(request.aux0Type, request.aux1Type))
        val register = InstallerDealerRegisterRepository(api)
        assertEquals(Status.SUCCESS, await { register.unitCreate(request) }.status)
        // After the unit is created, vehicle 501 in the register's list carries unit 900300;
        // single() also fails if 501 appears twice.
        assertEquals(900300L, await { register.vehicles() }.data!!.single { it.id == 501L }.unitId)
    }

    @Test
    fun disablesAnAuxPortThatTheConfigListsNoOptionsFor() {
        // Offline case: the module allows aux config index 0 only, and the config has options for
        // one port.
        val module = InstallerVehicleModuleConfig().apply { allowedAuxConfig = listOf(0) }
        val aux0 = InstallerAuxOptions().apply {
            type = listOf("Ignition"); name = "Aux 0"; config1 = listOf("Trigger"); config2 = listOf("None"); portData = listOf("On")
        }
        val request = InstallerCreateUnitRequest()
        request.setDefaultAux(module, InstallerConfigResponse().apply { auxOptions = listOf(aux0) })

        assertEquals(listOf("Ignition", "Disabled"), listOf(request.aux0Type, request.aux1Type))
    }

    @Test
    fun aRegistrationLookupWithNoMatchIsAnError() {
        // Delegation keeps every APIInterface member of api except request, which answers with an
        // empty mot_data array without sending anything.
        val noMatch = object : APIInterface by api {
            override suspend fun request(authorized: Boolean, method: APIRequestMethod, path: String, log: Boolean) =
                APIResponse(JSONObject("""{"mot_data": []}"""))
        }

        // Both registration repositories must treat the empty match list as ERROR, not as a
        // successful empty result.
        assertEquals(Status.ERROR, await { InstallerCustomerRegisterRepository(noMatch).vehicleLookup("ZZ99ZZZ") }.status)
        assertEquals(Status.ERROR, await { InstallerDealerRegisterRepository(noMatch).vehicleLookup("ZZ99ZZZ") }.status)
    }

    @Test
    fun walksTheXSeriesGuidesFromVehicleTypeToVariant() {
        await { auth.login("fitter@example.com", "fitter1234") }
        val guides = InstallerXSeriesRepository(api, InstallerRepository(api, provider))
        // The whole chain runs in one await. Each level's id feeds the next call, and the first
        // year listed is used.
        val variants = await {
            val type = guides.getVehicleTypes().data!!.first { it.type == "Car" }
            val make = guides.getMakes(type.id).data!!.first { it.make == "Ford" }
            val model = guides.getModels(make.id).data!!.first { it.model == "Focus" }
            guides.getVariants(guides.getYears(model.id).data!!.first().id)
        }

        assertEquals(listOf("1.0 EcoBoost", "1.5 EcoBoost"), variants.data!!.map { it.variant })
    }

    @Test
    fun listsJourneysInADateRange() {
        await { auth.login("demo@example.com", "demo1234") }
        val journeys = await {
            JourneyRepository(api, tokens).getJourneys(101, "2026-01-01 00:00:00", "2026-01-10 00:00:00")
        }

        assertEquals(Status.SUCCESS, journeys.status)
        // Two journeys fall inside the given range for vehicle 101.
        assertEquals(2, journeys.data!!.journeys!!.size)
    }

    @Test
    fun listsAnAlertOnceCreated() {
        await { auth.login("demo@example.com", "demo1234") }
        val alerts = AlertRepository(api, tokens)
        val created = await { alerts.createAlert(Alert(vehicleId = 101, name = "Night watch", type = "movement")) }
        val listed = await { alerts.getAlerts() }

        assertEquals(Status.SUCCESS, created.status)
        // any() is used because the list may hold other alerts besides the one created.
        assertTrue(listed.data!!.any { it.name == "Night watch" })
    }

    @Test
    fun aForbiddenAnswerIsAnErrorAndRenewsTheToken() {
        await { auth.login("demo@example.com", "demo1234") }
        // Captured before expiry so the renewed token can be told apart from the old one.
        val expired = provider.token
        StandIn.expireTokens()
        val alerts = AlertRepository(api, tokens)

        // The first call after expiry is answered 403 and comes back as ERROR. It also renews the
        // token, so the repeat call succeeds.
        val denied = await { alerts.getAlerts() }
        assertEquals(Status.ERROR, denied.status)
        assertEquals(403, denied.error!!.statusCode)
        assertNotEquals(expired, provider.token)
        assertEquals(Status.SUCCESS, await { alerts.getAlerts() }.status)
    }

    @Test
    fun aRequestWithoutAHostAnswersWithAnError() {
        // An empty host gives the error message below in the answer rather than a thrown
        // exception.
        val answer = await { api.request("", "", "", "en", APIRequestMethod.GET, "v1/vehicles", mapOf(), JSONObject()) }

        assertEquals("Invalid URL, please log out and try again", answer.error)
    }

    @Test
    fun anEqualRequestMadeFromAnAnswerIsAnsweredToo() {
        // Builds a new request each time, carrying a single callback.
        fun request(callback: APIAsyncRequestCallback) =
            APIAsyncRequest(url = "localhost", path = "v1/vehicles", method = APIRequestMethod.GET, apiRequestCallbacks = mutableListOf(callback))
        val refresh = object : APIAsyncRequestCallback {
            var answers = 0
            override fun onResult(apiResponse: APIResponse) {
                // The pre-increment makes the first answer count as 1. Only then is an equal
                // request registered from inside the callback, so a second answer shows the queue
                // still serves requests added during a callback.
                if (++answers == 1) APIAsyncTaskQueue.instance.registerRequest(request(this))
            }
        }
        APIAsyncTaskQueue.instance.registerRequest(request(refresh))

        assertTrue(Screens.waitFor { refresh.answers == 2 })
    }

    // The callback API's map parameters go in the body of a method other than GET (a vehicle's note here)
    @Test
    fun aPostsMapParametersGoInItsBody() {
        await { auth.login("demo@example.com", "demo1234") }
        var answer: APIResponse? = null
        // The callback API hands its result to the lambda. The trailing null is passed for the
        // last parameter.
        APIManager(provider, false).request(true, APIRequestMethod.POST, "v1/vehicles/101/notes",
            mapOf("note" to "Spare key in the glovebox"), { answer = it }, null)

        assertTrue(Screens.waitFor { answer != null })
        // StandIn echoes the posted note back under "note", which shows the map reached the body.
        assertEquals("Spare key in the glovebox", answer!!.data.getJSONObject("note").optString("note"))
    }

    @Test
    fun aVehicleListAnswerWithoutItsListIsLeftAlone() {
        var called = false
        // The answer has a status but no vehicle list, so the success lambda must not run.
        GetVehiclesSuccessCallback { called = true }.invoke(APIResponse(JSONObject("""{"status": 200}""")))

        assertFalse(called)
    }

    // A garage mode window (a past one, so that the van stays out of garage mode) stored as picked
    @Test
    fun storesAModeWindowAsPicked() {
        await { auth.login("demo@example.com", "demo1234") }
        val details = VehicleDetailsViewModel(
            VehicleRepositoryImpl(api, VehicleProviderImpl(app.storageProvider), app.appConfig, app), UserProviderImpl(app.storageProvider))
        details.setVehicle(101)
        assertTrue(Screens.waitFor { details.vehicle.value != null })
        // Kept so the identity check below can see when a new details object replaces it.
        val sent = details.vehicle.value
        // Asks for garage mode on with these begin and end times. The checks below expect the same
        // two values back.
        details.enableMode(Mode.garage, true, 1_700_000_000L, 1_700_086_400L)
        // The stand-in's answer takes the place of the details
        assertTrue(Screens.waitFor { details.vehicle.value !== sent })
        // The times shown come from the server's answer, not from the values the view model sent.
        assertEquals(1_700_000_000L, details.vehicle.value!!.garageModeBegin)
        assertEquals(1_700_086_400L, details.vehicle.value!!.garageModeEnd)
    }

    @Test
    fun aDriversVehicleWithNoPositionIsNotFocused() {
        // Driver mode is switched on before the view model is built, since the Settings instance
        // is passed in.
        val settings = Settings(app.storageProvider).apply { isDriverMode = true }
        val map = VehicleViewModel(VehicleRepositoryMock(vehicle = Mock.vehicleDetails()), VehicleMapItemFactory(app),
            VehicleProviderImpl(app.storageProvider), UserProviderImpl(app.storageProvider), app.appConfig, settings)
        map.startFetchingVehicles(1)
        // Waits for either outcome, so the test ends whether an error is raised or a vehicle gets
        // focus; the asserts then require the NO_POSITION error and no focus.
        assertTrue(Screens.waitFor { map.error.value != VehicleViewError.NONE || map.focusedVehicle.value != null })
        assertEquals(VehicleViewError.NO_POSITION, map.error.value)
        assertNull(map.focusedVehicle.value)
    }
}
