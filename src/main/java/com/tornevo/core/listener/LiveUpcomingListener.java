/*
 * Receives a course's live and upcoming videos; the tests see a noData(false) flag arrive before
 * the list.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.LiveVideoModel;

import java.util.List;

public interface LiveUpcomingListener extends BaseListener {
    void noData(boolean noData);

    void setLiveModel(List<LiveVideoModel> liveVideos);
}
