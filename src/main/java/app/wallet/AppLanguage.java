package app.wallet;

import android.text.TextUtils;

import com.garsazo.amamobileapp.R;

import java.util.Locale;

/**
 * Defines the app languages we provide.
 */
public enum AppLanguage {
	FRENCH("fr", R.string.french_for_selection, R.id.menuRadioFrench),
	ENGLISH("en", R.string.english_for_selection, R.id.menuRadioEnglish),
	SPANISH("es", R.string.spanish_for_selection, R.id.menuRadioSpanish),
	ARABIC("ar", R.string.arabic_for_selection, R.id.menuRadioArabic),
	MALAGASY("mg", R.string.malagasy_for_selection, R.id.menuRadioMalagasy);

	// The language code
	private final String lang;
	// The resource id for the language label
	private final int langResLabel;
	// The corresponding menu id
	private final int menuId;

	AppLanguage(String lang, int langResLabel, int menuId) {
		this.lang = lang;
		this.langResLabel = langResLabel;
		this.menuId = menuId;
	}

	// The language code.
	public final String getLang() {
		return lang;
	}

	// The resource id for the language label
	public final int getLangResLabel() {
		return langResLabel;
	}

	// The corresponding menu id
	public final int getMenuId() {
		return menuId;
	}

	/**
	 * Returns the language instance from the specified language code. This method uses only the
	 * first two characters of the language code.
	 *
	 * @param code The language code.
	 * @return Returns the corresponding language instance if there is one. Otherwise, it returns
	 * null.
	 */
	public static AppLanguage fromLanguageCode(String code) {
		if (TextUtils.isEmpty(code)) {
			return null;
		}
		// Locale normalizes case, so "FR-ca" and "fr" both give "fr".
		String lang = new Locale(code).getLanguage();
		if (lang.length() > 2) {
			lang = lang.substring(0, 2);
		}
		for (AppLanguage appLanguage : values()) {
			// Prefix match on the table's code, so a one-letter "f" still finds FRENCH. The first
			// match in declaration order wins.
			if (appLanguage.getLang().startsWith(lang)) {
				return appLanguage;
			}
		}
		return null;
	}

	/**
	 * Returns the language instance from the specified locale.
	 *
	 * @param locale The locale from which to extract the language code.
	 * @return Returns the corresponding language instance if there is one. Otherwise, it returns
	 * null.
	 */
	public static AppLanguage fromLocale(Locale locale) {
		// A null locale throws NullPointerException here. The match is the reverse of
		// fromLanguageCode: the locale's language must start with the table's code.
		if (TextUtils.isEmpty(locale.getLanguage())) {
			return null;
		}
		String lang = locale.getLanguage();
		for (AppLanguage appLanguage : values()) {
			if (lang.startsWith(appLanguage.getLang())) {
				return appLanguage;
			}
		}
		return null;
	}
}
