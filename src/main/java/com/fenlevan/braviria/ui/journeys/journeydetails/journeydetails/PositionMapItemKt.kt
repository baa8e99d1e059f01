/*
 * Converts position items into map items one for one, keeping their order, with the given context.
 */
@file:JvmName("PositionMapItemKt")

package com.fenlevan.braviria.ui.journeys.journeydetails.journeydetails

import android.content.Context

import com.melratec.braviria.map.MapItem

fun List<PositionMapItem>.getMapItems(context: Context): List<MapItem> {
    return this.map {
        it.getMapItem(context)
    }
}
