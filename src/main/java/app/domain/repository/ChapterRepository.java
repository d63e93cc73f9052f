/*
 * Declares one lookup: the chapters of a given book, returned as a MutableLiveData list.
 */
package app.domain.repository;

import ajl.com.domain.entities.BookDisplayEntity;
import ajl.com.domain.entities.ChapterDisplayEntity;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

public interface ChapterRepository {
    MutableLiveData<List<ChapterDisplayEntity>> getChapters(BookDisplayEntity book);
}
