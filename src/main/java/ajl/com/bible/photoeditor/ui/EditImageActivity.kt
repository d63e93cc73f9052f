package ajl.com.bible.photoeditor.ui

import ajl.com.indonesia.R
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import app.ui.texteditor.AddTextDialogFragment
import core.app.common.base.BaseActivity

/**
 * The verse image: the verse text given in EXTRA_TEXT on a plain background. A tap on the text edits it and
 * its colour in AddTextDialogFragment; an empty text is discarded there, so the image keeps its text.
 */
class EditImageActivity : BaseActivity(), AddTextDialogFragment.OnTextAddedListener {
    private lateinit var imageText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_image)
        imageText = findViewById(R.id.editImageText)
        imageText.text = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""
        imageText.setOnClickListener {
            AddTextDialogFragment.newInstance(this, imageText.text.toString(), imageText.currentTextColor).textAddedListener = this
        }
        // an editor left open across a restart reports here again
        (supportFragmentManager.findFragmentByTag(AddTextDialogFragment.TAG) as? AddTextDialogFragment)?.textAddedListener = this
    }

    override fun onTextAdded(text: String?, colorCode: Int) {
        imageText.text = text
        imageText.setTextColor(colorCode)
    }
}
