/*
 * Subclasses the library's JSON parser without adding or overriding any behavior.
 */
package com.lanletix.onlineteacher.net;

import com.socks.okhttp.plus.parser.OkJsonParser;

public class StringParser extends OkJsonParser {
}
