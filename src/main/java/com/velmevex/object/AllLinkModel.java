package com.velmevex.object;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The webview configuration: the links the app opens, each found by its id.
 */
public class AllLinkModel implements Serializable {

    @SerializedName("links")
    private List<LinkModel> links;

    public List<LinkModel> getLinks() {
        return links;
    }
}
