/*
 * Immutable wallpaper record that copies its id into BaseModel's mId and can be written to and
 * rebuilt from a Parcel.
 */
package com.ixvovan.core.models

import android.os.Parcel
import android.os.Parcelable

data class Wallpaper(
    val id: Int,
    val mUp: Int,
    val mDown: Int,
    val mX: Int,
    val mY: Int,
    val mPos: Int
) : BaseModel(), Parcelable {

    init {
        // Runs on every construction, including createFromParcel, so mId always equals id.
        mId = id
    }

    /**
     * The six ints go out in constructor order; createFromParcel reads them back in that same
     * order, so the two must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeInt(id)
            writeInt(mUp)
            writeInt(mDown)
            writeInt(mX)
            writeInt(mY)
            writeInt(mPos)
        }
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Wallpaper> {
        override fun createFromParcel(parcel: Parcel): Wallpaper {
            return Wallpaper(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * Every slot starts as null until filled.
         */
        override fun newArray(size: Int): Array<Wallpaper?> {
            return arrayOfNulls(size)
        }
    }
}
