/*
 * Routes faculty data the same way as the FAQ callback: the listener gets setFaculty on a 2xx
 * reply with a body, and every other outcome is passed to the view model as an HTTP code.
 */
package com.tornevo.core.viewmodel

import com.tornevo.core.listener.FacultyListener
import com.tornevo.core.model.FacultyResponseModel

import java.net.HttpURLConnection

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FacultyCallback(private val listener: FacultyListener, private val showToast: Boolean, private val viewModel: FacultyViewModel) : Callback<FacultyResponseModel> {
    override fun onResponse(call: Call<FacultyResponseModel>, response: Response<FacultyResponseModel>) {
        when {
            response.isSuccessful && response.code() < HttpURLConnection.HTTP_MULT_CHOICE -> {
                when {
                    response.body() != null -> {
                        listener.setFaculty(response.body()!!.data)
                    }
                    // An empty 2xx body is turned into a 404 error, but only when showToast is
                    // true.
                    showToast -> {
                        viewModel.handleError(listener, HttpURLConnection.HTTP_NOT_FOUND)
                    }
                }
            }
            // For a non-2xx reply, showToast picks handleError with the real code; without it the
            // code goes to handleErrorAuth, so a 401 reaches handleErrorAuth when showToast is
            // false.
            showToast -> {
                viewModel.handleError(listener, response.code())
            }
            else -> {
                viewModel.handleErrorAuth(listener, response.code())
            }
        }
    }

    /**
     * Exceptions such as a timeout become code 500 through handleError, and only if showToast is
     * true.
     */
    override fun onFailure(call: Call<FacultyResponseModel>, t: Throwable) {
        if (showToast) {
            viewModel.handleError(listener, HttpURLConnection.HTTP_INTERNAL_ERROR)
        }
    }
}
