package app.domain.repository;

import ajl.com.domain.entities.ChapterDisplayEntity;
import ajl.com.domain.entities.VerseDisplayEntity;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Both verse lookups take a free-text string besides their scope and return MutableLiveData lists.
 */
public interface VerseRepository {
    MutableLiveData<List<VerseDisplayEntity>> getVerses(ChapterDisplayEntity chapter, String filter);
    MutableLiveData<List<VerseDisplayEntity>> searchVerses(String keyword, String searchCriteria);
}
