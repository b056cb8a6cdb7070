/*
 * A mutable Lombok model: @Getter and @Setter add accessors for identity, accessKey and email, and
 * @ToString lists all three.
 */
package com.bradatra.api.service.signin.model;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Identity and access key of a sign-in; the social providers send their token as the access key.
 */
@ToString
@Getter
@Setter
public class LogInCredentials {

    String identity;
    String accessKey;
    String email;

}
