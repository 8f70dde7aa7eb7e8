package camera.frame;

public final class Size implements Comparable<Size> {
    public final int width;
    public final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Scales this Size, keeping its aspect ratio, so that it covers the given Size
     */
    public final Size fitWithin(Size other) {
        // Cross-multiplying compares aspect ratios without floating point. For 640x480 into
        // 1080x1920 this gives 2560x1920, and integer division truncates.
        if (this.width * other.height <= other.width * this.height) {
            return new Size(other.width, this.height * other.width / this.width);
        }

        return new Size(this.width * other.height / this.height, other.height);
    }

    /**
     * Scales this Size, keeping its aspect ratio, so that it fits within the given Size
     */
    public final Size fillWithin(Size other) {
        // For 640x480 into 1080x1920 this gives 1080x810. A zero width or height in this Size
        // throws ArithmeticException.
        if (this.width * other.height >= other.width * this.height) {
            return new Size(other.width, this.height * other.width / this.width);
        }

        return new Size(this.width * other.height / this.height, other.height);
    }

    @Override
    public final int compareTo(Size other) {
        int otherArea = other.height * other.width;
        int thisArea = this.height * this.width;

        // The order is by area only, so 640x480 and 480x640 compare as 0 while equals() returns
        // false.
        return otherArea < thisArea ? 1 : otherArea > thisArea ? -1 : 0;
    }

    /**
     * @return the Size with width first, like 640x480
     */
    @Override
    public final String toString() {
        return width + "x" + height;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && (Object) this.getClass() == o.getClass()) {
            Size size = (Size) o;
            return this.width == size.width && this.height == size.height;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return 31 * this.width + this.height;
    }
}
