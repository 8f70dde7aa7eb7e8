package com.google.zxing.oned.rss.expanded.decoders;

import com.google.zxing.NotFoundException;

/** Splits decoded GS1 digits into "(AI)value" fields with ZXing's own field parser. */
public final class AiFieldDecoder {
    private AiFieldDecoder() {
    }

    public static String decode(String digits) throws NotFoundException {
        return FieldParser.parseFieldsInGeneralPurpose(digits);
    }
}
