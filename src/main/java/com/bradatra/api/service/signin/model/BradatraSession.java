/*
 * Session data returned by login or signup. Lombok @Data supplies accessors, equals, hashCode,
 * toString and a no-arg constructor.
 */
package com.bradatra.api.service.signin.model;

import lombok.Data;

@Data
public class BradatraSession {
    String sessionId;
    String userId;
    String openId;
    String token;
    String email;
    String name;
}
