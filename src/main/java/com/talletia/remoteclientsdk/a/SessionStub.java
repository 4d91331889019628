package com.talletia.remoteclientsdk.a;

class SessionStub {
}
