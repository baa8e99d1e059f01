/*
 * Returns true while no info packet has been parsed into the shared reference.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.melratec.stm100.models.STM100InfoPacket
import kotlin.jvm.internal.Ref

internal class GetInfoPacketPending(
    private val packet: Ref.ObjectRef<STM100InfoPacket?>
) {
    /**
     * The event argument does not affect the result.
     */
    suspend operator fun invoke(event: BTDEvent.BTEventCharChanged): Boolean = packet.element == null
}
