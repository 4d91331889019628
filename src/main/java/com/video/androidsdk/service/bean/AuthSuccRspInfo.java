package com.video.androidsdk.service.bean;

/**
 * A passed play authorisation.
 */
public class AuthSuccRspInfo {
}
