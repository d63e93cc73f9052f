package app.main.domain.usecase

import app.domain.repository.BookRepository

/**
 * Wraps a BookRepository that Java code reaches as a public field.
 */
class GetBooksUseCase(@JvmField val repository: BookRepository)
