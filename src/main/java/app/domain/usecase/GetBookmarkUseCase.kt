/*
 * Holds a bookmark repository for callers; it declares no methods.
 */
package app.domain.usecase

import app.domain.repository.BookmarkRepository

class GetBookmarkUseCase(@JvmField val repository: BookmarkRepository)
