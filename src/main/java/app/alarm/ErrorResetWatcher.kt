/*
 * Only onTextChanged acts, while the before and after callbacks are empty, so a shown warning
 * disappears on the first keystroke in the field.
 */
package app.alarm

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

/**
 * Clears the layout's error as soon as its field changes. Equal for the same layout, so a field
 * can remove the one it holds before adding another.
 */
data class ErrorResetWatcher(private val layout: TextInputLayout) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        layout.error = null
    }

    override fun afterTextChanged(s: Editable?) {}
}
