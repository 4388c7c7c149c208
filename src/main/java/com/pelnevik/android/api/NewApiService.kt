/*
 * Declares the Retrofit GET endpoints that ChatCast calls. Each one takes its parameters and a
 * sign as query values and returns an ApiResponse observable. The companion holds the query key
 * names, and the shown methods use only SERIAL, SIGN, CATEGORYSUB, PAGE, SIZE, TIME and ID.
 */
package com.pelnevik.android.api

import com.draritia.ai.http.ApiResponse
import com.draritia.ai.mode.CompositionInfo
import com.draritia.ai.mode.Initialize
import com.draritia.ai.mode.Navigation
import com.draritia.ai.mode.NavigationSub
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface NewApiService{

companion object {

    const val KEY_NEED_CACHE = "need_cache"

    const val KEY_PATH = "path"
    const val KEY_PARAMS = "params"
    const val KEY = "key"
    const val TOKEN = "token"
    const val ORDERID = "orderId"
    const val COUNT = "count"
    const val ASSISTANTID = "assistantId"
    const val TRANID = "tranId"
    const val GOODSID = "goodsId"
    const val ID = "id"
    const val STATUS = "status"
    const val TYPE = "type"
    const val SERIAL = "serial"
    const val MCODE = "mcode"
    const val TIME = "time"
    const val SIGN = "sign"
    const val SIZE = "size"
    const val PAGE = "page"
    const val CATEGORYSUB = "categorySub"
    const val TAG = "tag"
    const val CATEGORY = "category"
    const val NICKNAME = "nickName"
    const val IDENTIFICATION = "identification"
    const val DEMAND = "demand"
    const val SEX = "sex"
    const val VISITER_ID = "visiterId"
}

    /**
     * ChatCast passes the MD5 of serial followed by its key as sign.
     */
    @GET("api/xzapp/v1/initialize/config")
    fun getInitializeConfig(@Query(SERIAL) serial: String, @Query(SIGN) sign: String): Observable<ApiResponse<Initialize>>

    @GET("api/xzapp/v1/navigation/list")
    fun getNavigationList(@Query(SERIAL) serial: String, @Query(SIGN) sign: String): Observable<ApiResponse<List<Navigation>>>

    @GET("api/xzapp/v1/navigation/sub/list")
    fun getNavigationSubList(@Query(CATEGORYSUB) categorySub: String, @Query(PAGE) page: Int,
                             @Query(SIZE) size: Int, @Query(TIME) time: String?= null,
                             @Query(SIGN) sign: String): Observable<ApiResponse<NavigationSub>>

    /**
     * The id travels as an Int, but ChatCast hashes its decimal string form plus the key for sign.
     */
    @GET("api/xzapp/v1/composition/info")
    fun getNavigationInfo(@Query(ID) id: Int, @Query(SIGN) sign: String): Observable<ApiResponse<CompositionInfo>>

}
