/*
 * Jackson's JsonMapper writes the map as one JSON object, and each call builds a new mapper.
 */
package com.zenvirix.icem.sdk.jsonserialize;

import com.fasterxml.jackson.databind.json.JsonMapper;
import com.zenvirix.icem.sdk.serialize.BundleSerializer;

import java.io.IOException;
import java.util.Map;

/**
 * Writes the parameters as one JSON object, e.g. {"k1":"v1"}.
 */
public class JsonBundleSerializer implements BundleSerializer {

    @Override
    public String serialize(Map<String, String> params) throws IOException {
        // An empty map gives "{}", and null values are written as JSON null.
        return new JsonMapper().writeValueAsString(params);
    }
}
