/*
 * Receives one page of notes, each a title and a link.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.MaterialModel;

import java.util.List;

public interface NoteListListener extends BaseListener {
    void setNotes(List<MaterialModel> notes);
}
