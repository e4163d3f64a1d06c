/*
 * Retrofit endpoint that fetches the server list from a URL supplied on each call through @Url.
 */
package com.ixvovan.core.repositories.retrofit;

import com.ixvovan.core.models.response.ServerResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface ServerRepository {

    @GET
    Call<ServerResponse> getServers(@Url String serverUrl);
}
