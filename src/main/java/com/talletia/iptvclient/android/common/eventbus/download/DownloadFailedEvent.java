package com.talletia.iptvclient.android.common.eventbus.download;

/**
 * Posted when downloading the app update failed.
 */
public class DownloadFailedEvent {
}
