/*
 * Shows a full-screen dialog where the user types text and picks its color, then reports the
 * result. A newInstance overload stores the starting text and color in the fragment's arguments
 * and shows the dialog. onViewCreated reads those values back into the EditText and wires a
 * horizontal color list and a color wheel. Both pickers update selectedColor and the text preview.
 * Tapping Done hides the keyboard, dismisses the dialog and passes any non-empty text and the last
 * chosen color to textAddedListener. onStart stretches the dialog window and clears its
 * background.
 */
package app.ui.texteditor

import ajl.com.indonesia.R
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.apandroid.colorwheel.ColorWheel

class AddTextDialogFragment : DialogFragment() {

    private var inputMethodManager: InputMethodManager? = null
    /**
     * If no listener is set, Done still closes the dialog, but the typed text is not reported
     * anywhere.
     */
    var textAddedListener: OnTextAddedListener? = null
    /**
     * Both pickers write to this field, so whichever one the user touched last sets the color that
     * is reported. e.g. picking from the list and then the wheel reports the wheel's color.
     */
    private var selectedColor = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.add_text_dialog, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Kept so the Done handler can hide the soft keyboard using the clicked view's window
        // token.
        inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        val addTextColorPickerRecyclerView = view.findViewById<RecyclerView>(R.id.add_text_color_picker_recycler_view)
        addTextColorPickerRecyclerView.layoutManager = layoutManager
        addTextColorPickerRecyclerView.setHasFixedSize(true)
        val colorPickerAdapter = ColorPickerAdapter(activity!!)
        colorPickerAdapter.setOnColorPickerClickListener(object : ColorPickerAdapter.OnColorSelectedListener {
            override fun onColorSelected(color: Int) {
                selectedColor = color
                requireView().findViewById<EditText>(R.id.add_text_edit_text).setTextColor(color)
            }
        })

        addTextColorPickerRecyclerView.adapter = colorPickerAdapter

        // Requires arguments holding the text and color keys, which both newInstance overloads
        // supply.
        requireView().findViewById<EditText>(R.id.add_text_edit_text).setText(arguments!!.getString("extra_input_text"))

        // The starting color is loaded before the text color is applied, so the preview and the
        // reported color match until the user picks another.
        selectedColor = arguments!!.getInt("extra_color_code")

        requireView().findViewById<EditText>(R.id.add_text_edit_text).setTextColor(selectedColor)

        requireView().findViewById<TextView>(R.id.add_text_done_tv).setOnClickListener {
            //Hide Keyboard
            inputMethodManager!!.hideSoftInputFromWindow(it.windowToken, 0)
            dismiss()
            val addTextEditText = requireView().findViewById<EditText>(R.id.add_text_edit_text)
            val inputText = addTextEditText.text.toString()
            // Blank input is dropped: pressing Done on an empty field only closes the dialog.
            if (!TextUtils.isEmpty(inputText) && textAddedListener != null) {
                textAddedListener!!.onTextAdded(inputText, selectedColor)
            }
        }

        // The wheel duplicates the list adapter's handling, keeping selectedColor and the preview
        // in step.
        requireView().findViewById<ColorWheel>(R.id.colorWheel).colorChangeListener = { color ->
            selectedColor = color
            requireView().findViewById<EditText>(R.id.add_text_edit_text).setTextColor(color)
        }
    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists by onStart, so its size and background can be set here.
        val dialog = dialog
        if (dialog != null) {
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            // MATCH_PARENT on both axes makes the dialog fill the screen, and the transparent
            // drawable lets the inflated layout's own background show.
            dialog.window!!.setLayout(width, height)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    interface OnTextAddedListener {
        /**
         * The text is typed as nullable, but this fragment only passes non-empty strings.
         */
        fun onTextAdded(text: String?, colorCode: Int)
    }


    companion object {
        /**
         * Used as the fragment-manager tag when showing the dialog.
         */
        val TAG = AddTextDialogFragment::class.java.simpleName

        // Show dialog with default text input as empty and text color white
        fun newInstance(activity: AppCompatActivity): AddTextDialogFragment {
            // Starts the dialog with an empty field and the white color resource.
            val colorCode = ContextCompat.getColor(activity, R.color.white)
            val args = Bundle()
            args.putString("extra_input_text", "")
            args.putInt("extra_color_code", colorCode)
            val fragment = AddTextDialogFragment()
            fragment.arguments = args
            // The factory shows the fragment itself, so callers get back an already-shown dialog
            // and should set textAddedListener on it straight away.
            fragment.show(activity.supportFragmentManager, TAG)
            return fragment
        }

        // Show dialog with default text input
        fun newInstance(
            activity: AppCompatActivity,
            inputText: String,
            colorCode: Int
        ): AddTextDialogFragment {
            val args = Bundle()
            // These keys must match the ones onViewCreated reads.
            args.putString("extra_input_text", inputText)
            args.putInt("extra_color_code", colorCode)
            val fragment = AddTextDialogFragment()
            fragment.arguments = args
            fragment.show(activity.supportFragmentManager, TAG)
            return fragment
        }
    }

}
