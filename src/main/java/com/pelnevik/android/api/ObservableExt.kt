/*
 * Both extensions subscribe upstream on the io scheduler and deliver results on the Android main
 * thread. apiComm first composes ResponseTransformer.handleResult to turn ApiResponse<T> into T,
 * while apiCommCode keeps the wrapper.
 */
package com.pelnevik.android.api

import com.draritia.ai.api.ResponseTransformer
import com.draritia.ai.http.ApiResponse
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

fun <T> Observable<ApiResponse<T>>.apiComm(): Observable<T> = this.compose(ResponseTransformer.handleResult())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

fun <T> Observable<ApiResponse<T>>.apiCommCode(): Observable<ApiResponse<T>> = this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
