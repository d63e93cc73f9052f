package app.data.room;

/** The repository runs its queries and statements through SearchHistoryDaoImpl's fields. */
public interface SearchHistoryDao {}
