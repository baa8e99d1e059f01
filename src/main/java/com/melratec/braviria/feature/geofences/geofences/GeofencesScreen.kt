/*
 * Shows the view model's geofences as a pull-to-refresh list of swipeable rows, with a message
 * when the list is empty and an optional add button. The geofences and the loading flag are
 * collected from the view model as state, so each new value recomposes the screen. Pulling down
 * calls load(), and the indicator follows isLoading. Selecting and creating are passed back
 * through the callbacks, while deleting goes to the view model. A preview wires the screen to a
 * mock repository.
 */
package com.melratec.braviria.feature.geofences.geofences

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlevan.braviria.data.models.models.Geofence
import com.fenlevan.braviria.data.models.models.User
import com.fenlevan.braviria.data.models.models.UserAccessRight
import com.braviria.components.SCSwipeableRow
import com.braviria.theme.AppTheme
import com.melratec.braviria.feature.geofences.R
import com.melratec.braviria.feature.geofences.components.AddButton
import com.melratec.braviria.feature.geofences.network.GeofenceRepositoryMock
import com.melratec.braviria.settings.UserProvider
import com.melratec.utils.l

@Composable
@OptIn(ExperimentalMaterialApi::class)
fun GeofencesScreen(
  modifier: Modifier = Modifier,
  viewModel: GeofencesViewModel,
  onGeofenceSelected: (Geofence) -> Unit,
  onNewGeofencePressed: () -> Unit
) {
  val geofences by viewModel.geofences.collectAsState()
  val isLoading by viewModel.isLoading.collectAsState()
  val pullRefreshState = rememberPullRefreshState(isLoading, { viewModel.load() })
  // Holds the id of the one row whose remove action is shown, with -1 meaning none. Revealing id 2
  // after id 1 sets the value to 2, so row 1 gets showRemove false and hides its action. The value
  // is kept only while this composable stays in the composition.
  var revealed by remember { mutableLongStateOf(-1L) }

  Column {
    Box(
      modifier
        .background(MaterialTheme.colorScheme.surface)
        .pullRefresh(pullRefreshState)
        .fillMaxSize()
    ) {
      l { "Composing geofences ${geofences.size}" }
      if (geofences.isEmpty()) {
        Text(
          text = stringResource(id = R.string.common_no_items),
          modifier = Modifier.align(Alignment.Center),
          style = MaterialTheme.typography.bodyLarge
        )
      } else {
        LazyColumn(Modifier.testTag("GeofencesScroll")) {
          // Rows are keyed by geofence id, so each row's remembered state, such as the remembered
          // reset lambda, follows its geofence when the list changes. Compose rejects duplicate
          // keys, so ids must be unique within the list. Removing a row only asks the view model
          // to delete it; the row goes away when the collected list no longer holds it.
          itemsIndexed(geofences, key = { _, geofence -> geofence.id }) { index, geofence ->
            SCSwipeableRow(
              modifier = Modifier.testTag("Geofence$index"),
              title = geofence.name ?: "",
              height = 68.dp,
              showRemove = revealed == geofence.id,
              showEdit = if (viewModel.showDeleteGeofence) 168f else 0f,
              onSwiped = { onGeofenceSelected(geofence) },
              onRevealed = { revealed = geofence.id },
              onReset = remember { { revealed = -1L } },
              onRemoved = { viewModel.delete(geofence.id) },
            )
          }
        }
      }

      // Placed after the list so it draws on top of it in the Box. It shows whenever isLoading is
      // true, and that includes the empty-list case.
      PullRefreshIndicator(
        isLoading,
        pullRefreshState,
        Modifier.align(Alignment.TopCenter)
      )

      // The add button appears only when the view model allows creation. It comes last, so it
      // overlays the list in the bottom-right corner.
      if (viewModel.showCreateGeofence) {
        AddButton(
          Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 8.dp, bottom = 8.dp),
          onClick = onNewGeofencePressed
        )
      }
    }
  }
}

@Preview(showBackground = true)
@Composable
fun GeofencesScreenPreview() {
  // Two fixed geofences with ids 1 and 2 give the list distinct keys.
  val geofence1 = Geofence().apply {
    id = 1
    name = "Test"
  }
  val geofence2 = Geofence().apply {
    id = 2
    name = "Test 2"
  }
  val repository = GeofenceRepositoryMock(
    listOf(
      geofence1, geofence2,
    )
  )
  // The user provider has no user and no access rights. Calling load(true) before composing means
  // the preview draws whatever the view model holds after that call.
  val viewModel = GeofencesViewModel(
    repository = repository,
    userProvider = object : UserProvider {
      override var isUserFirstLogin: Boolean = false
      override var user: User? = null
      override var accessRights: List<UserAccessRight> = emptyList()
    }
  ).apply {
    load(true)
  }

  AppTheme(false) {
    GeofencesScreen(
      viewModel = viewModel,
      onGeofenceSelected = {},
      onNewGeofencePressed = {}
    )
  }
}
