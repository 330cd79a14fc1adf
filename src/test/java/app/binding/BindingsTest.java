/*
 * Checks under Robolectric that each generated view binding can be built and that every instance
 * field it declares ends up non-null. The first test calls each listed class's static
 * inflate(LayoutInflater, ViewGroup, boolean) by reflection with no parent. The second inflates
 * two layouts directly and binds them through static bind methods, including the nested binding
 * reached as toolbar.contentLayout. Both hand the binding to assertAllViewsBound, which reads
 * every non-static declared field reflectively.
 */
package app.binding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.videomaker.admusic.tstk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/** Every view binding inflates its layout and finds all its views. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Wrapping the application in the app's theme lets layouts resolve theme attributes while
     * inflating.
     */
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * Each class here needs a static three-argument inflate; without one, getMethod throws
     * NoSuchMethodException and the test fails.
     */
    private static final Class<?>[] INFLATED = {
            ActivityAudioVideoShareBinding.class, ActivityChangeMusicBinding.class, ActivityCompressVideoBinding.class,
            ActivityDrawerBinding.class, ActivityFilePickerBinding.class, ActivityHomeBinding.class,
            FragmentAllListBinding.class, FragmentFileViewerBinding.class, ItemFileBinding.class,
            MergeAudioBinding.class, MergeVideoBinding.class, MixAudioBinding.class, OutputFolderBinding.class,
            PickMixAudioBinding.class, ReverseVideoBinding.class, SlowMotionBinding.class, SplashBinding.class,
            SplitAudioBinding.class, VideoFilterBinding.class, VideoToAudioBinding.class, VideoToGifBinding.class,
            VideoViewBinding.class,
    };

    @Test
    public void everyBindingInflatesItsLayoutWithAllViews() throws Exception {
        for (Class<?> type : INFLATED) {
            // The method is static, so invoke gets null as its receiver; a null parent with
            // attachToParent false yields an unattached root.
            Object binding = type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
            assertAllViewsBound(type, binding);
        }
    }

    @Test
    public void includedLayoutsBindThroughTheirBindings() throws Exception {
        View appBar = inflater.inflate(R.layout.app_bar_drawer, null);
        ToolbarLayoutBinding toolbar = ToolbarLayoutBinding.bind(appBar);
        assertAllViewsBound(ToolbarLayoutBinding.class, toolbar);
        // The included content layout is checked both as a field of the toolbar binding and bound
        // on its own from its layout file.
        assertAllViewsBound(AdContentBinding.class, toolbar.contentLayout);
        assertAllViewsBound(AdContentBinding.class, AdContentBinding.bind(inflater.inflate(R.layout.content_drawer, null)));
    }

    /**
     * A failure names the class, or class.field, whose value is null.
     */
    private static void assertAllViewsBound(Class<?> type, Object binding) throws Exception {
        assertNotNull(type.getSimpleName(), binding);
        for (Field field : type.getDeclaredFields()) {
            // Static fields belong to the class rather than to this binding, so only instance
            // fields are checked.
            if (!Modifier.isStatic(field.getModifiers())) {
                // Lets the check read fields that are not public.
                field.setAccessible(true);
                assertNotNull(type.getSimpleName() + "." + field.getName(), field.get(binding));
            }
        }
    }
}
