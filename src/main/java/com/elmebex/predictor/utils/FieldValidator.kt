package com.elmebex.predictor.utils

import android.content.Context
import android.util.Patterns
import android.view.ViewParent
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.elmebex.predictor.R

/**
 * Checks of form fields. A failed check shows its message on the field: on the TextInputLayout
 * around it when there is one, otherwise on the EditText itself. A passing check removes the error
 * the field shows, also one a screen set (e.g. "already in use"), as the screens only set errors.
 */
object FieldValidator {

    /**
     * A field is valid when its trimmed text is not empty.
     * @param showError whether an empty field shows the "cannot be left empty" error
     */
    fun validateField(context: Context, showError: Boolean, field: EditText): Boolean {
        val message = context.getString(R.string.field_cannot_be_left_empty)
        val valid = field.text.toString().isNotBlank()
        if (!valid && showError) setError(field, message) else if (valid) clearError(field)
        return valid
    }

    /**
     * Every field is checked, so each empty one shows its error, not only the first.
     */
    fun validateFields(context: Context, vararg fields: EditText): Boolean {
        return fields.map { validateField(context, true, it) }.all { it }
    }

    @JvmName("validateFieldArray")
    fun validateFields(context: Context, fields: Array<out EditText>): Boolean {
        return validateFields(context, *fields)
    }

    /**
     * Compares the trimmed texts; a mismatch shows its error on the confirmation field.
     */
    fun passwordsMatch(password: EditText, confirmation: EditText): Boolean {
        val message = confirmation.context.getString(R.string.passwords_do_not_match)
        val match = password.text.toString().trim() == confirmation.text.toString().trim()
        if (match) clearError(confirmation) else setError(confirmation, message)
        return match
    }

    fun isEmailValid(field: EditText, context: Context): Boolean {
        val message = context.getString(R.string.invalid_email_address)
        val valid = Patterns.EMAIL_ADDRESS.matcher(field.text.toString().trim()).matches()
        if (valid) clearError(field) else setError(field, message)
        return valid
    }

    private fun getTextInputLayout(field: EditText): TextInputLayout? {
        var parent: ViewParent? = field.parent
        while (parent != null && parent !is TextInputLayout) {
            parent = parent.parent
        }
        return parent as TextInputLayout?
    }

    private fun setError(field: EditText, message: String) {
        val layout = getTextInputLayout(field)
        if (layout != null) {
            layout.error = message
            layout.isErrorEnabled = true
        } else {
            field.error = message
        }
    }

    private fun clearError(field: EditText) {
        val layout = getTextInputLayout(field)
        if (layout != null) {
            layout.error = null
            layout.isErrorEnabled = false
        } else {
            field.error = null
        }
    }
}
