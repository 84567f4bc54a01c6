/*
 * Receives the pop-ups fetched for a user, plus BaseListener's session-expiry call.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.PopUpModel;

import java.util.List;

public interface PopUpListener extends BaseListener {
    void setPopUps(List<PopUpModel> popUps);
}
