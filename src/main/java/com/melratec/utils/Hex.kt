/*
 * Converts between values and the hex strings used in payloads. Values become two hex digits per
 * byte, and fields are read back out of a hex string by byte position and type name. Binary and
 * boolean-list forms of the same data are also handled, and there is an 8-bit checksum.
 */
package com.melratec.utils

import android.util.Log

    //Conversions FROM Decimal for payloads
    fun Int.toHexString(): String = "%02x".format(this)
    /**
     * The value is widened to Long because %x in String.format takes Java integer types, not UInt.
     */
    fun UInt.toHexString(): String = "%02x".format(this.toLong())
    fun Boolean.toHexString(): String = this.toInt()!!.toHexString()
    @ExperimentalUnsignedTypes
    fun Float.toHexString(): String = this.toInt().toHexString()
    fun Byte.toHexString():String =  this.toInt().toHexString()

    @ExperimentalUnsignedTypes
    fun Any.toHexString(length:Int = 1):String {
        // Only Float is reversed, after padding: 5f with length 2 becomes "0005" and then "5000".
        // Enums use their ordinal. Other types give "", which is then padded to all zeros.
        var tmpString = when(this) {
            is Int-> this.toHexString()
            is UInt-> this.toHexString()
            is Byte -> this.toHexString()
            is Boolean -> this.toHexString()
            is Float -> this.toHexString().padStart(length*2, '0').reversed()
            is Enum<*>-> (this.ordinal as Int).toHexString()
            else-> ""
        }
        //For these that don't get their full payload
        while (tmpString.length < length*2) tmpString = "0$tmpString"
        //Anything with an odd number of chars just wont read right.
        if (tmpString.length % 2 == 1)  tmpString = "0$tmpString"
        // A result that is too long is only logged, and it is still returned as it is.
        if (tmpString.length > length*2)  Log.e("ERROW", "Error converting " + this + " to hex " + tmpString + " of length " + length + ", is length correct?")
        return tmpString
    }

    //Conversions FROM HEX to Binary
    fun String.hexToBinary():String{
        // Parses the string as base 16 and prints it in base 2 with no leading zeros, so "0f"
        // gives "1111".
        return Integer.toBinaryString(Integer.parseInt(this, 16) )
    }

    //Conversions FROM Binary to HEX
    fun String.binaryToHex():String{
        // For example, "1010" becomes 10 and then "0a".
        return Integer.parseInt(this, 2).toHexString()
    }

    fun String.binaryToBooleanList():List<Boolean>{
        // Any character other than '1' becomes false.
        return List(this.length){ i-> this[i] == '1'}
    }

    fun List<Boolean>.booleanListToBinary():String{
        return this.map { if(it) "1" else "0" }.joinToString("")
    }

    //Composite of field + conversion to Hex
    @ExperimentalUnsignedTypes
    fun String.addHexPayload(field:Int, hex:String):String {
        return this + field.toHexString() + hex
    }

    fun String.getASCIIHexPayload(position: Int, length: Int): String {
        // Position and length are counted in two-character bytes, so "a1b2c3" with position 1 and
        // length 2 gives "b2c3".
        return this.chunked(2).slice(position until length+position).joinToString("")
    }

    fun String.getASCIIHexTPayload2(clazz: Class<*>, position: Int, length: Int): Any? {
        // The slice runs outside the try, so a range past the end throws to the caller instead of
        // returning null.
        val myString: String = this.chunked(2).slice(position until position + length).joinToString("")
        var myAny: Any? = myString
        Log.e("ERROW", "Getting ASCII on $clazz, raw:$this hex:$myString position:$position length:$length")
        try {
            // The class name is matched by substring in lowercase, and the first match wins. A
            // name matching no case returns the raw hex string.
            when {
                clazz.name.lowercase().contains("int") -> {
                    myAny = myString.hexToInt()
                }
                clazz.name.lowercase().contains("string") -> {
                    myAny = myString
                }
                clazz.name.lowercase().contains("boolean") -> {
                    // The result is true only when the hex value is exactly 1.
                    myAny = myString.hexToInt()?.equals(1)
                }
                clazz.name.lowercase().contains("float") -> {
                    // This undoes the Float case in toHexString: "5000" is reversed to "0005",
                    // parsed as 5, and returned as 5.0.
                    myAny = myString.reversed().hexToInt()?.toFloat()
                }
                else -> {
                    Log.e("ERROW", "Couldn't find class $clazz")
                }
            }
            return myAny
        }catch (e: Exception){
            Log.e("ERROW", "Error on ${clazz::class}, raw:$this hex:$myString position:$position length:$length")
            e.printStackTrace()
            // Any failure while parsing, such as digits that are not hex, gives null.
            return null
        }
    }

    fun String.hexToInt():Int? = java.lang.Integer.valueOf(this, 16)


    /**
     * Bytes are read as unsigned, so 0xFF adds 255 and the result is 0..255, e.g. [-1] gives 255.
     */
    fun ByteArray.checksum8Modulo256():Int {
        // The bytes are summed first and the modulo is taken at the end, so [100, 200] gives 300 %
        // 256 = 44.
        return this.fold(0){ super_int: Int, byte ->
            super_int + (byte.toInt() and 0xFF)
        } % 256
    }
