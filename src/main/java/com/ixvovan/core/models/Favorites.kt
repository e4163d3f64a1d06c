/*
 * Maps an ActiveAndroid table row of saved wallpaper fields to a Wallpaper; each column is named
 * after its property, and getPictureIdName returns the id column's name.
 */
package com.ixvovan.core.models

import com.activeandroid.Model
import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table

@Table(name = "Favorite")
class Favorites : Model() {

    @Column(name = "mDown")
    var mDown = 0
    @Column(name = "mId")
    var mId: Int = 0
    @Column(name = "mPos")
    var mPos: Int = 0
    @Column(name = "mUp")
    var mUp = 0
    @Column(name = "mX")
    var mX = 0
    @Column(name = "mY")
    var mY = 0

    /**
     * Arguments follow Wallpaper's constructor order (id, up, down, x, y, pos), not the order the
     * fields are declared here.
     */
    fun toWallpaper(): Wallpaper = Wallpaper(
        mId,
        mUp,
        mDown,
        mX,
        mY,
        mPos
    )

    companion object {
        fun getPictureIdName(): String {
            return "mId"
        }
    }
}
