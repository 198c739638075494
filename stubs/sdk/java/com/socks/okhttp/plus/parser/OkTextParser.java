package com.socks.okhttp.plus.parser;

import java.io.IOException;

import okhttp3.Response;

/**
 * Stand-in for OkHttpPlus' OkTextParser: the response body as a String.
 */
public class OkTextParser extends OkJsonParser<String> {

    @Override
    public String parse(Response response) throws IOException {
        return response.body().string();
    }
}
