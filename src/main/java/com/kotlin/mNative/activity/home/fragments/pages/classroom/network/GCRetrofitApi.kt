/*
 * Declares Retrofit calls on Classroom endpoints. Each call takes the Authorization header value
 * from its caller and returns the raw response as a JsonObject, which callers parse themselves.
 * Retrofit leaves a null pageToken or courseStates out of the query, so a first request can pass
 * null for either.
 */
package com.kotlin.mNative.activity.home.fragments.pages.classroom.network

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/** The Google Classroom REST API (v1) lists the app pages through (each page holds nextPageToken), and its unenrol. */
interface GCRetrofitApi {
    /** The user's courses in the given states (ACTIVE, ARCHIVED...). */
    @GET("v1/courses")
    fun courses(
        @Header("Authorization") authorization: String,
        @Query("courseStates") courseStates: String?,
        @Query("pageToken") pageToken: String?,
        @Query("pageSize") pageSize: Int
    ): Call<JsonObject>

    /**
     * The course's coursework, fetched one page per call in the same way as courses.
     */
    @GET("v1/courses/{courseId}/courseWork")
    fun courseWork(
        @Header("Authorization") authorization: String,
        @Path("courseId") courseId: String,
        @Query("pageToken") pageToken: String?,
        @Query("pageSize") pageSize: Int
    ): Call<JsonObject>

    /**
     * Submissions for one coursework item; both ids fill the path, and paging works as in the
     * other lists.
     */
    @GET("v1/courses/{courseId}/courseWork/{courseWorkId}/studentSubmissions")
    fun studentSubmissions(
        @Header("Authorization") authorization: String,
        @Path("courseId") courseId: String,
        @Path("courseWorkId") courseWorkId: String,
        @Query("pageToken") pageToken: String?,
        @Query("pageSize") pageSize: Int
    ): Call<JsonObject>

    /**
     * The course's announcements, fetched one page per call in the same way.
     */
    @GET("v1/courses/{courseId}/announcements")
    fun announcements(
        @Header("Authorization") authorization: String,
        @Path("courseId") courseId: String,
        @Query("pageToken") pageToken: String?,
        @Query("pageSize") pageSize: Int
    ): Call<JsonObject>

    /** Takes the user off the course's students. */
    @DELETE("v1/courses/{courseId}/students/me")
    fun unenrol(@Header("Authorization") authorization: String, @Path("courseId") courseId: String): Call<JsonObject>
}
