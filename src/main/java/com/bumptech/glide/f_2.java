package com.bumptech.glide;

import java.util.HashMap;
import java.util.Map;

/** Glide's experiments builder (a library piece): a maps each experiment class to its setting. */
public final class f_2 {
    public final Map a = new HashMap();
}
