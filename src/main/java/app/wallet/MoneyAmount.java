package app.wallet;

import com.garsazo.amamobileapp.R;

import android.content.Context;

import startup.AppInitializer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Encapsulates amount in a coherent manner.
 */
public final class MoneyAmount {
	/**
	 * Always the magnitude, never negative. It stays null when the constructor gets null, and then
	 * toDisplayString returns "".
	 */
	public Double amount;
	/**
	 * Tri-state: when non-null it overrides negative, so false prints "-" even for a positive
	 * amount.
	 */
	public Boolean sign;
	public int decimals = 2;
	public boolean grouping = true;
	public boolean negative = false;

	/**
	 * Constructs the object from the specified amount.
	 *
	 * @param amount The monetary amount.
	 */
	public MoneyAmount(Double amount) {
		if (amount != null) {
			negative = amount < 0;
			this.amount = Math.abs(amount);
		}
	}

	/**
	 * Formats the specified amount string to two decimals.
	 *
	 * @param context The context.
	 * @param amount  The monetary string amount.
	 *
	 * @return Returns the amount formatted to two decimals.
	 */
	public static String formatAmount(Context context, String amount) {
		if (amount == null || amount.trim().isEmpty()) {
			return "0";
		}

		boolean isPlus = amount.startsWith("+");
		boolean isMinus = amount.startsWith("-");
		// Only a leading sign is kept, and it is checked before stripping. " -5" and "5-" come out
		// unsigned, while "+-3" becomes "+3". Input with no digits becomes "", which fails parsing
		// and is returned as "".
		amount = amount.replaceAll("[^\\d,\\.\\-\\+]", "");
		if (isPlus) {
			amount = "+" + amount.replaceAll("[\\-\\+]", "");
		} else if (isMinus) {
			amount = "-" + amount.replaceAll("[\\-\\+]", "");
		} else {
			amount = amount.replaceAll("[\\-\\+]", "");
		}
		// A comma alone is read as the decimal mark: "1,5" gives "1,50" with the default
		// separators. When a dot is present, commas are dropped: "1.234,56" becomes 1.23456 and
		// prints "1,23". "1,2,3" turns into "1.2.3", fails parsing and is returned as is.
		if (amount.contains(",") && !amount.contains(".")) {
			amount = amount.replace(",", ".");
		} else {
			amount = amount.replace(",", "");
		}

		try {
			double value = Double.parseDouble(amount);
			String groupingSeparator = context.getString(R.string.grouping_separator);
			String decimalSeparator = context.getString(R.string.decimal_separator);
			// Empty separator resources fall back to a space and a comma. With those, "12345.6"
			// prints "12 345,60".
			if (groupingSeparator.isEmpty()) {
				groupingSeparator = " ";
			}
			if (decimalSeparator.isEmpty()) {
				decimalSeparator = ",";
			}
			DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());
			symbols.setGroupingSeparator(groupingSeparator.charAt(0));
			symbols.setDecimalSeparator(decimalSeparator.charAt(0));
			DecimalFormat formatter = new DecimalFormat("#,##0.00", symbols);
			return (isMinus ? "-" : (isPlus ? "+" : "")) + formatter.format(Math.abs(value));
		} catch (NumberFormatException ignored) {
			ignored.getMessage();
		}
		// On a parse failure this returns the sanitized string, not the caller's input.
		return amount;
	}

	/**
	 * Sets the number of decimals.
	 *
	 * @param decimals Number of decimals.
	 */
	public final void setDecimals(int decimals) {
		// A negative count is ignored, and the previous value stays.
		if (decimals >= 0) {
			this.decimals = decimals;
		}
	}

	/**
	 * Returns the formatted string representation of the amount.
	 *
	 * @return Returns the formatted string representation of the amount.
	 */
	public final String toDisplayString() {
		if (amount == null) {
			return "";
		}
		String sign;
		if (this.sign != null) {
			sign = this.sign ? "+" : "-";
		} else {
			sign = negative ? "-" : "";
		}
		Locale locale = AppInitializer.getLocale();
		// The dot separator keeps the output parseable, e.g. 1234.5 with 2 decimals gives
		// "1234.50". The sign is part of the pattern prefix.
		if (!grouping) {
			// Force using the dot character as decimal separator to ensure that
			// the generated string is well formatted.
			DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(locale);
			symbols.setDecimalSeparator('.');
			// Format the specified amount.
			DecimalFormat format = new DecimalFormat(sign + "#", symbols);
			format.setMinimumIntegerDigits(1);
			format.setMaximumFractionDigits(decimals);
			format.setMinimumFractionDigits(decimals);
			return format.format(amount);
		}
		String formattedAmount;
		if (decimals == 0) {
			// The value is rounded to the nearest whole unit, so 12.99 prints "13".
			formattedAmount = String.format(locale, sign + "%,d", Math.round((double) amount));
		} else {
			// Here the value is rounded instead: with an English locale, 1234.567 and 2 decimals
			// give "1,234.57".
			formattedAmount = String.format(locale, sign + "%,." + decimals + "f", amount);
		}
		return formattedAmount;
	}
}
