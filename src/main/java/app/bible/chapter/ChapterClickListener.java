/*
 * Forwards a card click to the adapter's function with the holder's current adapter position, not
 * the position at bind time, so the index still matches after items move. If the holder has no
 * position, RecyclerView reports -1 and that value is passed on as is.
 */
package app.bible.chapter;

import ajl.com.domain.entities.ChapterDisplayEntity;

import android.view.View;

public final class ChapterClickListener implements View.OnClickListener {
    public final ChapterAdapter.ChapterViewHolder holder;
    public final kotlin.jvm.functions.Function1 clickListener;

    public ChapterClickListener(ChapterAdapter.ChapterViewHolder chapterViewHolder, ChapterDisplayEntity chapter, kotlin.jvm.functions.Function1 clickListener) {
        this.holder = chapterViewHolder;
        this.clickListener = clickListener;
    }

    @Override
    public final void onClick(View view) {
        this.clickListener.invoke(this.holder.getAdapterPosition());
    }
}
