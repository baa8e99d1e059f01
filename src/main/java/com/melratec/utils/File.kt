/*
 * Extensions on java.io.File. One strips the first line by moving the rest of the file forward in
 * place and cutting off the tail, and one counts lines by reading them all. A third builds a
 * content URI through the app's FileProvider.
 */
package com.melratec.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.RandomAccessFile

    fun File.removeFirstLine(){
        val file = RandomAccessFile(this, "rw")
        // writePos starts at the beginning of the file, where the first line begins. After
        // readLine, readPos sits at the start of the second line.
        var writePos = file.filePointer
        file.readLine()
        var readPos = file.filePointer
        val buff = ByteArray(1024)
        var n: Int
        // Each block of up to 1024 bytes is read at readPos and written back at writePos, and both
        // move forward by n. With a 10-byte first line, every later byte moves 10 places back.
        while (-1 != file.read(buff).also { n = it }) {
            file.seek(writePos)
            file.write(buff, 0, n)
            readPos += n
            writePos += n
            file.seek(readPos)
        }
        // Cuts off the bytes left over at the end, which are now copies.
        file.setLength(writePos)
        file.close()
    }

    val File.lineCount: Int
        get() {
            var lineCount = 0
            val reader = BufferedReader(FileReader(this))
            while (reader.readLine() != null) lineCount++
            reader.close()
            return lineCount
        }



    //Generates a content URI for this file through the app's FileProvider
    fun File.toUri(context: Context):Uri{
        val applicationId = context.applicationContext.packageName
        // The authority is the package name plus ".provider", and FileProvider accepts it only if
        // a provider with that authority is declared.
        return FileProvider.getUriForFile(context, "$applicationId.provider", this)
    }
