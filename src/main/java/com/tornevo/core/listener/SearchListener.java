/*
 * Receives a search's four result groups (free and paid recordings, courses and test series), a
 * no-result message, and when to show or dismiss the dialog.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.LiveVideoModel;

import java.util.List;

public interface SearchListener extends BaseListener {
    void showDialog();

    void dismissDialog();

    void setFreeRecords(List<LiveVideoModel> freeRecords);

    void setPaidRecords(List<LiveVideoModel> paidRecords);

    void setCourseList(List<CourseModel> courses);

    void setTestSeriesList(List<CourseModel> testSeries);

    void setNoResultLayout(String message);
}
