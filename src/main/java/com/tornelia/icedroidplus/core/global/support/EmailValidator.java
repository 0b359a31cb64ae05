/*
 * Static form-field checks where isValidEmail first calls isEmpty, so null or empty text fails
 * before the pattern runs.
 */
package com.tornelia.icedroidplus.core.global.support;

import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

/**
 * Checks of form fields: empty text, and an email address, in either case.
 */
public class EmailValidator {
    private static final Pattern EMAIL = Pattern.compile("[a-z0-9!#$%&'*+/=?^_`{|}~-]+(?:\\.[a-z0-9!#$%&'*+/=?^_`{|}~-]+)*@(?:[a-z0-9](?:[a-z0-9-]*[a-z0-9])?\\.)+[a-z0-9](?:[a-z0-9-]*[a-z0-9])?", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(TextView field) {
        // Text of only spaces is not empty here.
        return field.getText() == null || field.getText().toString().isEmpty();
    }

    public static boolean isValidEmail(EditText field) {
        return !isEmpty(field) && EMAIL.matcher(field.getText()).matches();
    }
}
