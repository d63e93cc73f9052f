package app.domain.repository;

import ajl.com.domain.entities.BookDisplayEntity;

import j.p.o_2;

import java.util.List;

/**
 * Two book list queries, both returned as o_2 lists of BookDisplayEntity.
 */
public interface BookRepository {
   o_2<List<BookDisplayEntity>> getBooks();
   o_2<List<BookDisplayEntity>> getBookNames();
}
