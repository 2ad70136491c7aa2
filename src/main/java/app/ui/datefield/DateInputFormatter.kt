/*
 * Rewrites whatever is typed into the field as a DD/MM date. Once four digits are present it also
 * fills the day and month fields. On each change it strips other characters, pads short input with
 * the template string from resources, clamps the month and the day, writes the text back and moves
 * the cursor. lastText holds the last text written, so the change that setText itself causes is
 * skipped.
 */
package app.ui.datefield

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputEditText
import com.elvovo.dayreminder.R
import java.util.Calendar

class DateInputFormatter(private val editTextDate: TextInputEditText) {
    private val dateFormat: String = editTextDate.context.getString(R.string.DDMM)
    private val calendar = Calendar.getInstance()
    private var lastText = ""
    var day = 0
    var month = 0

    init {
        editTextDate.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int,
                                           after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.toString() != lastText) { // to prevent looping
                    var sel: Int
                    val clean: String
                    var currentCursor: Int

                    // Digits and dots are kept, so typing "12/05" leaves "1205".
                    clean = s.toString().replace("[^\\d.]".toRegex(), "")
                    val cleanPrevious = lastText.replace("[^\\d.]".toRegex(), "")

                    // The loop adds one for each even i from 2 to 5 that is covered: 1 digit puts
                    // the cursor at 1, 2 digits at 3 (past the slash), 3 digits at 4, and 4 digits
                    // at 6, which is clamped later.
                    currentCursor = clean.length
                    var modulo = 0
                    for (i in 2..clean.length) {
                        if(i<6 && i%2 == modulo)
                            currentCursor++
                        modulo = 2 - modulo
                    }

                    // If the digits are unchanged, for example when only the slash was deleted,
                    // the cursor moves back one place.
                    if(clean == cleanPrevious) currentCursor--

                    val formatted = if(clean.length < 4) {
                        // With 3 digits, the template supplies the characters from index 3 onward.
                        clean + dateFormat.substring(clean.length)
                    } else {
                        // Only the first four digits are read, so any further digits are dropped.
                        day = clean.substring(0, 2).toInt()
                        month = clean.substring(2, 4).toInt()

                        // Only the upper bound is clamped. Calendar months are 0-based, hence
                        // month - 1. The day goes to 1 first, so today's day cannot roll the
                        // month over.
                        if(month > 12) month = 12
                        calendar[Calendar.DATE] = 1
                        calendar[Calendar.MONTH] = month -1
                        // getActualMaximum uses the calendar's year, set when it was created, so
                        // "3102" becomes 28 or 29 February depending on that year.
                        day = if(day > calendar.getActualMaximum(Calendar.DATE)) {
                            calendar.getActualMaximum(Calendar.DATE)
                        } else {
                            day
                        }
                        String.format("%02d%02d", day, month)
                    }

                    val newText = String.format("%s/%s", formatted.substring(0, 2),
                        formatted.substring(2, 4))

                    sel = when {
                        currentCursor < 0 -> 0
                        else -> currentCursor
                    }

                    // This must come before setText, because setText calls onTextChanged again and
                    // the equality check then skips that call.
                    lastText = newText

                    editTextDate.setText(newText)
                    // With 4 digits the cursor of 6 is clamped to the text length of 5.
                    editTextDate.setSelection(if (sel >= lastText.length) lastText.length else sel)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }
}
