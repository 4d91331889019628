/*
 * Declares an empty class, visible only inside this session package.
 */
package com.talletia.remoteclientsdk.session;

class SessionStub {
}
