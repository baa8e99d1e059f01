/*
 * Provides one shared composable lambda that renders AlertText with the title "Select", a two-line
 * message and an empty callback.
 */
package com.braviria.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$AlertTextKt` {
    /**
     * Skipping happens when the masked change flags equal 2 and the composer is skipping.
     * Otherwise the body traces and calls AlertText.
     */
    @JvmField
    var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        11590913,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                if (isTraceInProgress()) traceEventStart(
                    11590913,
                    changed,
                    -1,
                    "com.braviria.components.ComposableSingletons\$AlertTextKt.lambda-1.<anonymous> (AlertText.kt:46)"
                )
                // The second string contains a line break, so the message spans at least two
                // lines.
                AlertText("Select", "12345\n7891011", {}, composer, 438)
                if (isTraceInProgress()) traceEventEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * Returns the field's current value rather than a new lambda.
     */
    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1
}
