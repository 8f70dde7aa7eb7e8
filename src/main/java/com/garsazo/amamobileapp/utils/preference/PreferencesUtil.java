package com.garsazo.amamobileapp.utils.preference;

/**
 * The name most of the app's files give SharedPreferencesUtil: the same static preferences access
 * and caches, inherited.
 */
public final class PreferencesUtil extends SharedPreferencesUtil {
}
