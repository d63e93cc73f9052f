package app.domain.repository;

import ajl.com.domain.entities.BookDisplayEntity;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

/**
 * Two book list queries, both returned as MutableLiveData lists of BookDisplayEntity.
 */
public interface BookRepository {
   MutableLiveData<List<BookDisplayEntity>> getBooks();
   MutableLiveData<List<BookDisplayEntity>> getBookNames();
}
