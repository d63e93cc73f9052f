/*
 * Bottom sheet of actions for one verse: share, edit, bookmark, color tag, play, multi-select and
 * add note. The caller must set verseDisplayEntity before the view is created and may set listener
 * to receive outcomes; bookmark, note and multi-select clear listener once they report. Bookmarks,
 * color tags and folder loading run as coroutines in GlobalScope on the main dispatcher, outside
 * the fragment's lifecycle. Notes chain dialogs: showFolderPicker's OK goes through
 * FolderSelectClickListener to showSaveNoteDialog, whose SaveNoteClickListener stores the note,
 * while the picker's neutral button opens showCreateFolderDialog.
 */
package app.bible.ui.verse.sheet;

import ajl.com.data.entity.ColorTagEntity;
import ajl.com.domain.entities.NoteFolderDisplayEntity;
import ajl.com.domain.entities.VerseDisplayEntity;
import ajl.com.indonesia.R;
import app.ViewIds;
import app.bible.ui.verse.adapter.ClickListener;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class VerseBottomSheet extends BottomSheetDialogFragment {
    /**
     * Must be set before onViewCreated, which dereferences it at once; every action reads it for
     * the verse's text, reference or _id.
     */
    public VerseDisplayEntity verseDisplayEntity;
    /**
     * Optional, and every call site checks it for null. Bookmark, note and multi-select null it
     * after reporting, so each of them reports at most once.
     */
    public BottomSheetListener listener;
    /**
     * Set in onViewCreated and read by SaveNoteClickListener when it logs a new note.
     */
    public FirebaseAnalytics analytics;
    /**
     * Views of this fragment's layout keyed by id, filled lazily by findCachedViewById and emptied
     * in onDestroyView.
     */
    public HashMap<Integer, View> viewCache;

    /**
     * Callbacks for the sheet's actions, delivered through the listener field.
     */
    public interface BottomSheetListener {
        void onMultiSelect();

        /**
         * Receives the same reference-suffixed text that Share sends.
         */
        void onEditVerse(String verse);

        void onBookmarkAdded();

        void onTagChanged();

        void onNoteAdded();

        void onPlay();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ClickListener) {
            ClickListener clickListener = (ClickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_sheet, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(getContext());
        SharedPreferences sharedPref =
                getContext().getSharedPreferences("HOLY_BIBLE_PREFERENCE", Context.MODE_PRIVATE);
        // An absent preference yields "", which is handled like any non-English value: getVerse
        // and getBook are used.
        String bibleLang = sharedPref.getString("PREFERENCE_BIBLE_LANGUAGE", "");

        String verse = verseDisplayEntity.getVerse();
        String book = verseDisplayEntity.getBook();
        if ("English".equals(bibleLang)) {
            String verseEng = verseDisplayEntity.getVerseEng();
            // A null English verse falls back to an empty string, so the share text doesn't
            // contain "null" for it.
            verse = verseEng != null ? verseEng : "";
            book = verseDisplayEntity.getBookNameEng();
        }
        // Example: verse "In the beginning", book "Genesis", chapter 1 and verse_no 1 give "In the
        // beginning\n Genesis(1:1)"; this same string is shared and passed to onEditVerse.
        String share = verse + "\n " + book + "("
                + verseDisplayEntity.getChapter() + ":" + verseDisplayEntity.getVerse_no() + ")";
        ((MaterialTextView) findCachedViewById(ViewIds.tvShare)).setOnClickListener(v -> {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, share);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
            dismiss();
        });

        ((MaterialTextView) findCachedViewById(ViewIds.tvEditVerse)).setOnClickListener(v -> {
            if (listener != null) {
                listener.onEditVerse(share);
            }
            dismiss();
        });

        ((MaterialTextView) findCachedViewById(ViewIds.tvBookmark)).setOnClickListener(v -> {
            // For a verse that is already bookmarked the tap has no effect and the sheet stays
            // open; otherwise the coroutine closes the sheet after saving.
            if (!getVerseDisplayEntity().getBookMarked()) {
                insertBookmark();
            }
        });
        ((MaterialTextView) findCachedViewById(ViewIds.tvTag)).setOnClickListener(v ->
                SimpleDialogContent.showFavoritesColorDialog(this));
        ((MaterialTextView) findCachedViewById(ViewIds.tvPlay)).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPlay();
            }
            dismiss();
        });
        ((MaterialTextView) findCachedViewById(ViewIds.tvSelectMulti)).setOnClickListener(v -> {
            if (listener != null) {
                listener.onMultiSelect();
            }
            // Unlike edit and play, multi-select clears the listener after reporting, before the
            // sheet closes.
            listener = null;
            dismiss();
        });

        ((MaterialTextView) findCachedViewById(ViewIds.tvAddNote)).setOnClickListener(v ->
                showNotesFolders());
        // Play is only made visible for English; otherwise it keeps whatever visibility the layout
        // gives it.
        if ("English".equals(bibleLang)) {
            ((MaterialTextView) findCachedViewById(ViewIds.tvPlay)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so that views of a destroyed hierarchy aren't returned after the view is
        // recreated.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks up views of the fragment's layout once and caches them by id
    public View findCachedViewById(int id) {
        // A lookup before the view exists returns null and caches nothing. A found view is cached,
        // while an id missing from the layout is stored as null and searched again on the next
        // call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public VerseDisplayEntity getVerseDisplayEntity() {
        return verseDisplayEntity;
    }

    /**
     * The launched job isn't kept, so it can't be cancelled from here and keeps running if the
     * sheet goes away first.
     */
    private void insertBookmark() {
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new InsertBookmarkCoroutine(this, null));
    }

    void addColorTag(int color) {
        // The color argument is a color resource id such as R.color.dark_green, not a resolved
        // color value; it is paired with the verse's _id.
        int verseId = verseDisplayEntity.get_id();
        ColorTagEntity colorTag = new ColorTagEntity(color, verseId);
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new AddColorTagContinuation(this, colorTag).invoke(scope, cont));
    }

    private void showNotesFolders() {
        kotlinx.coroutines.BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, cont) -> new ShowNotesFoldersContinuation(this).invoke(scope, cont));
    }

    /**
     * folders and folderNames share one order, so the index the list reports maps straight back
     * into folders.
     */
    void showFolderPicker(List<NoteFolderDisplayEntity> folders) {
        ArrayList<String> folderNamesList = new ArrayList<>();
        for (NoteFolderDisplayEntity folder : folders) {
            folderNamesList.add(folder.getFolderName());
        }
        String[] folderNames = new String[folderNamesList.size()];
        folderNamesList.toArray(folderNames);
        Ref.IntRef selectedIndex = new Ref.IntRef();
        // Starts at -1, matching the list's initial checked item of -1, so pressing OK with no row
        // tapped is ignored by FolderSelectClickListener.
        selectedIndex.element = -1;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        builder.setTitle(getString(R.string.label_select_note_folder));
        // Each tap overwrites the shared index; the choice only takes effect when OK is pressed.
        builder.setSingleChoiceItems(folderNames, -1, (dialogInterface, which) -> selectedIndex.element = which);
        builder.setPositiveButton(getString(R.string.ok),
                new FolderSelectClickListener(this, selectedIndex, folders));
        // Opens the create-folder dialog with isNotesFolder false; the picker closes and isn't
        // reopened here.
        builder.setNeutralButton(getString(R.string.label_create_folder), (dialogInterface, i) ->
                showCreateFolderDialog(false));
        builder.show();
    }

    /**
     * Not cancelable, so only Save or Cancel closes it. isNotesFolder is passed through unchanged
     * to CreateFolderClickListener.
     */
    void showCreateFolderDialog(boolean isNotesFolder) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.layout_create_folder, null);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(), 0);
        builder.setView(dialogView).setTitle(getString(R.string.label_create_folder));
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.label_save,
                new CreateFolderClickListener(this, dialogView, isNotesFolder));
        builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
        AlertDialog dialog = builder.show();
        // An AlertDialog button closes its dialog after the listener; Save instead runs the listener alone, which
        // closes the dialog once a name is given and else keeps it open with the error on the empty name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> new CreateFolderClickListener(
                this, dialogView, isNotesFolder).onClick(dialog, DialogInterface.BUTTON_POSITIVE));
    }

    void showSaveNoteDialog(int folderId, String folderName) {
        View dialogView = requireActivity().getLayoutInflater().inflate(R.layout.layout_save_note, null);
        // Heading example: book "Genesis", chapter 1 and verse_no 1 give "Genesis(1:1)". Heading
        // and verse text always come from getBook and getVerse, whatever language preference was
        // used for sharing.
        String ayatNo = verseDisplayEntity.getBook() + "("
                + verseDisplayEntity.getChapter() + ":"
                + verseDisplayEntity.getVerse_no() + ")";
        ((MaterialTextView) dialogView.findViewById(ViewIds.tvHeading)).setText(ayatNo);
        String ayatContent = verseDisplayEntity.getVerse();
        ((MaterialTextView) dialogView.findViewById(ViewIds.tvVerse)).setText(ayatContent);
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(requireContext(),
                R.style.ThemeOverlay_MaterialComponents_MaterialAlertDialog);
        builder.setView(dialogView);
        String title = getString(R.string.label_add_note) + " - " + folderName;
        builder.setTitle(title);
        // folderId is carried from the picker into SaveNoteClickListener, which stores the note
        // under it.
        builder.setPositiveButton(R.string.label_save, new SaveNoteClickListener(this, dialogView, folderId));
        builder.setNegativeButton(R.string.cancel, new CancelNoteClickListener(this));
        builder.show();
    }

    /**
     * Builds the favorites-color dialog opened by the Tag action, using the sheet only to show
     * dialogs and to call addColorTag.
     */
    public static final class SimpleDialogContent {
        static void showFavoritesColorDialog(VerseBottomSheet sheet) {
            View dialogView = sheet.requireActivity().getLayoutInflater()
                    .inflate(R.layout.layout_favorite_color, null);

            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(sheet.requireContext(), 0);
            builder.setView(dialogView)
                    .setTitle(sheet.getString(R.string.label_select_the_favorites_color));
            // OK adds nothing; it closes the dialog and the sheet. Tags are added only by the
            // color buttons.
            builder.setPositiveButton(R.string.ok, (dialogInterface, i) -> {
                dialogInterface.dismiss();
                sheet.dismiss();
            });
            builder.setNegativeButton(R.string.cancel, (dialogInterface, i) -> dialogInterface.dismiss());
            AlertDialog dialog = builder.show();
            FloatingActionButton greenView = dialogView.findViewById(ViewIds.greenView);
            greenView.setOnClickListener(v -> {
                // Each button launches a tag for its own color resource and closes only the color
                // dialog, so the sheet stays open.
                sheet.addColorTag(R.color.dark_green);
                dialog.dismiss();
            });
            FloatingActionButton redView = dialogView.findViewById(ViewIds.redView);
            redView.setOnClickListener(v -> {
                sheet.addColorTag(R.color.ananas);
                dialog.dismiss();
            });
            FloatingActionButton blueView = dialogView.findViewById(ViewIds.blueView);
            blueView.setOnClickListener(v -> {
                sheet.addColorTag(R.color.dark_blue);
                dialog.dismiss();
            });
            FloatingActionButton yellowView = dialogView.findViewById(ViewIds.yellowView);
            yellowView.setOnClickListener(v -> {
                sheet.addColorTag(R.color.semiYellow);
                dialog.dismiss();
            });
        }
    }
}
