package com.video.androidsdk.service.bean;

/**
 * Base of the request beans whose public String fields are the request's parameters.
 */
public class BaseReqParams {
}
