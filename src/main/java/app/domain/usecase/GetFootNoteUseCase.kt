/*
 * Holds a footnote repository for callers; it declares no methods.
 */
package app.domain.usecase

import app.domain.repository.FootNoteRepository

class GetFootNoteUseCase(@JvmField val footNoteRepository: FootNoteRepository)
