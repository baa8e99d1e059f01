/*
 * Serializable alarm model whose product_make field is decoded through
 * InstallerAlarmMakeSerializer into an optional InstallerAlarmMake; name() joins that make and the
 * model text into a display label.
 */
package com.fenlevan.braviria.data.models.models.installer

import com.fenlevan.braviria.data.models.interfaces.ModelV2
import com.fenlevan.braviria.data.models.models.serializers.InstallerAlarmMakeSerializer
import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class InstallerAlarmModel: ModelV2 {
    var id: Int = 0
    var model: String = ""
    @SerialName("requires_code")
    var requiresCode: Int = 0
    @SerialName("product_make")
    @Serializable(with = InstallerAlarmMakeSerializer::class)
    var make: InstallerAlarmMake? = null

    // Display name: the make with its first letter capitalised, then the model
    fun name(): String {
        var s = make?.make
        // An empty make skips capitalising, since s[0] would throw, giving " - model".
        if (s != null && s.isNotEmpty()) {
            // Only the first character changes, so "bravo" with model "X1" yields "Bravo - X1"; a
            // null make leaves s null, printing "null - X1".
            s = s[0].let { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() } + s.substring(1)
        }
        return "$s - $model"
    }

    companion object {
        fun mock(): InstallerAlarmModel = InstallerAlarmModel()
    }
}
