package app.domain.repository;

import ajl.com.domain.entities.SearchHistoryDisplayEntity;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Search history writes return nothing. Reads come back wrapped in MutableLiveData.
 */
public interface SearchHistoryRepository {
    MutableLiveData<List<SearchHistoryDisplayEntity>> getSearchHistory();
    MutableLiveData<List<SearchHistoryDisplayEntity>> getRecentSearches();
    void addSearchHistory(int resultCount, String keyword);
    void deleteSearchHistory(int searchHistoryId);
}
