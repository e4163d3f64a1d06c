/*
 * Retrofit endpoint for one language's category list; for example, "pl" and 5 give the relative
 * path pl,lista_kategorii,5.html.
 */
package com.ixvovan.core.repositories.retrofit;

import com.ixvovan.core.models.response.CategoryResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

public interface CategoryRepository {
    @GET("{lng},lista_kategorii,{id}.html")
    Call<CategoryResponse> getCategories(@Path("lng") String languageCode, @Path("id") int categoryId);
}
