package com.talletia.iptvclient.android.common.function.service;

public class PlayBackService extends android.app.Service {
}
