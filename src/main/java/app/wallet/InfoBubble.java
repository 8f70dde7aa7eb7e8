/*
 * Chart marker bubble that keeps its layout's text views plus a title and an entry list, and
 * places itself horizontally centred directly above the highlighted point.
 */
package app.wallet;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.utils.MPPointF;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsazo.amamobileapp.R;

import java.util.List;

/**
 * An info bubble implementation.
 */

public final class InfoBubble extends MarkerView {
	public final TextView secondaryText;
	public final LinearLayout rootLayout;
	public final TextView primaryText;
	public final String title;
	public final List entries;
	public MPPointF offset;

	public InfoBubble(Context anchorHost, List entries, String title) {
		super(anchorHost);
		rootLayout = findViewById(R.id.bubble);
		primaryText = findViewById(R.id.primary_text);
		secondaryText = findViewById(R.id.secondary_text);
		this.title = title;
		this.entries = entries;
	}

	@Override
	public MPPointF getOffset() {
		// Align h-center.
		if (offset == null) {
			// Computed on the first call from the current size and cached after that; a 200×80
			// bubble gets offset (-100, -80), so its bottom centre sits on the point.
			int offX = -(getWidth() / 2);
			int offY = -getHeight();
			offset = new MPPointF(offX, offY);
		}
		return offset;
	}
}
