package com.tornevo.core.listener;

/**
 * What every screen's listener hears: its session has expired (401).
 */
public interface BaseListener {
    void onSessionExpired();
}
