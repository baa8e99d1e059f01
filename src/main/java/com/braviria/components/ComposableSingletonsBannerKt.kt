/*
 * Provides one shared composable lambda that renders Banner with fixed title, subtitle and action
 * labels. Before calling Banner, it creates or fetches a remembered Boolean state inside a
 * replaceable group and hands that state to Banner.
 */
package com.braviria.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

@Suppress("unused", "UNCHECKED_CAST")
object `ComposableSingletons$BannerKt` {
    /**
     * Lambda #1: Predefined Composable Lambdas for BannerKt.kt
     *
     * Captured values: None.
     *
     * Purpose: Provides a lambda instance showing the Banner component with sample values.
     */
    @JvmField
    var lambda_1: (Composer, Int) -> Unit = composableLambdaInstance(
        1785255689, false, { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) traceEventStart(
                    1785255689,
                    changed,
                    -1,
                    "com.braviria.components.ComposableSingletons\$BannerKt.lambda-1.<anonymous> (Banner.kt:108)"
                )
                // Remembered visibility state, created once per composition
                composer.startReplaceableGroup(621120781)
                var remembered = composer.rememberedValue()
                // The composer returns Composer.Empty only when nothing is stored yet for this
                // slot. A MutableState starting at true is created and stored only then, so later
                // runs reuse the same object and keep its current value.
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(true)
                    composer.updateRememberedValue(remembered)
                }
                // This unchecked cast depends on this group only ever storing the
                // MutableState<Boolean> created above.
                val state = remembered as MutableState<Boolean>
                // Must match startReplaceableGroup(621120781) before Banner runs, so Banner's
                // groups are not nested inside the remember group.
                composer.endReplaceableGroup()
                // Banner receives the shared state object, so any change it makes to the value
                // survives recomposition. The nulls and literals fix every other input.
                Banner(
                    null,
                    "Title",
                    "Subtitle",
                    "Action 1",
                    "Action 2",
                    null,
                    null,
                    state,
                    composer,
                    12610992,
                    97
                )
                if (isTraceInProgress()) traceEventEnd()
            }
        }) as (Composer, Int) -> Unit

    internal fun getLambda_1(): (Composer, Int) -> Unit = lambda_1
}
