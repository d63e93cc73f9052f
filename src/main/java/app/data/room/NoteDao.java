package app.data.room;

/**
 * Declares no methods. NoteDaoImpl exposes its statements as public fields instead.
 */
public interface NoteDao {}
