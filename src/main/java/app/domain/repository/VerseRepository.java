package app.domain.repository;

import ajl.com.domain.entities.ChapterDisplayEntity;
import ajl.com.domain.entities.VerseDisplayEntity;

import j.p.o_2;

import java.util.List;

/**
 * Both verse lookups take a free-text string besides their scope and return o_2 lists.
 */
public interface VerseRepository {
    o_2<List<VerseDisplayEntity>> getVerses(ChapterDisplayEntity chapter, String filter);
    o_2<List<VerseDisplayEntity>> searchVerses(String keyword, String searchCriteria);
}
