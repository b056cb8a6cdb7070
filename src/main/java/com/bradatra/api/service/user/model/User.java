package com.bradatra.api.service.user.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Fields are package-private so User$$Parcelable in this package reads and writes them directly.
 * Any new field needs a write step and a read step there, in the same position in both.
 */
@Getter
@Setter
@ToString
public class User {

    /**
     * User ID, unique and non changing
     */
    String userId;
    /**
     *  Full name
     */
    String name;

    /**
     * Registered and verified email address (if verified is true, see below).
     */
    String email;

    /**
     * Country, verbal nation code from ISO 3166-1 alpha-2 standard.
     * Example: US, AT, DE, SE, etc
     */
    String country;

    /**
     * Locale, verbal defines locale code, from ISO 639-1 language and
     * ISO 3166-1 alpha-2 country code standard.
     * A locale consist of 2 verbal letters for the language followed by a '-' and 2 verbal letters for the country
     * Example: en-US, de-AT, de-DE, sv-SE, ...
     */
    String locale;

    /**
     * Date formatted in ISO 8601 when user was created.
     */
    String createdTimestamp;

    /**
     * Defines if email has been verified.
     */
    boolean verified;

    /**
     * Defines if email is still active.
     */
    boolean active;

    /**
     * Defines if user has been deleted.
     */
    boolean deleted;

    /**
     * Has user opted in to receive promotional email.
     */
    boolean emailOptIn;

    /**
     * Has user confirmed opting in via email.
     */
    boolean emailDoubleOptIn;

    /**
     * User requires a PIN code to log back in to the app.
     */
    boolean parentalControl;

    /**
     * User-provided PIN code used to log in if parental controls are enabled.
     */
    String parentalControlPinCode;

    /**
     * Tags to further identify the user.
     */
    String[] tags;

}
