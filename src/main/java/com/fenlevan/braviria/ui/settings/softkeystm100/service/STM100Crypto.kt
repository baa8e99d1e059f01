/*
 * Derives a beacon major value from a counter and a hex device id. generateMajor builds a key from
 * five copies of the device bytes, and calcMACTag pads the counter bytes into a 16-byte block and
 * encrypts it. The result is formed from the tag's last two entries. encrypt packs the first 16
 * key entries into four words with expandKey, then runs chas_encrypt, which mixes a copy of the
 * block in place over 16 add, rotate and xor rounds. Bytes travel as Ints, and the tag holds
 * signed values from -128 to 127.
 */
package com.fenlevan.braviria.ui.settings.softkeystm100.service

import com.melratec.utils.byteArray
import com.melratec.utils.uIntArray
import com.melratec.utils.hexToByteArray
import com.melratec.utils.toHexString

import java.util.Arrays

object STM100Crypto {
    fun generateMajor(counter: Int, deviceId: String) : String{

        // 1 prepare the key (BLEid) for enc: the device id repeated five times
        val deviceKey = deviceId.hexToByteArray().uIntArray
        // The id must decode to at least 4 bytes, because calcMACTag copies 16 key entries: 3
        // bytes repeated five times give only 15.
        var privateKey16l = IntArray(0)
        repeat(5) { privateKey16l += deviceKey }

        println("privateKey16l: ${privateKey16l.toHexString()}, [${privateKey16l.joinToString(",")}]")
        // 2 prepare the input (zero padded minor)
        val counterPadded = counter.byteArray.uIntArray
        println("counterPadded: ${counterPadded.toHexString()}, [${counterPadded.joinToString(",")}]")

        println("minor: ${counter.toHexString()}")
        // 3 Encrypt and calculate the major
        val tag = calcMACTag(counterPadded, 4, privateKey16l)
        // major = tag[14], tag[15]

        val byteMask = 0xFF
        // Masking turns signed tag values into 0..255. The shift is 8 if the low byte is 0x10 or
        // above and 4 otherwise: 0x12,0x34 gives 0x1234, while 0x12,0x05 gives 0x125.
        val majorInt = ((tag[14] and byteMask) shl if ((tag[15] and byteMask) >= 16) 8 else 4) or (tag[15] and byteMask)
        println("major: $majorInt ${majorInt.toHexString()}")
        return majorInt.toHexString(2)
    }


    /**
     * generateMajor passes a length of 4, and 4 < 15, so the loop is skipped and output stays
     * zero. The tag is then just the padded block encrypted under the first 16 key entries.
     */
    fun calcMACTag(message: IntArray?, messageLength: Int, doubleKey: IntArray?): IntArray {
        val cpMAC = IntArray(16)
        var output = IntArray(16)

        println("calcMACTag: [${message?.joinToString(",")}], messageLength: $messageLength, doubleKey: [${doubleKey?.joinToString(",")}]")
        var sending = 1
        var offset = 16 - sending
        var mlen = messageLength
        while (mlen >= offset) {
            // assemble a message block
            cpMAC[0] = (sending and 0xFF).toByte().toInt()
            cpMAC[1] = (sending shr 8 and 0xFF).toByte().toInt()

            if (offset >= 0) System.arraycopy(message, 0, cpMAC, sending, offset)

            // encrypt the message block
            val encrypted = encrypt(cpMAC, doubleKey!!)

            // Apply the cipher-block chaining
            for (i in 0..15) output[i] = output[i] xor encrypted[i]

            // next block
            mlen -= offset
            sending++
            sending = sending.toShort().toInt()
            offset = 16 - sending
        }

        // last message fragment
        if (mlen >= 0) System.arraycopy(message, 0, cpMAC, 0, mlen)

        // padding
        cpMAC[mlen] = -128
        // For mlen 4 the block is m0..m3, then -128 (0x80), then zeros. This loop clears 5 through
        // 10, and 11 through 15 are already zero in the new array.
        for (i in mlen + 1 until 16 - (mlen + 1)) cpMAC[i] = 0

        println("output: ${output.toHexString()}, [${output.joinToString(",")}]")
        println("blockInput: ${cpMAC.toHexString()}, [${cpMAC.joinToString(",")}]")

        // final computation
        for (i in 0..15) output[i] = output[i] xor cpMAC[i]
        output = encrypt(output, Arrays.copyOfRange(doubleKey, 0, 16))

        println("output2: ${output.toHexString()}, [${output.joinToString(",")}]")

        return output
    }

    fun encrypt(array: IntArray?, key: IntArray): IntArray {
        var keyExp = expandKey(key)
        // The input must hold at least 16 entries, since only the first 16 are copied and
        // encrypted.
        var output = IntArray(array!!.size)

        println("keyExp: ${keyExp.toHexString()}, [${keyExp.joinToString(",")}]")

        System.arraycopy(array, 0, output, 0, 16)

        println("output before encrypt: ${output.toHexString()}, [${output.joinToString(",")}]")

        chas_encrypt(output, keyExp)

        println("output after encrypt: ${output.toHexString()}, [${output.joinToString(",")}]")
        return output
    }

    /**
     * Packs big-endian, so 1,2,3,4 gives 0x01020304. Entries must be 0..255, because a negative
     * one sets every higher bit through or.
     */
    fun expandKey(key: IntArray): IntArray {
        val expanded = IntArray(4)
        expanded[0] = key[3] or key[2].shl(8) or key[1].shl(16) or key[0].shl(24)
        expanded[1] = key[7] or key[6].shl(8) or key[5].shl(16) or key[4].shl(24)
        expanded[2] = key[11] or key[10].shl(8) or key[9].shl(16) or key[8].shl(24)
        expanded[3] = key[15] or key[14].shl(8) or key[13].shl(16) or key[12].shl(24)
        return expanded
    }

    fun chas_encrypt(value: IntArray, key: IntArray) {
        val state = IntArray(4)

        // ----- Swap byte order -----
        for (i in 0..3) {
            // Loads little-endian, unlike expandKey. The masks drop sign extension, so -128 counts
            // as 0x80, and bytes 1,2,3,4 give 0x04030201.
            state[i] = (value[i * 4].and(0xFF)).or((value[i * 4 + 1] shl 8).and(0xFFFF))
                .or((value[i * 4 + 2] shl 16).and(0xFFFFFF))
                .or((value[i * 4 + 3] shl 24).and(0xFFFFFFFF.toInt()))
            state[i] = state[i] xor key[i]
        }

        // --- Encryption (16 iterations) ---
        for (i in 0..15) {
            // Additions wrap on Int overflow, and any change to the step order changes every tag.
            state[0] += state[1]; state[1] = rotl(state[1], 5); state[1] = state[1] xor state[0]; state[0] = rotl(state[0], 16)
            state[2] += state[3]; state[3] = rotl(state[3], 8); state[3] = state[3] xor state[2]; state[0] += state[3]; state[3] = rotl(state[3], 13); state[3] = state[3] xor state[0]
            state[2] += state[1]; state[1] = rotl(state[1], 7); state[1] = state[1] xor state[2]; state[2] = rotl(state[2], 16)
        }

        // ---Finalization ---
        for (i in 0..3) {
            state[i] = state[i] xor key[i]
            // Writes back as signed bytes, so 0xFD becomes -3.
            value[i * 4 + 0] = (state[i] and 0xFF).toByte().toInt()
            value[i * 4 + 1] = (state[i] shr 8 and 0xFF).toByte().toInt()
            value[i * 4 + 2] = (state[i] shr 16 and 0xFF).toByte().toInt()
            value[i * 4 + 3] = (state[i] shr 24 and 0xFF).toByte().toInt()
        }
    }

    /**
     * Both rotations yield the same bits, so this equals a plain left rotation.
     */
    fun rotl(value: Int, byRotation: Int): Int = value.rotateLeft(byRotation) or value.rotateRight(32 - byRotation)

    /**
     * Example: ("A3", 4) gives "00A3", and an input at or above length is returned unchanged.
     */
    fun padLeftZeros(inputString: String, length: Int): String {

        if (inputString.length >= length) {
            return inputString
        }
        val sb = java.lang.StringBuilder()
        while (sb.length < length - inputString.length) {
            sb.append('0')
        }
        sb.append(inputString)

        return sb.toString()
    }

}
