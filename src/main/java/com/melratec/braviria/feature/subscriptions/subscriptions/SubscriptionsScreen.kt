/*
 * Shows a pull-to-refresh list of vehicles with their subscription status, plus a preview that
 * builds the screen over mock data. The screen collects two flows from the view model. The vehicle
 * list decides what is drawn, and the loading flag drives the refresh indicator. Pulling down
 * calls the view model's load, and tapping a row passes that vehicle to the caller's callback. The
 * preview builds a view model from a mock repository and a mock provider that share one
 * two-vehicle list, and calls load before composing.
 */
package com.melratec.braviria.feature.subscriptions.subscriptions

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlevan.braviria.data.models.models.Vehicle
import com.braviria.components.SCRow
import com.braviria.components.StatusText
import com.braviria.components.StatusTextType
import com.braviria.theme.AppTheme
import com.melratec.braviria.data.vehicle.VehicleProviderMock
import com.melratec.braviria.data.vehicle.VehicleRepositoryMock
import com.melratec.braviria.feature.subscriptions.R
import com.melratec.braviria.map.modelextensions.subscriptionType
import com.melratec.braviria.modelextensions.SubscriptionType
import com.melratec.utils.daysSince
import com.melratec.utils.timestamp
import com.melratec.utils.timestampDate
import com.melratec.utils.l
import com.melratec.utils.text
import com.melratec.utils.timestampAddDays
import com.melratec.utils.timestampToISO

import java.util.Date

import kotlin.math.abs

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionsScreen(
    modifier: Modifier = Modifier,
    viewModel: SubscriptionsViewModel,
    onVehicleSelected: (Vehicle) -> Unit
) {
    val vehicles by viewModel.vehicles.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    // The refresh state takes its refreshing flag from isLoading, so the indicator stays visible
    // for as long as the view model reports loading, whether a pull or another caller started the
    // load.
    val pullRefreshState = rememberPullRefreshState(refreshing = isLoading, onRefresh = viewModel::load)


    // The Column gets a fresh Modifier. The caller's modifier goes on the Box below, so
    // background, pull gesture and full size all apply to the Box.
    Column(modifier = Modifier) {
        Box(
            modifier = modifier
                .background(MaterialTheme.colorScheme.surface)
                .pullRefresh(pullRefreshState)
                .fillMaxSize()
        ) {
            // This log lambda runs each time the Box content recomposes, so it fires again
            // whenever either collected flow changes.
            l { "Composing vehicles ${vehicles.size}" }
            // An empty list swaps the LazyColumn for centred placeholder text. The refresh
            // indicator after this if/else is drawn in both cases.
            if (vehicles.isEmpty()) {
                Text(
                    text = stringResource(id = R.string.common_no_items),
                    modifier = Modifier.align(Alignment.Center),
                    style = MaterialTheme.typography.titleMedium
                )
            } else {
                LazyColumn(modifier = Modifier.testTag("SubscriptionsScroll")) {
                    // Rows are keyed by vehicle id, so row state follows a vehicle when the list
                    // is reordered. LazyColumn does not allow two items with the same key. The
                    // test tag uses the list position instead, so "Vehicle0" is always whichever
                    // vehicle comes first.
                    itemsIndexed(items = vehicles, key = { _, it -> it.id }) { idx, it ->
                        SCRow(
                            modifier = Modifier.testTag(
                                "Vehicle$idx"
                            ),
                            height = 99.dp,
                            onClick = { onVehicleSelected(it) }
                        ) {
                            // A null registration shows as an empty line rather than the text
                            // "null".
                            Text(
                                text = it.registration ?: "",
                                modifier = Modifier
                                    .padding(start = 24.dp, top = 24.dp)
                                    .align(alignment = Alignment.TopStart),
                                style = MaterialTheme.typography.titleMedium
                            )

                            Text(
                                text = it.subscriptionType.localizedString(LocalContext.current),
                                modifier = Modifier
                                    .padding(start = 24.dp, bottom = 20.dp)
                                    .align(alignment = Alignment.BottomStart),
                                style = MaterialTheme.typography.bodyMedium
                            )
                            // Only an explicit true counts as expired. A null or false value goes
                            // to the countdown branch.
                            if (it.subscriptionExpired == true) {
                                StatusText(
                                    Modifier
                                        .padding(end = 24.dp, bottom = 14.dp)
                                        .align(alignment = Alignment.BottomEnd),
                                    StatusText(
                                        "Expired on ${it.subscriptionEnd?.timestampToISO() ?: "--"}",
                                        StatusTextType.Error
                                    )
                                )
                            } else {
                                // A missing end date gives Int.MAX_VALUE, which is never under 30,
                                // so no countdown badge appears for that vehicle.
                                val daysLeft = it.subscriptionEnd?.timestampDate?.daysSince ?: Int.MAX_VALUE
                                // abs drops the sign, so an end date 20 days in the future and one
                                // 20 days in the past both give 20.
                                val diff = abs(daysLeft)
                                // The badge appears only when the difference is under 30 days and
                                // the plan is not MONTHLY. For example, 5 gives an Error badge, 20
                                // gives a Warning badge, and 30 gives no badge at all.
                                if (diff < 30 && it.subscriptionType != SubscriptionType.MONTHLY) {
                                    StatusText(
                                        Modifier
                                            .padding(top = 20.dp, end = 24.dp)
                                            .align(alignment = Alignment.TopEnd),
                                        StatusText(
                                            "$diff days left",
                                            if (diff <= 7) StatusTextType.Error else StatusTextType.Warning
                                        )
                                    )
                                }
                                // The expiry line is always shown for vehicles that are not
                                // expired. It joins the localized label to the ISO date, or to
                                // "--" when there is no end date.
                                Text(
                                    text = "${R.string.subscriptions_expiry.text(LocalContext.current)} ${it.subscriptionEnd?.timestampToISO() ?: "--"}",
                                    modifier = Modifier
                                        .padding(end = 24.dp, bottom = 20.dp)
                                        .align(alignment = Alignment.BottomEnd),
                                    style = MaterialTheme.typography.bodyMedium
                                )
                            }

                        }
                    }
                }
            }
            // The indicator is declared last inside the Box, so it draws on top of both the list
            // and the placeholder, pinned to the top centre.
            PullRefreshIndicator(
                refreshing = isLoading,
                state = pullRefreshState,
                modifier = Modifier.align(alignment = Alignment.TopCenter)
            )
        }
    }
}

@Preview(showBackground = true)
@Composable
fun SubscriptionsScreenPreview() {
    // Both mock vehicles end 20 days from now. They differ only in id, registration and expired
    // flag, so the preview shows the expired row and the non-expired row side by side.
    val items = listOf(
        Vehicle().apply {
            id = 1
            registration = "ABC123DE"
            subscriptionExpired = false
            subscriptionEnd = Date().timestamp.timestampAddDays(20)
            length = 1
        },
        Vehicle().apply {
            id = 2
            registration = "BCA123DE"
            subscriptionExpired = true
            subscriptionEnd = Date().timestamp.timestampAddDays(20)
            length = 1
        }
    )
    val repository = VehicleRepositoryMock(items)
    val provider = VehicleProviderMock(items)
    val vm = SubscriptionsViewModel(
        provider = provider,
        repository = repository
    )
    // This load call sits in the composable body, so it runs again on every recomposition of the
    // preview.
    vm.load(true)
    AppTheme(false) {
        SubscriptionsScreen(
            viewModel = vm,
            onVehicleSelected = { }
        )
    }
}
