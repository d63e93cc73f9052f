/*
 * Holds a note repository for callers; it declares no methods.
 */
package app.domain.usecase

import app.domain.repository.NoteRepository

class NoteUseCase(@JvmField val noteRepository: NoteRepository)
