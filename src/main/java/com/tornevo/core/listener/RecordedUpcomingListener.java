/*
 * Receives a course's recorded and upcoming classes after loadingData(true) and then
 * loadingData(false); a network failure gives noData(true).
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.RecordedUpcomingDataModel;

public interface RecordedUpcomingListener extends BaseListener {
    void loadingData(boolean loading);

    void setData(RecordedUpcomingDataModel data);

    void noData(boolean noData);
}
