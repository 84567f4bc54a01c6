/*
 * Receives the note categories and is told when to show and dismiss a wait dialog.
 */
package com.tornevo.core.listener;

import java.util.List;

public interface NoteListener extends BaseListener {
    void showPleaseWaitDialog();

    void dismissPleaseWaitDialog();

    void setCategory(List<String> categories);
}
