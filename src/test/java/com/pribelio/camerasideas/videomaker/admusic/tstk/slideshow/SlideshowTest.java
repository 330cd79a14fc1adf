/*
 * Drives the slideshow feature under Robolectric from HomeActivity through
 * PhotoPickupImageActivity and FinalPreviewActivity. Three image files are added to DeviceMedia,
 * and the picker's request for a result is answered with a ClipData of their file URIs. The tests
 * then reorder, swipe away or delete rows and read the order straight from the three image lists
 * on MyApplication. They save the slideshow and check the resulting file's duration and streams.
 * Two further tests cover Home with no images and the My videos path.
 */
package com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow;

import static android.os.Looper.getMainLooper;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.duration;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles.streams;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.Views.withText;
import static com.pribelio.camerasideas.videomaker.admusic.tstk.activities.ReverseVideoActivityTest.shared;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.recyclerview.widget.ItemTouchHelper;

import com.pribelio.camerasideas.videomaker.admusic.tstk.DeviceMedia;
import com.pribelio.camerasideas.videomaker.admusic.tstk.MediaFiles;
import com.pribelio.camerasideas.videomaker.admusic.tstk.MyApplication;
import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.HomeActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.activities.output.OutputFolderActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.FinalPreviewActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.MyVideoActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.activities.PhotoPickupImageActivity;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview.DragRecyclerView;
import com.pribelio.camerasideas.videomaker.admusic.tstk.slideshow.dragrecyclerview.SwipeDragCallback;
import com.videomaker.admusic.tstk.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import model.ImageItem;
import prefs.ShareData;

/** Make a slideshow from the device's images, from Home to the share screen. */
@RunWith(RobolectricTestRunner.class)
public class SlideshowTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * The same Application object, cast so the tests can read its primary, secondary and tertiary
     * image lists.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MyApplication slideshow = (MyApplication) app;
    private DeviceMedia media;
    private File[] images;

    @Before
    public void phoneWithImages() throws Exception {
        // Grants both storage permissions up front, so the flows below run as if the user had
        // already allowed access.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        media = DeviceMedia.install();
        // Creates a.png, b.png and c.png in the temporary folder. They are only added to media
        // inside pickThree, so a test that skips it sees no images on the device.
        images = new File[]{MediaFiles.picture(folder.getRoot(), "a.png"), MediaFiles.picture(folder.getRoot(), "b.png"),
                MediaFiles.picture(folder.getRoot(), "c.png")};
    }

    @After
    public void noMusic() {
        // The music path is a static field, so without this reset a file set in one test would
        // still be chosen in the next.
        ShareData.audioFile = null;
    }

    private HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Every test clicks the dismiss view on Home first and only then looks for its buttons.
        home.findViewById(R.id.dismiss).performClick();
        return home;
    }

    /**
     * Maps items to their paths so the list order can be compared with plain List.of values.
     */
    private static List<String> paths(List<ImageItem> items) {
        return items.stream().map(ImageItem::getPath).collect(Collectors.toList());
    }

    /** From Home's slideshow button to the picker screen, with the device's three images picked. */
    private PhotoPickupImageActivity pickThree() {
        for (File image : images) {
            media.addImage(image.getPath());
        }
        HomeActivity home = home();
        // Slideshow must start the picker. Its intent is checked by class name before the screen
        // is built from it.
        withText(home.getWindow().getDecorView(), "Slideshow").performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(PhotoPickupImageActivity.class.getName(), picker.getComponent().getClassName());
        PhotoPickupImageActivity screen = Robolectric.buildActivity(PhotoPickupImageActivity.class, picker).setup().get();
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(images[0]));
        picked.addItem(new ClipData.Item(Uri.fromFile(images[1])));
        picked.addItem(new ClipData.Item(Uri.fromFile(images[2])));
        // During setup the picker has asked for a result. The test answers that request with
        // RESULT_OK and the three URIs in ClipData, in the order a, b, c.
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        result.setClipData(picked);
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, result);
        // Lets the picker handle the result, then clears the recorded starts, so each test's next
        // getNextStartedActivity sees only what happens after picking.
        shadowOf(getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        return screen;
    }

    @Test
    public void picksReordersRemovesAndSavesTheSlideshow() throws Exception {
        PhotoPickupImageActivity screen = pickThree();
        DragRecyclerView list = screen.findViewById(R.id.rv_images);
        // Three rows must be laid out, one per picked image.
        assertEquals(3, list.getChildCount());
        String a = images[0].getPath(), b = images[1].getPath(), c = images[2].getPath();

        // A drag from the first row to the last, step by step as ItemTouchHelper reports it.
        SwipeDragCallback drag = list.getTouchHelperCallback();
        // Trace: moving [a,b,c] from 0 to 1 gives [b,a,c], then moving the row now at 1 to 2 gives
        // [b,c,a]. The idle between the moves lets posted work run before the next holder lookup.
        // onSelectedChanged with ACTION_STATE_IDLE ends the drag as a lifted finger would.
        drag.onMove(list, list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(1));
        shadowOf(getMainLooper()).idle();
        drag.onMove(list, list.findViewHolderForAdapterPosition(1), list.findViewHolderForAdapterPosition(2));
        drag.onSelectedChanged(null, ItemTouchHelper.ACTION_STATE_IDLE);
        // All three lists must carry the new order b, c, a once the drag has ended.
        assertEquals(List.of(b, c, a), paths(slideshow.getPrimaryList()));
        assertEquals(List.of(b, c, a), paths(slideshow.getSecondaryList()));
        assertEquals(List.of(b, c, a), paths(slideshow.getTertiaryList()));

        shadowOf(getMainLooper()).idle();
        // Swiping the row at position 1, which now holds c, leaves b and a in the secondary list.
        drag.onSwiped(list.findViewHolderForAdapterPosition(1), ItemTouchHelper.START);
        assertEquals(List.of(b, a), paths(slideshow.getSecondaryList()));

        // Next starts the final preview, which is built from that intent. Its Save must produce
        // the file that shared(preview) gives back.
        withText(screen.getWindow().getDecorView(), "Next").performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        FinalPreviewActivity preview = Robolectric.buildActivity(FinalPreviewActivity.class, next).setup().get();
        withText(preview.getWindow().getDecorView(), "Save").performClick();
        File video = shared(preview);
        // Two images remain, and both tests expect about 6 s for two images, within 0.2 s. With no
        // music path set, only a video stream may be present.
        assertEquals(6.0, duration(video), 0.2);
        assertEquals("video", streams(video));
    }

    @Test
    public void deleteRemovesAndChosenMusicLoopsUnderTheWholeSlideshow() throws Exception {
        PhotoPickupImageActivity screen = pickThree();
        DragRecyclerView list = screen.findViewById(R.id.rv_images);
        // Tapping ivDelete on the first row removes image a, leaving b and c.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivDelete).performClick();
        assertEquals(List.of(images[1].getPath(), images[2].getPath()), paths(slideshow.getTertiaryList()));

        // Sets the music only through the static path. The saved video must still last about 6 s
        // and carry an audio stream after its video stream.
        ShareData.audioFile = MediaFiles.tone(folder.getRoot(), "music.mp3", 2, 440).getPath();
        // Built with no intent, so neither the images nor the music reach it as extras.
        FinalPreviewActivity preview = Robolectric.buildActivity(FinalPreviewActivity.class).setup().get();
        // musicIcon is a static view on FinalPreviewActivity, and it must be shown once a music
        // path is set.
        assertTrue(FinalPreviewActivity.musicIcon.isShown());
        withText(preview.getWindow().getDecorView(), "Save").performClick();
        File video = shared(preview);
        assertEquals(6.0, duration(video), 0.2);
        assertEquals("video\naudio", streams(video));
    }

    @Test
    public void withoutImagesOnTheDeviceThePickerDoesNotOpen() {
        // No image was added to media, so Slideshow must show the toast and start no activity.
        withText(home().getWindow().getDecorView(), "Slideshow").performClick();
        assertEquals("Images not available.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void myVideosOpensTheVideoOutputs() {
        HomeActivity home = home();
        // Calls the permission callback directly with request code 2 and READ_EXTERNAL_STORAGE
        // granted, as the system would after the user allows it. This must start MyVideoActivity.
        home.onRequestPermissionsResult(2, new String[]{"android.permission.READ_EXTERNAL_STORAGE"},
                new int[]{PackageManager.PERMISSION_GRANTED});
        Intent mine = shadowOf(app).getNextStartedActivity();
        assertEquals(MyVideoActivity.class.getName(), mine.getComponent().getClassName());
        MyVideoActivity myVideo = Robolectric.buildActivity(MyVideoActivity.class, mine).setup().get();
        // Once set up, MyVideoActivity must start OutputFolderActivity with output_type set to
        // video and then finish itself.
        Intent outputs = shadowOf(app).getNextStartedActivity();
        assertEquals(OutputFolderActivity.class.getName(), outputs.getComponent().getClassName());
        assertEquals("video", outputs.getStringExtra("output_type"));
        assertTrue(myVideo.isFinishing());
    }
}
