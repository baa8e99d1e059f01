/*
 * Wraps every received value in a successful Resource holding a new STM100VersionPacket filled by
 * parse; it never emits an error itself.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100VersionPacket

import kotlinx.coroutines.flow.FlowCollector

class VersionMapCollector<T : Any?>(
    private val collector: FlowCollector<Resource<STM100VersionPacket>>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        collector.emit(Resource.success(STM100VersionPacket().apply {
            // A value that is not a String throws ClassCastException here.
            this.parse(value as String)
        }))
    }
}
