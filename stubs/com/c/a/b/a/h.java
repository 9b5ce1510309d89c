// Stands in for the image loader's task order (com.c.a.b.a.h): named as Universal Image Loader's
// QueueProcessingType, to which com.c.a.b.h maps it.
package com.c.a.b.a;

public enum h {
    FIFO
}
