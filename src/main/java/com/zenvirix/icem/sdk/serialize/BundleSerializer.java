package com.zenvirix.icem.sdk.serialize;

import java.io.IOException;
import java.util.Map;

/**
 * Turns a RetBundle's parameters into text.
 */
public interface BundleSerializer {

    String serialize(Map<String, String> params) throws IOException;
}
