/*
 * Geometry helpers for drawing geofences on a map, built on the Maps model types and the Maps
 * utility library. They fit a camera box around one or more points, reduce a point set to its
 * outer boundary, and find a point lying inside a polygon.
 */
package com.melratec.braviria.feature.geofences.extensions

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil

/**
 * A single point gets four corner points added at plus and minus delta degrees, so the bounds have
 * some area. An empty list leaves the builder empty, and build() then throws.
 */
fun List<LatLng>.geofenceBounds(radius: Int): LatLngBounds {
    val latLngs = this.toMutableList()
    if (latLngs.size == 1) {
        val center = latLngs.first()
        // For example, a radius of 500 gives a delta of 0.01 degrees.
        val delta = radius.toDouble() / 50000

        latLngs.add(LatLng(center.latitude + delta, center.longitude + delta))
        latLngs.add(LatLng(center.latitude + delta, center.longitude - delta))
        latLngs.add(LatLng(center.latitude - delta, center.longitude + delta))
        latLngs.add(LatLng(center.latitude - delta, center.longitude - delta))
    }

    val builder = LatLngBounds.Builder()
    latLngs.forEach { builder.include(it) }
    return builder.build()
}

/**
 * Uses the monotone chain method. After sorting, a lower chain and an upper chain are built, and
 * the last kept point is dropped while the turn toward the next point is not counter-clockwise, so
 * collinear points are removed too.
 */
fun List<LatLng>.convexHull(): MutableList<LatLng> {
    // Sorts by ascending longitude; for equal longitudes the higher latitude comes first.
    val sorted = this.sortedWith { p, p1 ->
        if ((p.longitude == p1.longitude)) {
            if (p.latitude < p1.latitude) 1
            else if (p.latitude > p1.latitude) -1
            else 0
        } else {
            if (p.longitude < p1.longitude) -1
            else 1
        }
    }

    fun cross(origin: LatLng, a: LatLng, b: LatLng): Double {
        return (a.longitude - origin.longitude) * (b.latitude - origin.latitude) -
            (a.latitude - origin.latitude) * (b.longitude - origin.longitude)
    }

    val lower = arrayListOf<LatLng>()
    sorted.forEach {
        while (lower.size >= 2 && cross(lower[lower.size - 2], lower[lower.size - 1], it) <= 0) {
            lower.removeAt(lower.size - 1)
        }

        lower.add(it)
    }

    val upper = arrayListOf<LatLng>()
    sorted.reversed().forEach {
        while (upper.size >= 2 && cross(upper[upper.size - 2], upper[upper.size - 1], it) <= 0) {
            upper.removeAt(upper.size - 1)
        }

        upper.add(it)
    }
    // The upper chain ends on the first sorted point, which already starts the lower chain, so
    // that point is dropped before joining the chains with upper first.
    if (upper.isNotEmpty()) upper.removeAt(upper.size - 1)

    return (upper+lower).toMutableList()
}

/**
 * The polygon tested is the points argument. The result is the bounds center if it lies inside,
 * otherwise the first probed offset that does, otherwise the last probe.
 */
fun List<LatLng>.getApproximateCenter(points: List<LatLng>): LatLng {
    val builder = LatLngBounds.builder()
    for (latLng in points) {
        builder.include(latLng)
    }
    val bounds = builder.build()
    val center = bounds.center
    if (PolyUtil.containsLocation(center, points, true))
        return center

    // The north-west corner of the bounds, used to measure the bounds' height and width.
    val latLng = LatLng(bounds.northeast.latitude, bounds.southwest.longitude)

    // alternative points
    val hop = 10.0
    // In meters, dx is a tenth of the bounds' height and dy is a tenth of its width.
    val dx = SphericalUtil.computeDistanceBetween(latLng, bounds.southwest) / hop
    val dy = SphericalUtil.computeDistanceBetween(latLng, bounds.northeast) / hop
    var alt = center
    // Each round probes north, east, south and west of the center at n tenths. At n = 10 the probe
    // reaches the full height or width, past the bounds' edge.
    for (n in 1..10) {
        alt = SphericalUtil.computeOffset(center, dx * n, 0.0)
        if (PolyUtil.containsLocation(alt, points, true)) return alt
        alt = SphericalUtil.computeOffset(center, dy * n, 90.0)
        if (PolyUtil.containsLocation(alt, points, true)) return alt
        alt = SphericalUtil.computeOffset(center, dx * n, 180.0)
        if (PolyUtil.containsLocation(alt, points, true)) return alt
        alt = SphericalUtil.computeOffset(center, dy * n, 270.0)
        if (PolyUtil.containsLocation(alt, points, true)) return alt
    }

    // no inner point found, fall back to the last probed point
    return alt
}
