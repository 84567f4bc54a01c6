/*
 * Sends the faculty request without blocking; api.faculty is Kotlin's property form of
 * getFaculty(), and FacultyCallback delivers the result.
 */
package com.tornevo.core.viewmodel

import android.app.Application

import com.tornevo.core.listener.FacultyListener

class FacultyViewModel(application: Application) : CustomViewModel(application) {
    fun getFaculty(listener: FacultyListener, showToast: Boolean) {
        api.faculty.enqueue(FacultyCallback(listener, showToast, this))
    }
}
