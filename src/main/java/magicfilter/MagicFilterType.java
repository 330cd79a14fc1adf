/*
 * Order matters, because MagicFilterFactory looks names up by ordinal, so inserting a constant
 * shifts every later name.
 */
package magicfilter;

/** The video effects. */
public enum MagicFilterType {
    NONE,
    INVERT,
    SEPIA,
    BLACKANDWHITE,
    TEMPERATURE,
    OVERLAY,
    BARRELBLUR,
    POSTERIZE,
    CONTRAST,
    GAMMA,
    HUE,
    CROSSPROCESS,
    GRAYSCALE,
    CGACOLORSPACE,
    SKETCH
}
