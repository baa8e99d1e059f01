/*
 * Provides two shared composable lambdas. The first draws a full-width, 200 dp tall red Box. The
 * second renders CommonDialog titled "Title" with null and empty-callback arguments and uses the
 * first lambda as its content. The second lambda fetches the first through getLambda_1 only when
 * its body runs, not while the object is being initialised.
 */
package com.braviria.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$CommonDialogKt` {
    /**
     * Holds the dialog content drawn by lambda_2. It is a public var, so replacing it changes what
     * later runs of lambda_2 display.
     */
    @JvmField
    var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        -1940391776, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // Reached when the masked change flags equal 2 and the composer is skipping. The
                // Box then keeps its previous output.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(
                    -1940391776,
                    changed,
                    -1,
                    "com.braviria.components.ComposableSingletons\$CommonDialogKt.lambda-1.<anonymous> (CommonDialog.kt:91)"
                )
                // The Box has no children. Its modifier alone gives it full width, a fixed 200 dp
                // height and a red fill.
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(200.dp)
                        .background(Color.Red), composer, 6
                )
                // Ends the trace section opened before the Box, under the same guard.
                if (isTraceInProgress()) traceEventEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * Lambda #2: Predefined Composable Lambdas for CommonDialogKt.kt
     *
     * Captured values: None.
     *
     * Purpose: Shows the CommonDialog component with sample values and lambda #1 as its content.
     */
    @JvmField
    var lambda_2: (Composer, Int) -> Unit = composableLambdaInstance(
        -1867423557,
        false,
        { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // The same skip rule as lambda_1 applies, so an unchanged call leaves the dialog
                // and its content untouched.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(
                    -1867423557,
                    changed,
                    -1,
                    "com.braviria.components.ComposableSingletons\$CommonDialogKt.lambda-2.<anonymous> (CommonDialog.kt:86)"
                )
                // getLambda_1() is read on every run of this body, so the dialog always gets
                // lambda_1's current value. Both callbacks passed here do nothing.
                CommonDialog(
                    "Title",
                    null,
                    null,
                    {},
                    {},
                    `ComposableSingletons$CommonDialogKt`.getLambda_1(),
                    composer,
                    224262,
                    6
                )
                // Closes the trace section opened with key -1867423557.
                if (isTraceInProgress()) traceEventEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /**
     * lambda_2 uses this getter to fetch its content lambda.
     */
    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1

    /**
     * Returns the current value of lambda_2 without creating a new lambda.
     */
    internal fun getLambda_2(): (Composer, Int) -> Unit = lambda_2
}
