/*
 * Turns the stream of characteristic-event lists into info-packet results by collecting upstream
 * through a GetInfoMapCollector.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100InfoPacket
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class GetInfoMapFlow(
    private val upstream: Flow<List<BTDEvent.BTEventCharChanged>>,
    private val packetRef: Ref.ObjectRef<STM100InfoPacket?>,
    private val bufferRef: Ref.ObjectRef<String>
) : Flow<Resource<out STM100InfoPacket>> {

    override suspend fun collect(collector: FlowCollector<Resource<out STM100InfoPacket>>) {
        // Every collection gets the same refs, so the buffer and packet carry over between
        // collections.
        upstream.collect(GetInfoMapCollector(collector, packetRef, bufferRef))
    }
}
