/*
 * An injected singleton that wraps a Retrofit interface. The API object is created from the
 * injected Retrofit on the first downloadFile call and reused after that. Each call returns a Call
 * that has not run yet; the caller must execute or enqueue it and close the response body.
 */
package com.example.foregrounddownloadservicetest.module.retrofit

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * File downloads for DownloadFileRepository: a GET of the given URL (absolute, or relative to the
 * app's Retrofit base), streamed so large files are not held in memory.
 */
@Singleton
class DownloadFileService @Inject constructor(retrofit: Retrofit) {

    private val api: DownloadFileApi by lazy {
        retrofit.create(DownloadFileApi::class.java)
    }

    fun downloadFile(fileUrl: String): Call<ResponseBody> {
        return api.downloadFile(fileUrl)
    }

    interface DownloadFileApi {
        @Streaming
        @GET
        fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
    }
}
