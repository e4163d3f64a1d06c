/*
 * Retrofit calls that each send a GET to a full URL built by the caller through @Url, returning
 * Call<Void> so only the outcome of the request matters.
 */
package com.ixvovan.core.repositories.retrofit

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface RateRepository {

    @GET
    fun sendFavouriteStatistics(@Url address: String): Call<Void>

    @GET
    fun sendDownloadStatistics(@Url address: String): Call<Void>

    @GET
    fun sendSetWallpaperStatistics(@Url address: String): Call<Void>
}
