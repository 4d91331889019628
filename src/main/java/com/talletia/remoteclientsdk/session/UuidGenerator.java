/*
 * Produces a random version 4 UUID as 36-character hyphenated text, used by SessionManager as a
 * session id.
 */
package com.talletia.remoteclientsdk.session;

import java.util.UUID;

public class UuidGenerator {

    public static String generate() {
        return UUID.randomUUID().toString();
    }

}
