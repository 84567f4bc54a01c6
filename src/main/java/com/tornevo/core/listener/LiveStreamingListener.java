/*
 * Receives a live video's quality options and, through isLive, each status string as it changes.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.QualityModel;

import java.util.List;

public interface LiveStreamingListener extends BaseListener {
    void setQuality(List<QualityModel> qualities);

    void isLive(String status);
}
