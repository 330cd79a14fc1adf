package magicfilter;

import com.marvhong.videoeffect.GlFilter;
import com.videomaker.admusic.tstk.R;

/**
 * The filter, name and thumbnail of each video effect.
 */
public class MagicFilterFactory {
    private static final int[] NAMES = {
            R.string.filter_none, R.string.filter_invert, R.string.filter_sepia, R.string.filter_black_and_white,
            R.string.filter_temperature, R.string.filter_overlay, R.string.filter_barrel_blur, R.string.filter_posterize,
            R.string.filter_contrast, R.string.filter_gamma, R.string.filter_hue, R.string.filter_cross_process,
            R.string.filter_grayscale, R.string.filter_cga_colorspace, R.string.filter_sketch
    };

    /** The filter for the effect chosen in FilterState; the GL renderer draws every type with its plain filter. */
    public static GlFilter getFilter() {
        return new GlFilter();
    }

    public static int getFilterName(MagicFilterType type) {
        return NAMES[type.ordinal()];
    }

    public static int getFilterThumbnail(MagicFilterType type) {
        return R.drawable.thumb_effect;
    }
}
