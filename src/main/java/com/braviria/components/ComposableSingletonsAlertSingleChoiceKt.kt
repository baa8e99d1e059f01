/*
 * Provides one shared composable lambda that renders AlertSingleChoice with the title "Select",
 * three fixed items, a null third argument and two empty callbacks.
 */
package com.braviria.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$AlertSingleChoiceKt` {
    /**
     * The body skips its whole group when the change flags masked with 0xb equal 2 and the
     * composer reports it is skipping. In that case AlertSingleChoice is not called again.
     */
    @JvmField
    var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        1848622342,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) composer.skipToGroupEnd() else {
                if (isTraceInProgress()) traceEventStart(
                    1848622342,
                    changed,
                    -1,
                    "com.braviria.components.ComposableSingletons\$AlertSingleChoiceKt.lambda-1.<anonymous> (AlertSingleChoice.kt:71)"
                )
                // The list and the null are literals, so every invocation shows the same three
                // entries. Both callbacks do nothing.
                AlertSingleChoice(
                    "Select",
                    listOf("Item 1", "Item 2", "Item 3"),
                    null,
                    { },
                    {},
                    composer,
                    27702,
                    4
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * Returns the current value of the public var lambda_1, so a reassignment of that field shows
     * up here too.
     */
    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1
}
