package app.domain.repository;

import ajl.com.domain.entities.SearchHistoryDisplayEntity;

import j.p.o_2;

import java.util.List;

/**
 * Search history writes return nothing. Reads come back wrapped in o_2.
 */
public interface SearchHistoryRepository {
    o_2<List<SearchHistoryDisplayEntity>> getSearchHistory();
    o_2<List<SearchHistoryDisplayEntity>> getRecentSearches();
    void addSearchHistory(int resultCount, String keyword);
    void deleteSearchHistory(int searchHistoryId);
}
