package com.example.foregrounddownloadservicetest.module.retrofit

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Missing from the first commit; written from its one caller, DownloadFileRepository. Fetches a
 * file by its absolute URL; the body is streamed, so the caller reads and closes it.
 */
interface DownloadFileService {

    @Streaming
    @GET
    fun downloadFile(@Url fileUrl: String): Call<ResponseBody>
}
