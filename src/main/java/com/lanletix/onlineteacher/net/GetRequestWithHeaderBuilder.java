package com.lanletix.onlineteacher.net;

/**
 * Builder for a GET request with headers, returned by OkHttpEx.getWithHeader(). Nothing in the
 * app builds such a request yet, so it has no members.
 */
public class GetRequestWithHeaderBuilder {
}
