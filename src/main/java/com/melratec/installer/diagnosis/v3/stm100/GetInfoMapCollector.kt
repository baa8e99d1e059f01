/*
 * Rebuilds an info response that arrives in pieces across characteristic-change events. Each piece
 * is decoded as UTF-8 text and collected in the shared buffer. The finished text is then parsed
 * into a packet held in the shared reference.
 */
package com.melratec.installer.diagnosis.v3.stm100

import com.fenlevan.braviria.data.models.resource.Resource
import com.melratec.stm100.models.STM100InfoPacket
import com.melratec.utils.JLog
import java.nio.charset.StandardCharsets
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class GetInfoMapCollector(
    private val collector: FlowCollector<Resource<out STM100InfoPacket>>,
    private val packetRef: Ref.ObjectRef<STM100InfoPacket?>,
    private val bufferRef: Ref.ObjectRef<String>
) : FlowCollector<List<BTDEvent.BTEventCharChanged>> {
    override suspend fun emit(value: List<BTDEvent.BTEventCharChanged>) {
        value.forEach {
            JLog.e("STM100Repository - Characteristic changed ${it.char?.uuid} ${it.char}")
            val str = String(it.value, StandardCharsets.UTF_8)
            JLog.e("STM100Repository - Characteristic hex $str")

            // "[SYS.DIAG]" starts a new info response, "TSYNC" marks the chunk that completes it
            if (str.contains("[SYS.DIAG]")) {
                // A chunk that contains both markers only restarts the buffer, so it is never
                // parsed.
                bufferRef.element = str
            } else {
                // Chunks "[SYS.DIAG]a", "b" and "cTSYNC" leave the buffer as "[SYS.DIAG]abcTSYNC",
                // which is parsed when the third chunk arrives.
                bufferRef.element = "${bufferRef.element}$str"
                if (str.contains("TSYNC")) {
                    packetRef.element = STM100InfoPacket().also { packet ->
                        packet.parse(bufferRef.element)
                    }
                }
            }
        }
        // This runs once per list, even an empty one. The packet stays null until a TSYNC chunk
        // arrives, and after that later emissions repeat it.
        collector.emit(Resource.success(packetRef.element))
    }
}
