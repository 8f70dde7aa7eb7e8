package com.bumptech.glide.manager;

/**
 * Told of a memory trim level (a library piece; AppCallbacks ignores it).
 */
public interface l_2 {
    void o(int level);
}
