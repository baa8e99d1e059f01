/*
 * Holds a tag id and a found flag; false grays the tag's row.
 */
package com.melratec.installer.diagnosis

data class VTSTagItem(
    var found: Boolean,
    var id: String,
)
