package com.bradatra.api.service.signin.model;

import java.util.HashMap;

/**
 * The values of the config-defined sign-up fields, by field name.
 */
public class AdditionalSignUpData extends HashMap<String, String> {
}
