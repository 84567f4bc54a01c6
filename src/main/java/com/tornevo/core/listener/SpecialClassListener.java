/*
 * Receives a course's special classes and, through a separate call, its recorded ones; loadingData
 * flags a request in progress.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.LiveVideoModel;

import java.util.List;

public interface SpecialClassListener extends BaseListener {
    void loadingData(boolean loading);

    void getSpecialClasses(List<LiveVideoModel> specialClasses);

    void getSpecialRecordedClasses(List<LiveVideoModel> recordedClasses);
}
