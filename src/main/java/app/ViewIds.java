/*
 * Copies each view id that the screens and adapters use out of R.id into a static field of the
 * same name, so code can refer to ViewIds.x instead of R.id.x. Every field is read once, when the
 * class is initialized, and holds the same int as its R.id counterpart. The class has no instances
 * or methods.
 */
package app;

import ajl.com.indonesia.R;

/**
 * The view ids that the screens and adapters look up, under one name.
 */
public final class ViewIds {
    /**
     * Each name matches its resource id. If an id is renamed or removed from the layouts, the
     * matching line stops compiling until it is changed here too.
     */
    public static final int author = R.id.author;
    public static final int blueView = R.id.blueView;
    public static final int bookCard = R.id.bookCard;
    public static final int bookSelectSwitch = R.id.bookSelectSwitch;
    public static final int bookmarkCard = R.id.bookmarkCard;
    public static final int booksRecycler = R.id.booksRecycler;
    public static final int buttonSetWall = R.id.buttonSetWall;
    public static final int chapterCard = R.id.chapterCard;
    public static final int chapterCount = R.id.chapterCount;
    public static final int etFolderName = R.id.etFolderName;
    public static final int etNote = R.id.etNote;
    public static final int folderName = R.id.folderName;
    /**
     * greenView, redView, yellowView and blueView are ordinary ids like the rest. Nothing in this
     * class ties them to colours or colour tags.
     */
    public static final int greenView = R.id.greenView;
    public static final int heading = R.id.heading;
    public static final int image_show_view = R.id.image_show_view;
    public static final int ivDelete = R.id.ivDelete;
    public static final int ivDeleteBookMark = R.id.ivDeleteBookMark;
    public static final int ivEdit = R.id.ivEdit;
    public static final int keyboardLayout = R.id.keyboardLayout;
    public static final int mainLayout = R.id.mainLayout;
    public static final int noResultsLayout = R.id.noResultsLayout;
    public static final int note = R.id.note;
    public static final int noteCard = R.id.noteCard;
    public static final int noteCount = R.id.noteCount;
    public static final int playFab = R.id.playFab;
    public static final int progressBar = R.id.progressBar;
    public static final int recyclerVersus = R.id.recyclerVersus;
    public static final int redView = R.id.redView;
    public static final int searchCard = R.id.searchCard;
    public static final int searchProgressLayout = R.id.searchProgressLayout;
    public static final int searchRecycler = R.id.searchRecycler;
    public static final int tvAddNote = R.id.tvAddNote;
    public static final int tvBook = R.id.tvBook;
    public static final int tvBookmark = R.id.tvBookmark;
    public static final int tvCancel = R.id.tvCancel;
    public static final int tvEditVerse = R.id.tvEditVerse;
    public static final int tvHeading = R.id.tvHeading;
    public static final int tvPlay = R.id.tvPlay;
    public static final int tvProgress = R.id.tvProgress;
    public static final int tvSave = R.id.tvSave;
    public static final int tvSelectMulti = R.id.tvSelectMulti;
    public static final int tvShare = R.id.tvShare;
    public static final int tvTag = R.id.tvTag;
    public static final int tvVerse = R.id.tvVerse;
    public static final int verse = R.id.verse;
    public static final int verseCount = R.id.verseCount;
    public static final int yellowView = R.id.yellowView;
}
