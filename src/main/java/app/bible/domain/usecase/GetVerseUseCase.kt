/*
 * Holds a VerseRepository, exposed to Java as a public field.
 */
package app.bible.domain.usecase

import app.domain.repository.VerseRepository

class GetVerseUseCase(@JvmField val verseRepository: VerseRepository)
