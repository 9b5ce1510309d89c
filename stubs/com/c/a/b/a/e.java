// Stands in for the image loader's scale type (com.c.a.b.a.e): named as Universal Image Loader's
// ImageScaleType, to which e_2 maps it.
package com.c.a.b.a;

public enum e {
    IN_SAMPLE_INT
}
