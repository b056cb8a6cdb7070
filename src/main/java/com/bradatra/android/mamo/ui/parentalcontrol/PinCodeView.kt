/*
 * Lays out four EditText fields in a row and joins their text into a PIN. Typing into a field
 * moves focus to the next one, and on the last field it clears focus and hides the keyboard. The
 * PIN reaches onPinCodeEntered only when the joined text is exactly four characters long. That
 * check runs after the last field changes, or on the keyboard's send action.
 */
package com.bradatra.android.mamo.ui.parentalcontrol

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import com.bradatra.aliceoid.R
import com.bradatra.android.mamo.common.extensions.hideKeyboard

class PinCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

  /**
   * Receives the joined text; while it is unset, a complete PIN is silently dropped.
   */
  var onPinCodeEntered: ((pinCode: String) -> Unit)? = null

  init {
    orientation = HORIZONTAL
    isFocusable = true
    isFocusableInTouchMode = true

    for (i in 0 until PIN_CODE_LENGTH) {
      addDigitView()
    }
  }

  fun requestFirstDigitFocus() {
    getChildAt(0).requestFocus()
  }

  private fun addDigitView() {
    with(LayoutInflater.from(context).inflate(R.layout.view_pin_code_digit, this, false) as EditText) {
      onFocusChangeListener = DigitFocusListener.instance
      setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEND) {
          this@PinCodeView.hideKeyboard()
          // Send dispatches from any field, so a PIN filled in out of order can still be
          // submitted.
          dispatchPinCodeIfComplete()
          return@setOnEditorActionListener true
        }
        false
      }
      addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
          if (s.isNotEmpty()) {
            moveFocusToNext(this@with)
            if (isLastChild(this@with)) {
              dispatchPinCodeIfComplete()
            }
          }
        }

        override fun afterTextChanged(s: Editable) {}
      })
      addView(this)
      // The tag is set after addView so it equals the field's position, 0 to 3, which
      // moveFocusToNext parses back into an index.
      tag = indexOfChild(this)
    }
  }

  private fun isLastChild(editText: EditText): Boolean {
    return getChildAt(childCount - 1) == editText
  }

  private fun moveFocusToNext(editText: EditText) {
    val index = editText.tag.toString().toInt()
    if (index < childCount - 1) {
      getChildAt(index + 1).requestFocus()
    } else {
      clearFocus()
      this.hideKeyboard()
    }
  }

  private fun dispatchPinCodeIfComplete() {
    val pinCode = (0 until childCount).joinToString("") {
      (getChildAt(it) as EditText).text
    }
    // For example, fields "1", "2", "" and "4" join to "124", which has length 3, so nothing is
    // dispatched.
    if (pinCode.length == PIN_CODE_LENGTH) {
      onPinCodeEntered?.invoke(pinCode)
    }
  }

  private class DigitFocusListener : View.OnFocusChangeListener {

    companion object {
      /**
       * One stateless listener is shared by every field.
       */
      val instance = DigitFocusListener()
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
      // A focused field gets the focused drawable; on losing focus it shows the entered or empty
      // drawable depending on its text.
      val editTextBackground = when {
        hasFocus -> R.drawable.digit_focused
        (v as EditText).text.isNotEmpty() -> R.drawable.digit_entered
        else -> R.drawable.digit_empty
      }
      v.setBackgroundResource(editTextBackground)
    }
  }

  companion object {
    private const val PIN_CODE_LENGTH = 4
  }
}
