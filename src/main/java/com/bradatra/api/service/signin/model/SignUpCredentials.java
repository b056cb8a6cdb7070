/*
 * Signup request data that extends the login credentials with profile fields, opt-ins and tags.
 */
package com.bradatra.api.service.signin.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@ToString
@Getter
@Setter
public class SignUpCredentials extends LogInCredentials {

    String locale;
    String name;
    boolean emailOptIn;
    /**
     * Defaults to true when not set explicitly.
     */
    boolean sendWelcomeEmail = true;
    AdditionalSignUpData dynamic;
    String[] tags;

}
