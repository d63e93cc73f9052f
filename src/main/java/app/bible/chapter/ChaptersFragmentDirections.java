package app.bible.chapter;

/**
 * Has no members. ActionChapterToPager accepts an instance but never reads it.
 */
public class ChaptersFragmentDirections {
}
