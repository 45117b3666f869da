/*
 * Manages files in a transform folder inside the public Downloads directory. It creates the folder
 * and files there, copies an input stream into a new file, and checks whether a name exists. It
 * can also turn a file into a content URI through this app's FileProvider and ask the media
 * scanner to index a file. write2SDFromInput relies on creatSDFile, which calls creatSDDir first
 * so the folder exists.
 */
package com.p435465329.rxk.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtils {
    /**
     * Computed once, when the object is first used, and it ends with a slash.
     */
    val sdPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).absolutePath + "/transform/"

    @Throws(IOException::class)
    fun creatSDFile(fileName: String): File {
        creatSDDir()
        val file = File(sdPath, fileName)
        // An existing file is kept here, but the FileOutputStream in write2SDFromInput then
        // truncates it.
        file.createNewFile()
        return file
    }

    fun creatSDDir(): File {
        val dir = File(sdPath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    fun isFileExist(fileName: String): Boolean {
        val file = File(sdPath, fileName)
        return file.exists()
    }

    fun write2SDFromInput(fileName: String, input: InputStream): File? {
        var file: File? = null
        var output: OutputStream? = null
        try {
            file = creatSDFile(fileName)
            output = FileOutputStream(file)
            val buffer = ByteArray(4 * 1024)
            var temp: Int
            // Copies in 4 KB chunks until read returns -1. On any failure the error is printed and
            // the file is still returned, possibly partly written, or null if it was never
            // created.
            while (input.read(buffer).also { temp = it } != -1) {
                output.write(buffer, 0, temp)
            }
            output.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                output!!.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return file
    }

    fun getUriFromFile(context: Context?, file: File?): Uri? {
        // A null context or file gives null instead of a URI.
        return if ((context == null) || (file == null)) null else FileProvider.getUriForFile(
            context.applicationContext,
            "com.p435465329.rxk.fileprovider",
            file
        )
    }

    /* 通知系统刷新某个文件 */
    fun scanSysFile(context: Context?, file: File) {
        try {
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE) // 扫描单个问价
            intent.data = Uri.fromFile(file)
            context?.sendBroadcast(intent)
        } catch (e: Exception) {
            println("myError:$e")
        }
    }
}
