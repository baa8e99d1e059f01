/*
 * Provides one shared composable lambda that renders AlertTextField from literal strings and two
 * empty callbacks.
 */
package com.braviria.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$AlertTextFieldKt` {
    /**
     * Created once under key -1050321537, and the trace call below uses the same key.
     */
    @JvmField
    var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        -1050321537,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                if (isTraceInProgress()) traceEventStart(
                    -1050321537,
                    changed,
                    -1,
                    "com.braviria.components.ComposableSingletons\$AlertTextFieldKt.lambda-1.<anonymous> (AlertTextField.kt:53)"
                )
                // Both callbacks passed here do nothing, so input events reach no code outside
                // AlertTextField.
                AlertTextField("Select", "12345", "Hint", { }, {}, composer, 28086, 0)
                // Closes the trace section opened before the AlertTextField call, under the same
                // isTraceInProgress guard.
                if (isTraceInProgress()) traceEventEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1
}
