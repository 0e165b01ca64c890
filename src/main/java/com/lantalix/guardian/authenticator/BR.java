package com.lantalix.guardian.authenticator;

/**
 * Declares no ids, so this module has no bindable property constants.
 */
public class BR {
}
