/*
 * Copies an asset into the app's private files directory under the same name, replacing any
 * earlier copy. It returns that destination path so callers can load the file by path rather than
 * through the asset manager.
 */
package com.p435465329.rxk.utils

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

object AssetsUtil {
     fun getCustomStyleFilePath(context: Context, fileName: String): String {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var filesDirPath: String? = null
        try {
            inputStream = context.assets.open(fileName)
            // The buffer is sized by available() and filled with a single read call.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)

            //保存后文件的名字保持和日间模式文件名一致
            filesDirPath = context.filesDir.absolutePath
            // a failure while writing the copy keeps the directory in the returned path
            try {
                val file = File("$filesDirPath/$fileName")
                // An existing copy is deleted first so the written file holds only the new bytes.
                if (file.exists()) {
                    file.delete()
                }

                file.createNewFile()
                outputStream = FileOutputStream(file)
                outputStream.write(buffer)
            } catch (e: IOException) {
            }
        } catch (e: IOException) {
            filesDirPath = null
        } finally {
            // Each stream is closed in its own try, so a failed close of one still lets the other
            // close.
            try {
                inputStream?.close()
            } catch (e: IOException) {
            }

            try {
                outputStream?.close()
            } catch (e: IOException) {
            }
        }
        return "$filesDirPath/$fileName"
    }
}
