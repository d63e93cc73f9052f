package app.domain.repository;

import ajl.com.domain.entities.FootNoteDisplayEntity;

import j.p.o_2;

import java.util.List;

/**
 * Footnotes are fetched all at once. The call takes no filter.
 */
public interface FootNoteRepository {
    o_2<List<FootNoteDisplayEntity>> getFootNotes();
}
