/*
 * A Retrofit interface whose four methods each send a GET to a full URL the caller supplies. Void
 * means no response body is converted.
 */
package com.ixvovan.appcore.managers

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface StatisticsService {
	@GET
	fun sendShareStatistics(@Url address: String): Call<Void>

	@GET
	fun sendSetWallpaperStatistics(@Url address: String): Call<Void>

	@GET
	fun sendFavouriteStatistics(@Url address: String): Call<Void>

	@GET
	fun sendDownloadStatistics(@Url address: String): Call<Void>
}
