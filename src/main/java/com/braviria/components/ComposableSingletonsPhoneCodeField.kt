package com.braviria.components

import androidx.compose.runtime.Composable

// Shared composable lambdas for PhoneCodeField
internal object ComposableSingletonsPhoneCodeField {
    /**
     * Renders PhoneCodeField with a no-op change handler, so typed input is ignored.
     */
    val sampleField: @Composable () -> Unit = {
        PhoneCodeField(pickedCountry = {})
    }
}
