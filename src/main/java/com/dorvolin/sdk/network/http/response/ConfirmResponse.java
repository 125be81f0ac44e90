package com.dorvolin.sdk.network.http.response;

/**
 * The server's receipt for a confirmed order notice.
 */
public class ConfirmResponse extends BaseResponse {
}
