/*
 * Builds signed requests for four remote endpoints. Each method gets a fresh service from
 * RestApiAdapter and hashes its parameters, followed by key, with MD5Util. It passes that hash as
 * sign and returns the result through apiCommCode.
 */
package com.pelnevik.android.api

import com.draritia.ai.api.RestApiAdapter
import com.draritia.ai.http.ApiResponse
import com.draritia.ai.mode.CompositionInfo
import com.draritia.ai.mode.Initialize
import com.draritia.ai.mode.Navigation
import com.draritia.ai.mode.NavigationSub
import com.draritia.ai.util.MD5Util
import io.reactivex.Observable

class ChatCast {

    /**
     * Appended last to every signed string, so changing it changes every sign this class sends.
     */
    var key : String = "YOUR_API_SIGN_KEY"

    fun getInitializeConfig(serial: String): Observable<ApiResponse<Initialize>> = with(RestApiAdapter.newApiService()){
       getInitializeConfig(serial, MD5Util.encode(serial+key)).apiCommCode()
    }


    fun getNavigationList(serial: String): Observable<ApiResponse<List<Navigation>>> = with(RestApiAdapter.newApiService()){
       getNavigationList(serial, MD5Util.encode(serial+key)).apiCommCode()
    }

    fun getNavigationSubList(categorySub: String, page: Int, size: Int = 20, time: Long)
            : Observable<ApiResponse<NavigationSub>> = with(RestApiAdapter.newApiService()) {
        // Time is always part of the hash. With page 1, size 20 and time 0, the string is
        // categorySub + "1200" + key, although time 0 is then sent as null.
        val sign = MD5Util.encode(categorySub + page + size + time + key)
        getNavigationSubList(categorySub, page, size, if (time != 0L) time.toString() else null, sign).apiCommCode()
    }

    fun getNavigationInfo(id: Int): Observable<ApiResponse<CompositionInfo>> = with(RestApiAdapter.newApiService()){
       getNavigationInfo(id, MD5Util.encode(id.toString()+key)).apiCommCode()
    }


}
