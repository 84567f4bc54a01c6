/*
 * Loads free YouTube course data for a listener through four asynchronous requests and a cached
 * copy. Each request method checks isOnline first, then enqueues a call and maps the reply to one
 * listener callback: the data on a 2xx reply with a body, noData on a missing body, a failure or
 * when offline, and handleErrorAuth with the HTTP code on any other reply. The three methods that
 * take an exam id reset and fill the inherited params map just before building their call. Only
 * getFreeCourses stores its result, as JSON in sharedPreferences, which cachedFreeCourses reads
 * back.
 */
package com.tornevo.core.viewmodel

import android.app.Application

import com.tornevo.core.communication.YoutubeClassExamListResponse
import com.tornevo.core.communication.YoutubeClassResponse
import com.tornevo.core.communication.YoutubeClassStudyResponse
import com.tornevo.core.listener.FreeCoursesListener
import com.tornevo.core.model.YoutubeClassExamListModel
import com.tornevo.core.model.YoutubeLiveAndUpcomingResponseModel
import com.tornevo.core.utils.AppUtil
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type
import java.util.ArrayList

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class FreeCoursesViewModel(application: Application) : CustomViewModel(application) {
    fun getFreeCourses(listener: FreeCoursesListener) {
        when {
            // When offline, no request is made and the listener gets noData at once, the same
            // callback used for an empty body or a failed call.
            isOnline -> {
                api.examList.enqueue(object : Callback<YoutubeClassExamListResponse> {
                    override fun onResponse(call: Call<YoutubeClassExamListResponse>, response: Response<YoutubeClassExamListResponse>) {
                        when {
                            // Non-2xx replies are not shown as no data; their status code goes to
                            // handleErrorAuth instead.
                            response.isSuccessful -> {
                                response.body()?.data?.let {
                                    // The list is saved before the listener is told, and apply
                                    // updates the in-memory preferences at once, so
                                    // cachedFreeCourses read from setFreeCourses already returns
                                    // this list.
                                    sharedPreferences.edit().putString("YOUTUBE_FREE_COURSES", Gson().toJson(it)).apply()
                                    listener.setFreeCourses(it)
                                } ?: listener.noData()
                            }
                            else -> handleErrorAuth(listener, response.code())
                        }
                    }

                    // Network errors are logged and treated as no data, not routed through the
                    // error handlers.
                    override fun onFailure(call: Call<YoutubeClassExamListResponse>, t: Throwable) {
                        Timber.e(t)
                        listener.noData()
                    }
                })
            }
            else -> listener.noData()
        }
    }

    fun getYoutubeClassStudy(examID: String, listener: FreeCoursesListener) {
        when {
            isOnline -> {
                // Params are cleared before this request's keys are set, so keys added by another
                // request method are not sent with this one.
                clearParams()
                params["examid"] = examID
                api.getYoutubeClassStudy(params).enqueue(object : Callback<YoutubeClassStudyResponse> {
                    override fun onResponse(call: Call<YoutubeClassStudyResponse>, response: Response<YoutubeClassStudyResponse>) {
                        when {
                            response.isSuccessful -> {
                                // A body whose data field is null leads to noData, just like a
                                // missing body.
                                response.body()?.data?.let { listener.setStudyData(it) } ?: listener.noData()
                            }
                            else -> handleErrorAuth(listener, response.code())
                        }
                    }

                    override fun onFailure(call: Call<YoutubeClassStudyResponse>, t: Throwable) {
                        Timber.e(t)
                        listener.noData()
                    }
                })
            }
            else -> listener.noData()
        }
    }

    fun getLiveAndUpcomingVideos(examID: String, listener: FreeCoursesListener) {
        when {
            isOnline -> {
                clearParams()
                // The same start value as getLive is sent, together with the exam id.
                params["start"] = "-1"
                params["examid"] = examID
                api.getYoutubeClassLiveAndUpcomingVideos(params).enqueue(object : Callback<YoutubeLiveAndUpcomingResponseModel> {
                    override fun onResponse(call: Call<YoutubeLiveAndUpcomingResponseModel>, response: Response<YoutubeLiveAndUpcomingResponseModel>) {
                        when {
                            response.isSuccessful -> {
                                response.body()?.data?.let { listener.setLiveAndUpcomingData(it) } ?: listener.noData()
                            }
                            else -> handleErrorAuth(listener, response.code())
                        }
                    }

                    override fun onFailure(call: Call<YoutubeLiveAndUpcomingResponseModel>, t: Throwable) {
                        Timber.e(t)
                        listener.noData()
                    }
                })
            }
            else -> listener.noData()
        }
    }

    /**
     * Unlike getLiveAndUpcomingVideos, this adds a type filter and calls a different endpoint. Its
     * result still arrives through setLiveAndUpcomingData, so the listener cannot tell which of
     * the two methods produced it.
     */
    fun getLive(examID: String, type: String, listener: FreeCoursesListener) {
        when {
            isOnline -> {
                clearParams()
                params["start"] = "-1"
                params["type"] = type
                params["examid"] = examID
                // The data from this reply must be accepted by setLiveAndUpcomingData; if either
                // response model changes, both call sites are affected.
                api.getYoutubeClass(params).enqueue(object : Callback<YoutubeClassResponse> {
                    override fun onResponse(call: Call<YoutubeClassResponse>, response: Response<YoutubeClassResponse>) {
                        when {
                            response.isSuccessful -> {
                                response.body()?.data?.let { listener.setLiveAndUpcomingData(it) } ?: listener.noData()
                            }
                            else -> handleErrorAuth(listener, response.code())
                        }
                    }

                    override fun onFailure(call: Call<YoutubeClassResponse>, t: Throwable) {
                        Timber.e(t)
                        listener.noData()
                    }
                })
            }
            else -> listener.noData()
        }
    }

    // Courses saved by getFreeCourses; a missing or empty cache yields a new empty list
    val cachedFreeCourses: List<YoutubeClassExamListModel>
        get() {
            // A TypeToken keeps the element type that erasure would lose, so Gson builds
            // YoutubeClassExamListModel objects rather than maps.
            val type: Type = object : TypeToken<List<YoutubeClassExamListModel>>() {}.type
            val list: List<YoutubeClassExamListModel>? =
                Gson().fromJson(sharedPreferences.getString("YOUTUBE_FREE_COURSES", ""), type)
            // The !! relies on the preceding check rejecting null. A stored empty list also yields
            // a fresh ArrayList rather than the parsed one.
            return if (AppUtil.isNullOrEmpty(list)) ArrayList() else list!!
        }
}
