package com.brivenia.appyjump.api

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

/** The thesaurus service, which answers in XML. */
interface CoreAdXmlService {
    @GET
    fun loadDictionaryResponse(@Url url: String): Call<ResponseBody>
}
