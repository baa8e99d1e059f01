/*
 * Hosts the geofence feature in a scaffold whose toolbar and navigation graph share one toolbar
 * configuration state, plus helpers that hand a model between screens. setModel writes a model as
 * JSON to the current back stack entry; after navigation that entry is the previous one, where
 * getModelOrNull decodes it once. Destinations write title, button and search callbacks into the
 * shared state, and the toolbar reads them.
 */
package com.melratec.braviria.feature.geofences

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.util.jsonOf
import com.melratec.braviria.config.AppConfig
import com.melratec.braviria.feature.geofences.components.ComposeToolbar
import com.melratec.braviria.feature.geofences.helpers.GeofencesSettingsManager
import com.melratec.braviria.feature.geofences.network.GeofenceRepository
import com.melratec.braviria.settings.UserProvider

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

import org.json.JSONObject

@OptIn(InternalSerializationApi::class)
fun NavHostController.setModel(model: Any) {
    // The serializer is looked up from the runtime class, so the model's class must have a kotlinx
    // serializer; the unchecked cast lets a value typed as Any be encoded.
    val jsonSerializer: KSerializer<Any> = model::class.serializer() as KSerializer<Any>
    val jsonValue: String = Json(builderAction = { ignoreUnknownKeys = true }).encodeToString(jsonSerializer, model)
    // The key is the controller's class name, the same key getModelOrNull reads; with no current
    // entry nothing is stored.
    this.currentBackStackEntry?.savedStateHandle?.set(this::class.java.name, jsonValue)
}

// Reads the model stored by setModel on the previous back stack entry and clears it.
inline fun <reified T : ModelV2> NavHostController.getModelOrNull(): T? {
    return previousBackStackEntry?.savedStateHandle?.get<String>(this::class.java.name)?.let { data ->
        previousBackStackEntry?.savedStateHandle?.set(this::class.java.name, null)
        val dataObject: JSONObject = jsonOf(data)
        Json(builderAction = { ignoreUnknownKeys = true }).decodeFromString<T>(dataObject.toString())
    }
}

@Composable
fun GeofencesApp(
    repository: GeofenceRepository,
    userProvider: UserProvider,
    settings: GeofencesSettingsManager,
    appConfig: AppConfig,
    controller: NavHostController = rememberNavController(),
    onClosePressed: () -> Unit
) {
    val navBackStackEntry by controller.currentBackStackEntryAsState()
    // Until the graph reports a destination, the route falls back to the start destination so the
    // toolbar still has a screen.
    val currentRoute = navBackStackEntry?.destination?.route ?: "Geofences"
    // valueOf throws if a route is not a GeofenceScreen constant name, so every route string must
    // match one exactly.
    val screen = GeofenceScreen.valueOf(currentRoute)
    // Remembered across recompositions and handed to the graph, so a destination can replace the
    // config and the toolbar recomposes with it.
    val toolbarConfigState = remember { mutableStateOf(ComposeToolBarConfig()) }
    val toolbarConfig by toolbarConfigState
    Scaffold(
        topBar = {
            ComposeToolbar(
                modifier = Modifier,
                title = toolbarConfig.customTitle?.invoke() ?: screen.name,
                rightSearchButton = toolbarConfig.rightSearchButton,
                rightButton = toolbarConfig.rightButtonTitle,
                onBackPressed = {
                    if (screen == GeofenceScreen.Geofences) {
                        // On the start screen, back leaves the feature through the caller; on any
                        // other screen it pops to the previous destination.
                        onClosePressed.invoke()
                    } else {
                        controller.navigateUp()
                    }
                },
                onRightButtonPressed = {
                    toolbarConfig.onRightButtonPressed?.invoke()
                },
                onSearch = { toolbarConfig.onSearch?.invoke(it) }
            )
        },
        content = { innerPadding ->
            NavHost(
                navController = controller,
                startDestination = "Geofences",
                modifier = Modifier.padding(innerPadding),
                builder = geofencesNavGraph(
                    repository = repository,
                    userProvider = userProvider,
                    config = toolbarConfigState,
                    controller = controller,
                    settings = settings,
                    appConfig = appConfig
                )
            )
        }
    )
}
