package com.lanletix.onlineteacher.net;

/**
 * Builder for a multipart upload reported to an UploadListener, returned by
 * OkHttpEx.multiUpload(). Nothing in the app builds such a request yet, so it has no members.
 */
public class MultiUploadRequestBuilder {
}
