/*
 * Reads assets from the app's congress folder, either decoding an image into a Bitmap or copying a
 * file into an Axa Mods folder under the public Downloads directory. Both paths need application
 * set beforehand, since each call dereferences it with !!.
 */
package pub.gmood99.Helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream

import pub.gmood99.AxaApplication

object AxaUtils{
    var application: AxaApplication? = null

    fun loadCongressBitmap(path: String): Bitmap {
        val inputStream = application!!.assets.open("congress/$path")
        return inputStream.use { BitmapFactory.decodeStream(it) }
    }

    fun copyToDownloads(fileName: String) {
        val downloadsPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
        val downloadsDir = File("$downloadsPath/Axa Mods/")
        // mkdir creates only this last folder and returns false if it already exists, a result
        // ignored here.
        downloadsDir.mkdir()
        val destinationFile = File(downloadsDir, fileName)
        // An older copy is deleted first, so each call replaces the file.
        if (destinationFile.exists()) {
            destinationFile.delete()
        }
        val inputStream = application!!.assets.open("congress/$fileName")
        var outputStream: FileOutputStream? = null
        try {
            outputStream = FileOutputStream(destinationFile)
        } catch (e: Exception){}
        // use closes both streams, and copyStream moves the bytes in 4 KB chunks until read
        // returns -1.
        inputStream.use { outputStream?.use { output -> copyStream(inputStream, output) } }
    }

    private fun copyStream(inputStream: InputStream, outputStream: OutputStream) {
        val buffer = ByteArray(4 * 1024) // Buffer size.
        while (true) {
            val byteCount = inputStream.read(buffer)
            if (byteCount == -1)
                break
            outputStream.write(buffer, 0, byteCount)
        }
    }
}
