/*
 * Shows a horizontally swipeable sequence of permission-request pages, one per entry of the given
 * list and in its order, with a row of dot indicators over the bottom of the pages. Each page gets
 * a callback that passes its own index to nextPage. nextPage runs in a coroutine scope remembered
 * by the screen, and it either moves the shared pager state forward one page or, on the last page,
 * calls onFinish. The page count is read from the list size through a lambda, so the dots and the
 * end check both follow the list.
 */
package com.fenlevan.braviria.ui.permissions

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenlevan.braviria.ui.permissions.pages.BackgroundLocationPermissionsPage
import com.fenlevan.braviria.ui.permissions.pages.BluetoothPermissionsPage
import com.fenlevan.braviria.ui.permissions.pages.LocationPermissionsPage
import com.fenlevan.braviria.ui.permissions.pages.PushNotificationsPermissionsPage
import com.fenlevan.braviria.ui.permissions.pages.StoragePermissionsPage
import com.braviria.theme.AppTheme

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PermissionsScreen(
    modifier: Modifier,
    permissions: List<PermissionsRequestType>,
    onFinish: () -> Unit = {}
) {
    // The page count comes from permissions.size, so an empty list gives zero pages and no dots,
    // and a list of three gives pages 0 to 2.
    val pagerState = rememberPagerState(
        pageCount = { permissions.size },
    )
    // scrollToPage is a suspending call, so the page callbacks launch it in this scope, which
    // lasts as long as this composable stays in composition.
    val scope = rememberCoroutineScope()

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Pages are built by index from the list, and an entry that appears twice gets two
        // separate pages.
        HorizontalPager(
            state = pagerState, modifier = Modifier
                .fillMaxSize()
        ) { page ->
            when (permissions[page]) {
                PermissionsRequestType.Location -> {
                    LocationPermissionsPage {
                        nextPage(scope, pagerState, onFinish, page)
                    }
                }

                PermissionsRequestType.BackgroundLocation -> {
                    BackgroundLocationPermissionsPage {
                        nextPage(scope, pagerState, onFinish, page)
                    }
                }

                PermissionsRequestType.Storage -> {
                    StoragePermissionsPage {
                        nextPage(scope, pagerState, onFinish, page)
                    }
                }

                PermissionsRequestType.PushNotifications -> {
                    PushNotificationsPermissionsPage {
                        nextPage(scope, pagerState, onFinish, page)
                    }
                }

                PermissionsRequestType.BatteryOptimizations -> {
                    TODO()
                }

                PermissionsRequestType.Bluetooth -> {
                    BluetoothPermissionsPage {
                        nextPage(scope, pagerState, onFinish, page)
                    }
                }
            }
        }
        // The Row is drawn after the pager inside the Box, so the dots sit on top of the pages, at
        // the bottom center and 32 dp up from the bottom edge.
        Row(
            Modifier
                .wrapContentHeight()
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Draws one 8 dp circle per page, using the theme's primary color for the dot that
            // matches currentPage and light gray for the others. For example, with 4 pages while
            // on page 1, only the second dot is primary.
            repeat(pagerState.pageCount) { iteration ->
                val color = if (pagerState.currentPage == iteration) MaterialTheme.colorScheme.primary else Color.LightGray
                Box(
                    modifier = Modifier
                        .padding(2.dp)
                        .clip(CircleShape)
                        .background(color)
                        .size(8.dp)
                )
            }
        }
    }
}

/**
 * Advances from the page that called it, not from the pager's current page. For example, with 6
 * pages, page 4 scrolls to page 5, and on page 5 the check 5 + 1 >= 6 calls onFinish instead of
 * scrolling.
 */
private fun nextPage(
    scope: CoroutineScope,
    pagerState: PagerState,
    onFinish: () -> Unit,
    page: Int
) {
    scope.launch {
        if (page + 1 >= pagerState.pageCount) {
            onFinish()
        } else {
            // scrollToPage jumps straight to the page with no animation.
            pagerState.scrollToPage(page + 1)
        }
    }
}

/**
 * Previews the screen filling its area inside AppTheme, with a list of six request types.
 */
@Preview(showBackground = true)
@Composable
fun PermissionScreen_Preview() {
    AppTheme(false) {
        PermissionsScreen(
            modifier = Modifier.fillMaxSize(),
            listOf(
                PermissionsRequestType.Location,
                PermissionsRequestType.BackgroundLocation,
                PermissionsRequestType.Storage,
                PermissionsRequestType.PushNotifications,
                PermissionsRequestType.BatteryOptimizations,
                PermissionsRequestType.Bluetooth,
            )
        )
    }
}
