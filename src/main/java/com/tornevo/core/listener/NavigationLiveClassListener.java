/*
 * Receives a page of live classes, with loadingData marking the request on and off, and a call to
 * show the no-connection layout.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.NavigationLiveClassDataModel;

import java.util.List;

public interface NavigationLiveClassListener extends BaseListener {
    void loadingData(boolean loading);

    void setLiveVideos(List<NavigationLiveClassDataModel> liveVideos);

    void setLayoutForNoConnection();
}
