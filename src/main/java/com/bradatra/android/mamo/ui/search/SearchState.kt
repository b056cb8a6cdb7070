/*
 * Holds one search's query, optional filter and result list, and implements Parcelable by hand so
 * the state can be saved and restored. Each viewable is wrapped with Parceler before writing and
 * unwrapped after reading. Equality and hashing cover all three fields, the same way a data class
 * would.
 */
package com.bradatra.android.mamo.ui.search

import android.os.Parcel
import android.os.Parcelable
import com.bradatra.android.mamo.api.model.ViewableInterface
import org.parceler.Parcels

class SearchState(
    val query: String,
    val filter: String?,
    val viewables: List<ViewableInterface>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchState> {
            // Fields are read in the order writeToParcel writes them: query, then filter, then the
            // array of wrapped viewables. A null query or a null array throws.
            override fun createFromParcel(source: Parcel) = SearchState(
                query = source.readString()!!,
                filter = source.readString(),
                viewables = source
                    .readParcelableArray(ViewableInterface::class.java.classLoader)!!
                    .map { Parcels.unwrap<ViewableInterface>(it) }
            )

            override fun newArray(size: Int): Array<SearchState?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is SearchState -> query == other.query && filter == other.filter && viewables == other.viewables
        else -> false
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + (filter?.hashCode() ?: 0)
        // The list's hash depends on its elements, which matches equals comparing the lists
        // element by element.
        result = 31 * result + viewables.hashCode()
        return result
    }

    override fun toString() = "SearchState(query=$query, filter=$filter, viewables=$viewables)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(query)
            writeString(filter)
            // Each viewable becomes a Parceler wrapper so the list can be written as an array of
            // Parcelables; createFromParcel unwraps them again.
            writeParcelableArray(viewables.map { Parcels.wrap(it) }.toTypedArray(), 0)
        }
    }
}
