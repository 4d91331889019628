package com.video.androidsdk.service.bean;

/**
 * Result of an order as the server gives it.
 */
public class SubscribeInfo {
}
