package app.domain.repository;

import ajl.com.domain.entities.BookDisplayEntity;
import ajl.com.domain.entities.ChapterDisplayEntity;

import j.p.o_2;

import java.util.List;

/**
 * Chapters are looked up from a whole BookDisplayEntity, not a bare book number.
 */
public interface ChapterRepository {
    o_2<List<ChapterDisplayEntity>> getChapters(BookDisplayEntity book);
}
