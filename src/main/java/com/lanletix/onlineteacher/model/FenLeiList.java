package com.lanletix.onlineteacher.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wrapper mapping the JSON key "return" to a list of FenLei.
 */
public class FenLeiList {
    @SerializedName("return")
    List<FenLei> fenLeis;

    public List<FenLei> getFenLeis() {
        return fenLeis;
    }
}
