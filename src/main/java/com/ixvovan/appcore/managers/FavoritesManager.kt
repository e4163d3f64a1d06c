/*
 * A singleton that keeps an in-memory list of the Favorites table. The list is loaded on first use
 * and reloaded after each add or remove, so isFavorite and getFavourites read this list, not the
 * database. Adds and removes are reported through RateManager.
 */
package com.ixvovan.appcore.managers

import com.activeandroid.query.Delete
import com.activeandroid.query.Select
import com.ixvovan.core.managers.RateManager
import com.ixvovan.core.models.Favorites
import com.ixvovan.core.models.Wallpaper

object FavoritesManager {
	private var favorites: List<Favorites>? = null

	init {
		reloadElements()
	}

	private fun reloadElements() {
		favorites = Select().from(Favorites::class.java).execute()
	}

	fun addToFavorites(wallpaper: Wallpaper): Boolean {
		val favorite = Favorites()
		favorite.mId = wallpaper.id
		favorite.mUp = wallpaper.mUp
		favorite.mDown = wallpaper.mDown
		favorite.mX = wallpaper.mX
		favorite.mY = wallpaper.mY
		favorite.mPos = wallpaper.mPos
		favorite.save()
		reloadElements()
		sendStatistics(wallpaper.id, isFavourite = true)
		return true
	}

	/**
	 * Negative ids return false before any query. Other ids delete every row with a matching mId,
	 * even when none exists, and still report the removal.
	 */
	fun removedFromFavorites(wallpaperId: Int): Boolean {
		if (wallpaperId < 0) {
			return false
		}
		Delete().from(Favorites::class.java).where("mId = ?", wallpaperId).execute<Favorites>()
		reloadElements()
		sendStatistics(wallpaperId, isFavourite = false)
		return true
	}

	private fun sendStatistics(wallpaperId: Int, isFavourite: Boolean) {
		RateManager().favorite(wallpaperId, isFavourite)
	}

	fun isFavorite(wallpaperId: Int): Boolean {
		return favorites?.any { it.mId == wallpaperId } ?: false
	}

	fun getFavourites(): List<Wallpaper> {
		return favorites?.map { it.toWallpaper() } ?: emptyList()
	}

	/**
	 * Each removal reloads the list and sends a report, so clearing n favourites makes n deletes,
	 * n reports and n+1 reloads.
	 */
	fun clearAll() {
		val favourites = getFavourites()
		for (favourite in favourites) {
			removedFromFavorites(favourite.id)
		}
		reloadElements()
	}
}
