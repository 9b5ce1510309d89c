// Stands in for the image loader's cache file name generator (com.c.a.a.a.b.c): Universal Image
// Loader's HashCodeFileNameGenerator.
package com.c.a.a.a.b;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;

public class c extends HashCodeFileNameGenerator {
}
