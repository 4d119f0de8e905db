/*
 * One mod entry whose title, image, file and description Gson reads from the JSON keys named in
 * each annotation, not from the property names.
 */
package pub.gmood99.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AxaModItem(
    @SerializedName("n9_ld4")
    var axaTitle: String,
    @SerializedName("n9_lf2")
    var axaImage: String,
    @SerializedName("n9_lt3")
    var axaFile: String,
    @SerializedName("n9_li1")
    var axaDescription: String
) : Serializable
