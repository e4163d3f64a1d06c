package com.ixvovan.core.managers

import com.ixvovan.appcore.ApplicationBase
import com.ixvovan.appcore.R
import com.ixvovan.appcore.dagger.getDaggerAppComponent
import com.ixvovan.core.repositories.retrofit.RateRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends rating statistics to the server; the answers are ignored.
 */
class RateManager {

    /**
     * Reports a wallpaper added to ([isFavourite] true, [LUBI] = 1) or removed from (0) the
     * favourites.
     */
    fun favorite(id: Int, isFavourite: Boolean) {
        val address = ApplicationBase.getContext().getString(R.string.zglos_lubi)
            .replace("[ID]", id.toString())
            .replace("[LUBI]", if (isFavourite) "1" else "0")
        getDaggerAppComponent().retrofitBuilder.defaultServer
            .create(RateRepository::class.java)
            .sendFavouriteStatistics(address)
            .enqueue(ignoreResult)
    }

    private val ignoreResult = object : Callback<Void> {
        override fun onResponse(call: Call<Void>, response: Response<Void>) {}
        override fun onFailure(call: Call<Void>, t: Throwable) {}
    }
}
