package app.main.domain.usecase

import app.domain.repository.BookmarkRepository

/**
 * Holds a BookmarkRepository, the same type that GetBookmarkUseCase carries.
 */
class DeleteBookmarkUseCase(@JvmField val repository: BookmarkRepository)
