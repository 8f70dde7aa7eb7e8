package barcode;

import com.google.zxing.LuminanceSource;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;

/**
 * Turns a camera frame's luminance into black and white for the barcode reader (a library piece):
 * the frame, the black and white matrix once built, and the row and histogram buffers reused
 * from call to call.
 */
public class LocalBinarizer {
    public final LuminanceSource source;
    public BitMatrix matrix;
    public byte[] luminances = new byte[0];
    public final int[] buckets = new int[32];

    public LocalBinarizer(LuminanceSource source) {
        this.source = source;
    }

    /**
     * The black point of a 32-bucket luminance histogram (each bucket 8 levels wide): the mean
     * luminance of the counted pixels. Pixels that all fall within three buckets of each other
     * have no contrast to read a code from.
     */
    public static int estimateBlackPoint(int[] buckets) throws NotFoundException {
        int darkest = -1;
        int lightest = -1;
        long total = 0;
        long weighted = 0;
        for (int i = 0; i < buckets.length; i++) {
            if (buckets[i] > 0) {
                if (darkest < 0) {
                    darkest = i;
                }
                lightest = i;
                total += buckets[i];
                weighted += (long) buckets[i] * i;
            }
        }
        if (darkest < 0 || lightest - darkest <= 2) {
            throw NotFoundException.getNotFoundInstance();
        }
        return (int) ((weighted << 3) / total);
    }
}
