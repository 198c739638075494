package com.socks.okhttp.plus.parser;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Stand-in for OkHttpPlus' parser base: parses the response body as JSON with Gson into the
 * type argument a subclass gives (Object when the subclass gives none).
 */
public class OkJsonParser<T> {

    public T parse(Response response) throws IOException {
        Type type = Object.class;
        Type superType = getClass().getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            type = ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return new Gson().fromJson(response.body().string(), type);
    }
}
