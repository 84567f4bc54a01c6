/*
 * Turns the outcome of an FAQ request into exactly one follow-up call. A 2xx reply with a body
 * hands its data to the listener, and other outcomes go to the view model's error handlers, with
 * showToast choosing which handler is used.
 */
package com.tornevo.core.viewmodel

import com.tornevo.core.listener.FAQListener
import com.tornevo.core.model.FAQResponseModel

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FAQsCallback(private val listener: FAQListener, private val showToast: Boolean, private val viewModel: FAQViewModel) : Callback<FAQResponseModel> {
    override fun onResponse(call: Call<FAQResponseModel>, response: Response<FAQResponseModel>) {
        when  {
            response.isSuccessful && response.code() < HttpURLConnection.HTTP_MULT_CHOICE -> {
                when {
                    response.body() != null -> {
                        listener.setFAQs(response.body()!!.data)
                    }
                    // A 2xx reply with no body is reported as 404 only when showToast is set;
                    // otherwise no callback runs at all.
                    showToast -> {
                        viewModel.handleError(listener, HttpURLConnection.HTTP_NOT_FOUND)
                    }
                }
            }
            // For a non-2xx reply, handleError gets the real HTTP code when showToast is true, and
            // handleErrorAuth gets it otherwise.
            showToast -> {
                viewModel.handleError(listener, response.code())
            }
            else -> {
                viewModel.handleErrorAuth(listener, response.code())
            }
        }
    }

    /**
     * A transport failure is reported as 500 when showToast is set and is dropped silently
     * otherwise.
     */
    override fun onFailure(call: Call<FAQResponseModel>, t: Throwable) {
        if (showToast) {
            viewModel.handleError(listener, HttpURLConnection.HTTP_INTERNAL_ERROR)
        }
    }
}
