/*
 * Single-method callback; implementers receive one String argument through seek(name).
 */
package com.lanletix.onlineteacher.inter;

public interface onSeekListener {
    void seek(String name);
}
