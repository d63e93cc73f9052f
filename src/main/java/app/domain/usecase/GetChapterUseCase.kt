package app.domain.usecase

import app.domain.repository.ChapterRepository

/**
 * Wraps a ChapterRepository that Java reads as a field, with no getter.
 */
class GetChapterUseCase(@JvmField val chapterRepository: ChapterRepository)
