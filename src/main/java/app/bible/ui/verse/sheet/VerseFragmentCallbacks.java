/*
 * Carries out the actions picked in the verse bottom sheet for one verse, fixed at construction,
 * by changing state on the VerseFragment it holds. Play toggles text-to-speech and swaps the play
 * button icon. Bookmark, tag and note changes each reload the fragment's chapter through its view
 * model in the stored language, record this verse's number as the selected verse, and observe the
 * verse list again. Editing opens the image editor with the given text and logs an analytics
 * event.
 */
package app.bible.ui.verse.sheet;

import ajl.com.bible.photoeditor.ui.EditImageActivity;
import ajl.com.bible.ui.verse.VerseFragment;
import ajl.com.domain.entities.ChapterDisplayEntity;
import ajl.com.domain.entities.VerseDisplayEntity;
import ajl.com.indonesia.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class VerseFragmentCallbacks implements VerseBottomSheet.BottomSheetListener {
    public final VerseFragment fragment;
    /**
     * The verse the sheet was opened for. Its number and English text feed the reload and speech
     * actions.
     */
    public final VerseDisplayEntity verseEntity;

    public VerseFragmentCallbacks(VerseFragment fragment, VerseDisplayEntity entity) {
        this.fragment = fragment;
        this.verseEntity = entity;
    }

    @Override
    public void onMultiSelect() {
        VerseFragment verseFragment = this.fragment;
        // Both flags are set before the options menu is invalidated, so a menu rebuild that reads
        // them sees the new values.
        verseFragment.selectionMode = true;
        verseFragment.showSelectionMenu = true;
        Activity activity = verseFragment.getActivity();
        // getActivity returns null once the fragment is detached; in that case the menu is left
        // alone.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        Activity activity2 = this.fragment.getActivity();
        if (activity2 != null) {
            activity2.invalidateOptionsMenu();
        }
    }

    @Override
    public void onPlay() {
        boolean speaking;
        TextToSpeech textToSpeech = this.fragment.textToSpeech;
        // A null engine counts as not speaking, so the tap goes on to start speech.
        if (textToSpeech == null) {
            speaking = false;
        } else {
            if (textToSpeech != null) {
                speaking = textToSpeech.isSpeaking();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // While speaking, the tap stops speech, shuts the engine down and clears the field, so
        // after a stop the fragment holds no engine. The icon then returns to play.
        if (speaking) {
            VerseFragment verseFragment = this.fragment;
            TextToSpeech textToSpeech2 = verseFragment.textToSpeech;
            if (textToSpeech2 != null) {
                if (textToSpeech2 != null) {
                    textToSpeech2.stop();
                    TextToSpeech textToSpeech3 = verseFragment.textToSpeech;
                    if (textToSpeech3 != null) {
                        textToSpeech3.shutdown();
                        verseFragment.textToSpeech = null;
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
            FloatingActionButton playFab = (FloatingActionButton) verseFragment.findCachedViewById(ViewIds.playFab);
            playFab.setImageResource(R.drawable.ic_play);
            return;
        }
        // When not speaking, the icon switches to stop before speech begins. A null English text
        // throws NullPointerException after the icon has already changed.
        FloatingActionButton playFab = (FloatingActionButton) this.fragment.findCachedViewById(ViewIds.playFab);
        playFab.setImageResource(R.drawable.ic_stop);
        VerseFragment verseFragment = this.fragment;
        String verseEng = this.verseEntity.getVerseEng();
        if (verseEng != null) {
            verseFragment.speak(verseEng);
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    @Override
    public void onBookmarkAdded() {
        // Reloads the chapter so the change shows. A null chapter or a null stored language throws
        // NullPointerException; an unset language is read as an empty string.
        VerseFragment verseFragment = this.fragment;
        VerseViewModel viewModel = VerseFragment.getVerseViewModel(verseFragment);
        ChapterDisplayEntity chapterDisplayEntity = this.fragment.chapter;
        if (chapterDisplayEntity != null) {
            String language = this.fragment.getSharedPref().getString("PREFERENCE_BIBLE_LANGUAGE", "");
            if (language != null) {
                Intrinsics.checkNotNullExpressionValue(language, "sharedPref.getString(Con\u2026NCE_BIBLE_LANGUAGE, \"\")!!");
                // loadVerses replaces the view model's LiveData, so observeVerses has to run after
                // it to attach to the new instance.
                viewModel.loadVerses(chapterDisplayEntity, language);
                verseFragment.selectedVerse = this.verseEntity.getVerse_no();
                VerseFragment.observeVerses(this.fragment);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onTagChanged() {
        // Same reload sequence as onBookmarkAdded, run after the verse's tag changes.
        VerseFragment verseFragment = this.fragment;
        VerseViewModel viewModel = VerseFragment.getVerseViewModel(verseFragment);
        ChapterDisplayEntity chapterDisplayEntity = this.fragment.chapter;
        if (chapterDisplayEntity != null) {
            String language = this.fragment.getSharedPref().getString("PREFERENCE_BIBLE_LANGUAGE", "");
            if (language != null) {
                Intrinsics.checkNotNullExpressionValue(language, "sharedPref.getString(Con\u2026NCE_BIBLE_LANGUAGE, \"\")!!");
                viewModel.loadVerses(chapterDisplayEntity, language);
                verseFragment.selectedVerse = this.verseEntity.getVerse_no();
                VerseFragment.observeVerses(this.fragment);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onNoteAdded() {
        // Same reload sequence as onBookmarkAdded, run after a note is added.
        VerseFragment verseFragment = this.fragment;
        VerseViewModel viewModel = VerseFragment.getVerseViewModel(verseFragment);
        ChapterDisplayEntity chapterDisplayEntity = this.fragment.chapter;
        if (chapterDisplayEntity != null) {
            String language = this.fragment.getSharedPref().getString("PREFERENCE_BIBLE_LANGUAGE", "");
            if (language != null) {
                Intrinsics.checkNotNullExpressionValue(language, "sharedPref.getString(Con\u2026NCE_BIBLE_LANGUAGE, \"\")!!");
                viewModel.loadVerses(chapterDisplayEntity, language);
                verseFragment.selectedVerse = this.verseEntity.getVerse_no();
                VerseFragment.observeVerses(this.fragment);
                return;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    @Override
    public void onEditVerse(String verse) {
        // Uses the text passed in, not the stored verse entity. A null argument fails this check
        // before the activity starts or the event is logged.
        Intrinsics.checkNotNullParameter(verse, "verse");
        Intent intent = new Intent(this.fragment.getContext(), EditImageActivity.class);
        // The key is the standard Intent.EXTRA_TEXT extra.
        intent.putExtra("android.intent.extra.TEXT", verse);
        this.fragment.startActivity(intent);
        Bundle bundle = new Bundle();
        bundle.putString("from", "verse_fragment");
        // Logged only after startActivity returns, with from set to verse_fragment.
        this.fragment.getAnalytics().logEvent("edit_verse", bundle);
    }
}
