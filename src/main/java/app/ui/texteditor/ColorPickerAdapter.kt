/*
 * Builds a fixed palette once from the context and inflates one swatch layout per palette entry.
 * Each swatch's background is painted with its colour, and taps go to a listener that may be set
 * at any time.
 */
package app.ui.texteditor

import ajl.com.indonesia.R
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** A row of colour swatches for the text editor; a tap reports the swatch's colour. */
class ColorPickerAdapter(context: Context) : RecyclerView.Adapter<ColorPickerAdapter.ViewHolder>() {

    interface OnColorSelectedListener {
        fun onColorSelected(color: Int)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Eight colours in all. White and black are literal ARGB values, and the six resource ids are
     * resolved against the context at construction, so position 0 is white and position 2 is the
     * first resource colour.
     */
    val colors: List<Int> = listOf(Color.WHITE, Color.BLACK) + listOf(
        R.color.ananas, R.color.semiYellow, R.color.dark_green, R.color.dark_blue, R.color.DarkSalmon, R.color.primaryColor
    ).map { ContextCompat.getColor(context, it) }

    private var onColorSelectedListener: OnColorSelectedListener? = null

    fun setOnColorPickerClickListener(listener: OnColorSelectedListener) {
        onColorSelectedListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.layout_color_picker_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = colors[position]
        holder.itemView.findViewById<View>(R.id.colorPickerSwatch).setBackgroundColor(color)
        // The listener is read when the swatch is tapped, so one set after binding still gets the
        // tap; while none is set, taps do nothing.
        holder.itemView.setOnClickListener { onColorSelectedListener?.onColorSelected(color) }
    }

    override fun getItemCount(): Int = colors.size
}
