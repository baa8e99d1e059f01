/*
 * Provides one shared composable lambda that renders AlertBanner from fixed inputs: a long
 * repeated warning message, a "Cancel" label and an empty callback. Callers reuse this single
 * instance instead of building a new lambda on each composition.
 */
package com.braviria.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$AlertBannerKt` {
    /**
     * This is a public mutable field, and getLambda_1 returns whatever value it holds at the time
     * of the call.
     */
    @JvmField
    var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        -927230623,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                // The trace start here pairs with traceEventEnd after the AlertBanner call, and
                // both use the same -927230623 key that created the lambda.
                if (isTraceInProgress()) traceEventStart(
                    -927230623,
                    changed,
                    -1,
                    "com.braviria.components.ComposableSingletons\$AlertBannerKt.lambda-1.<anonymous> (AlertBanner.kt:62)"
                )
                // Every argument is a literal, so each run of this body renders an identical
                // banner.
                AlertBanner(
                    Modifier,
                    "Warning warning Warning warning Warning warning Warning warning Warning warning Warning warning Warning warning Warning warning",
                    "Cancel",
                    {},
                    composer,
                    3510,
                    0
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1
}
