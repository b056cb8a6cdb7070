package com.bradatra.api.service.user.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Fields are package-private for UserUpdate$$Parcelable in this package. A new field needs
 * matching write and read steps there, in the same order.
 */
@Getter
@Setter
@ToString
public class UserUpdate {

    /**
     * Identity (email) or userId
     */
    String identity;

    /**
     * Access key for this identity or userId
     */
    String accessKey;

    /**
     * Email, may be a valid or a new email on the user account
     */
    String email;

    /**
     * Country, may be a changed request
     */
    String country;

    /**
     * Locale, may be a changed request
     */
    String locale;

    /**
     * Name, may be a changed request
     */
    String name;

    /**
     * Has user opted in to receive promotional email.
     */
    boolean emailOptIn;

    /**
     * Promotion code
     */
    String promotionCode;

}
