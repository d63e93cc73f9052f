package app.bible.ui.verse.sheet;

import ajl.com.domain.entities.VerseDisplayEntity;
import ajl.com.indonesia.R;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A chapter's verses: the heading where there is one, then the verse number and its text in the Bible
 * language ("Indonesian" shows verse, any other verseEng), at fontSize sp, with the other language's text under it
 * when multiLanguage is on; the selected verse is marked, and each verse shows its colour tag as a side stripe and
 * small bookmark and note marks.
 */
public final class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseViewHolder> {
    public final List<VerseDisplayEntity> verseList = new ArrayList<>();
    public final String language;
    public int fontSize;
    /** The settings' multi-language: each verse's other-language text under it. */
    public boolean multiLanguage;
    public final Function1<VerseDisplayEntity, Unit> clickListener;
    public final OnVerseLongClickListener longClickListener;

    public interface OnVerseLongClickListener {
        void onVerseLongClick(VerseDisplayEntity verse);
    }

    public static final class VerseViewHolder extends RecyclerView.ViewHolder {
        public VerseViewHolder(View itemView) {
            super(itemView);
        }
    }

    public VerseAdapter(String language, int fontSize, Function1<VerseDisplayEntity, Unit> clickListener, OnVerseLongClickListener longClickListener) {
        this.language = language;
        this.fontSize = fontSize;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    @Override
    public VerseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VerseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_verse_item, parent, false));
    }

    @Override
    public void onBindViewHolder(VerseViewHolder holder, int position) {
        VerseDisplayEntity verse = this.verseList.get(position);
        View itemView = holder.itemView;
        TextView heading = itemView.findViewById(ViewIds.tvHeading);
        heading.setText(verse.getHeading());
        heading.setVisibility(TextUtils.isEmpty(verse.getHeading()) ? View.GONE : View.VISIBLE);
        TextView text = itemView.findViewById(ViewIds.verse);
        text.setText(verse.getVerse_no() + " " + ("Indonesian".equals(this.language) ? verse.getVerse() : verse.getVerseEng()));
        text.setTextSize(this.fontSize);
        TextView other = itemView.findViewById(R.id.verseOtherLanguage);
        other.setText("Indonesian".equals(this.language) ? verse.getVerseEng() : verse.getVerse());
        other.setTextSize(this.fontSize);
        other.setVisibility(this.multiLanguage ? View.VISIBLE : View.GONE);
        View stripe = itemView.findViewById(R.id.verseTagStripe);
        Integer colorTag = verse.getColorTag();
        stripe.setVisibility(View.INVISIBLE);
        try { // the tag is stored as a colour resource id; one this build does not hold shows no stripe
            if (colorTag != null) {
                stripe.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), colorTag));
                stripe.setVisibility(View.VISIBLE);
            }
        } catch (Resources.NotFoundException ignored) {
        }
        itemView.findViewById(R.id.verseBookmarkMark).setVisibility(verse.getBookMarked() ? View.VISIBLE : View.GONE);
        itemView.findViewById(R.id.verseNoteMark).setVisibility(verse.getNoted() ? View.VISIBLE : View.GONE);
        itemView.setBackgroundColor(verse.getSelected() ? ContextCompat.getColor(itemView.getContext(), R.color.verseSelected) : Color.TRANSPARENT);
        itemView.setOnClickListener(new VerseClickListener(holder, verse, position, this.clickListener, this.longClickListener));
        itemView.setOnLongClickListener(new VerseLongClickListener(holder, verse, position, this.clickListener, this.longClickListener));
    }

    @Override
    public int getItemCount() {
        return this.verseList.size();
    }
}
