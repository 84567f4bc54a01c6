/*
 * Sends the FAQ request without blocking; FAQsCallback, given the listener, showToast and this
 * view model, delivers the result.
 */
package com.tornevo.core.viewmodel

import android.app.Application

import com.tornevo.core.listener.FAQListener

class FAQViewModel(application: Application) : CustomViewModel(application) {
    fun getFAQs(listener: FAQListener, showToast: Boolean) {
        api.getFAQs().enqueue(FAQsCallback(listener, showToast, this))
    }
}
