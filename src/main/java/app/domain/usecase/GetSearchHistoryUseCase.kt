package app.domain.usecase

import app.domain.repository.SearchHistoryRepository

/**
 * Carries a SearchHistoryRepository that Java code reads directly as a field.
 */
class GetSearchHistoryUseCase(@JvmField val searchHistoryRepository: SearchHistoryRepository)
