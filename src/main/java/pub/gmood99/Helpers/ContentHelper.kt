/*
 * Reads the bundled encore.json asset as text and offers a Caesar-style letter shift with its
 * inverse. Reading needs application set first and returns null on any exception instead of
 * throwing.
 */
package pub.gmood99.Helpers

import java.io.BufferedReader
import java.io.InputStreamReader

import pub.gmood99.AxaApplication

object ContentHelper{
    var application: AxaApplication? = null

    fun getAxaContent(): String?{
        return try {
            val encoreStream = application!!.assets.open("encore.json")
            encoreStream.bufferedReader().use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }

    fun encrypt(input: String, shift: Int): String {
        // The shift is taken modulo 26, so 29 acts like 3, and 26 returns the input unchanged.
        val actualShift = shift % 26
        if(actualShift == 0){
            return input
        }
        val result = CharArray(input.length)
        for (i in input.indices) {
            val char = input[i]
            val shifted = when {
                char.code in 65..90 -> { // Uppercase letters
                    var newCode = char.code + actualShift
                    // Wraps past Z: with shift 3, 'Z' (90) becomes 93, minus 26 gives 67, 'C'.
                    if (newCode > 90) newCode -= 26
                    newCode.toChar()
                }
                char.code in 97..122 -> { // Lowercase letters
                    var newCode = char.code + actualShift
                    if (newCode > 122) newCode -= 26
                    newCode.toChar()
                }
                else -> char // Leave non-alphabet characters as is
            }
            result[i] = shifted
        }
        return result.joinToString("")
    }

    fun decrypt(encrypted: String, shift: Int): String{
        // Shifting forward by 26 minus shift undoes encrypt: with shift 3, 'C' (67) plus 23 gives
        // 90, 'Z'.
        val reverseShift = 26 - shift
        return encrypt(encrypted, reverseShift)
    }
}
