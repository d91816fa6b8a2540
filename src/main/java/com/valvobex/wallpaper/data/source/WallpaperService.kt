/*
 * Retrofit interface declaring the wallpaper HTTP endpoints as suspend functions: paged page
 * listings, a single resource lookup, a server-time read and a multipart upload. Listing calls
 * page by offset, and fetch_size defaults to 20.
 */
package com.valvobex.wallpaper.data.source

import com.valvobex.wallpaper.data.apimodel.ApiItemWrapper
import com.valvobex.wallpaper.data.apimodel.ApiResult
import com.valvobex.wallpaper.data.apimodel.ApiUploadResult
import com.valvobex.wallpaper.data.apimodel.ApiWallpaper
import com.valvobex.wallpaper.data.model.ServerTime
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface WallpaperService {
    @GET("/v1/api/wallpaper/page/{page_name}")
    suspend fun getWallpapers(
        @Path("page_name") category: String?,
        @Query("offset") offset: Int,
        @Query("fetch_size") size: Int = 20
    ): ApiResult<ApiWallpaper>

    @GET("/v1/api/wallpaper/resource/{resource_key}")
    suspend fun getWallpaper(@Path("resource_key") resourceKey: String): ApiResult<ApiItemWrapper>

    /**
     * The path and query are identical to getWallpapers, so the page returned depends only on the
     * category passed.
     */
    @GET("/v1/api/wallpaper/page/{page_name}")
    suspend fun getRecommendWallpapers(
        @Path("page_name") category: String?,
        @Query("offset") offset: Int,
        @Query("fetch_size") size: Int = 20
    ): ApiResult<ApiWallpaper>

    @GET
    suspend fun getServerTime(@Url url: String): ServerTime

    /**
     * Each part in the list is sent as its own multipart section.
     */
    @Multipart
    @POST("v1/api/wallpaper/user/upload")
    suspend fun uploadWallpaper(@Part parts : List<MultipartBody.Part>): ApiResult<ApiUploadResult>
}
