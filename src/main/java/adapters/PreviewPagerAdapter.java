/*
 * Feeds a ViewPager with image pages built from a list of drawable resource ids. instantiateItem
 * makes a new ImageView for the position, adds it to the container and returns that view as the
 * page key. isViewFromObject then matches by identity, and destroyItem removes the same view, so
 * no view is reused between pages.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * One full-size, centre-cropped image page per drawable resource id.
 */
public class PreviewPagerAdapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<Integer> images;

    public PreviewPagerAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageResource(images.get(position));
        // The pager does not add pages itself, so without this the page would never appear.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
