package app.bible.ui.verse.adapter;

/** A host of the verse sheet that hears its clicks (VerseBottomSheet.onAttach looks for it; no members are called). */
public interface ClickListener {
}
