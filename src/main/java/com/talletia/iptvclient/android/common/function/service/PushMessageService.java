package com.talletia.iptvclient.android.common.function.service;

public class PushMessageService extends android.app.Service {
}
