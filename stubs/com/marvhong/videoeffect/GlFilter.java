/* Stand-in for VideoEffect's GlFilter (a GL shader filter; the library is not served). */
package com.marvhong.videoeffect;

public class GlFilter {
}
