/*
 * Gson-mapped wrapper holding mod entries keyed by string under the n9_l_list field.
 */
package pub.gmood99.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AxaModData (
    @SerializedName("n9_l_list")
    var axaList: Map<String, AxaModItem>
) : Serializable
