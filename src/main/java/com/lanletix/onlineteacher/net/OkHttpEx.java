package com.lanletix.onlineteacher.net;

import com.socks.okhttp.plus.OkHttpProxy;

/**
 * Adds factory methods to OkHttpProxy. Each call returns a new builder, so builders are never
 * shared between requests.
 */
public class OkHttpEx extends OkHttpProxy {
    /**
     * 带header的get请求
     * @return a new GetRequestWithHeaderBuilder
     */
    public static GetRequestWithHeaderBuilder getWithHeader() { return new GetRequestWithHeaderBuilder(); }

    /**
     * 带UploadListener的上传请求
     * @return a new MultiUploadRequestBuilder
     */
    public static MultiUploadRequestBuilder multiUpload(){
        return new MultiUploadRequestBuilder();
    }
}
