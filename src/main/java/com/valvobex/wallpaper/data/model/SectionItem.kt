/*
 * Describes a feed section by key, title, grid size and colour scheme, and sends it through a
 * Parcel. Identity rests only on key, so sections with the same key but different titles or grids
 * are equal and hash alike.
 */
package com.valvobex.wallpaper.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.IntDef
import com.valvobex.wallpaper.data.model.SectionItem.GridType.Companion.GRID_BIG_ITEM
import com.valvobex.wallpaper.data.model.SectionItem.GridType.Companion.GRID_SMALL_ITEM

data class SectionItem(
    val key: String,
    val title: String?,
    @GridType
    private val grid: Int = GRID_SMALL_ITEM,
    val leadingColorScheme: Int = 0,
) : FeedItem, Parcelable {

    /**
     * With SOURCE retention, the allowed values are checked only by lint at compile time, not at
     * runtime.
     */
    @IntDef(value = [GRID_BIG_ITEM, GRID_SMALL_ITEM])
    @Retention(AnnotationRetention.SOURCE)
    annotation class GridType {
        companion object {
            const val GRID_BIG_ITEM = 2

            const val GRID_SMALL_ITEM = 3
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionItem> {
            override fun createFromParcel(parcel: Parcel): SectionItem = SectionItem(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt()
            )

            override fun newArray(size: Int): Array<SectionItem?> = arrayOfNulls(size)
        }
    }

    // The requested grid clamped to the supported range.
    @GridType
    val effectGrid = if (grid < GRID_BIG_ITEM) GRID_BIG_ITEM
    else if (grid > GRID_SMALL_ITEM) GRID_SMALL_ITEM
    else grid

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SectionItem) return false
        return key == other.key
    }

    override fun hashCode() = key.hashCode()

    /**
     * Writes the raw grid rather than effectGrid, so a value of 5 survives the round trip and is
     * clamped to 3 again when read back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(title)
        dest.writeInt(grid)
        dest.writeInt(leadingColorScheme)
    }
}
