/*
 * Receives the faculty list from a request, plus BaseListener's session-expiry call.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.FacultyModel;

import java.util.List;

public interface FacultyListener extends BaseListener {
    void setFaculty(List<FacultyModel> facultyList);
}
