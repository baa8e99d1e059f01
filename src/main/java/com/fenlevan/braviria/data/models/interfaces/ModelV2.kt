/*
 * Marker interface with no members; it bounds the reflective JSON readers and the list encoder.
 */
package com.fenlevan.braviria.data.models.interfaces

interface ModelV2
