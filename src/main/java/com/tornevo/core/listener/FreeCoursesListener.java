/*
 * Receives the exam list, an exam's study videos, or its live and upcoming videos; noData comes
 * instead when a request fails or returns nothing.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassModel;

import java.util.List;

public interface FreeCoursesListener extends BaseListener {
    void setFreeCourses(List<YoutubeClassExamListModel> freeCourses);

    void setStudyData(List<YoutubeClassModel> studyData);

    void setLiveAndUpcomingData(List<YoutubeClassModel> liveAndUpcomingData);

    void noData();
}
