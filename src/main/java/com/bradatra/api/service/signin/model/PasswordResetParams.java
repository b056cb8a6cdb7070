/*
 * Body of the password-reset email request: an email and a locale.
 */
package com.bradatra.api.service.signin.model;

import lombok.Data;

@Data
public class PasswordResetParams {

    String email;
    String locale;

    /**
     * Declaring this constructor means Lombok generates no no-arg constructor.
     */
    public PasswordResetParams(String email, String locale) {
        this.email = email;
        this.locale = locale;
    }
}
