/*
 * Tests the my-info and documents screens after logIn. Dialogs and photo popups are opened, and
 * the album, crop and camera results are fed back with receiveResult. Saves and uploads are
 * complete when their toast shows, and a second logIn with a fresh screen reads back what the
 * server kept. Small helpers tap a row, poll for a toast, or wait for an ImageView to hold a
 * bitmap of a given width.
 */
package com.selletec.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.selletec.driver.config.Global;
import com.selletec.driver.ui.activity.img_review.PicturePreviewActivity;
import com.selletec.driver.ui.activity.personal.MyInfoActivity;
import com.selletec.driver.ui.activity.personal.PersonalDetailInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.concurrent.Callable;
import javax.imageio.ImageIO;

/** My info (name, gender, avatar) and the driver's documents, against the backend stand-in. */
public class ProfileTest extends AppTestCase {

    @Test
    public void myInfoShowsTheDriverAndSavesNameAndGender() throws Exception {
        logIn();
        MyInfoActivity a = launch(MyInfoActivity.class, null);
        assertEquals("张师傅", text(a, R.id.txt_name));
        assertEquals(DEMO_MOBILE, text(a, R.id.txt_phone_number));
        assertEquals("4.8", text(a, R.id.txt_assess_score));
        assertEquals("男", text(a, R.id.txt_gender));

        tapRow(a.findViewById(R.id.txt_name));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = (EditText) dialog.findViewById(R.id.edt_name);
        edit.setText(" 王 ");
        dialog.findViewById(R.id.txt_confirm).performClick();
        // A single character with spaces round it gets the name-length refusal; the
        // three-character name is saved and the dialog closes.
        assertEquals(a.getString(R.string.name_length), lastToast());
        edit.setText("王师傅");
        dialog.findViewById(R.id.txt_confirm).performClick();
        waitFor("nickname saved", toastIs(a.getString(R.string.req_ok)));
        assertEquals("王师傅", text(a, R.id.txt_name));
        assertFalse(dialog.isShowing());

        tapRow(a.findViewById(R.id.txt_gender));
        dialog = ShadowDialog.getLatestDialog();
        // The gender dialog opens with male checked from the current value; tapping the female row
        // and confirming saves it.
        assertTrue(((CheckBox) dialog.findViewById(R.id.ck_male)).isChecked());
        dialog.findViewById(R.id.layout_female).performClick();
        dialog.findViewById(R.id.txt_confirm).performClick();
        waitFor("gender saved", () -> "女".equals(text(a, R.id.txt_gender)));
        // logIn reloads the user from the server, so the new screen shows what was saved there and
        // not only on the old screen.
        logIn(); // what the server keeps
        MyInfoActivity again = launch(MyInfoActivity.class, null);
        assertEquals("王师傅", text(again, R.id.txt_name));
        assertEquals("女", text(again, R.id.txt_gender));
    }

    @Test
    public void avatarFromTheAlbumIsCroppedUploadedAndShown() throws Exception {
        logIn();
        MyInfoActivity a = launch(MyInfoActivity.class, null);
        ImageView header = (ImageView) a.findViewById(R.id.personal_img_header);
        tapRow(header);
        IntentForResult album = takePhoto(a, R.id.popwindow_photo_album);
        File picked = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        writeImage(picked);
        // The album result carries a file URI. The screen then asks for a crop of that same URI,
        // and the crop's reply carries a 350 by 350 bitmap under "data".
        shadowOf(a).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(Uri.fromFile(picked), crop.intent.getData());
        Bitmap cropped = Bitmap.createBitmap(350, 350, Bitmap.Config.RGB_565);
        shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        waitFor("avatar uploaded", toastIs(a.getString(R.string.req_ok)));
        // A width of 350 shows the cropped bitmap has replaced the placeholder.
        waitFor("avatar shown", shows(header, 350));
        String face = Global.userEntity.getFaceUrl();
        logIn();
        assertEquals(face, Global.userEntity.getFaceUrl());
        // The file saved under that folder with the picked file's name has the length the server
        // reports for the face URL, so the saved file is what was uploaded.
        File saved = new File(Environment.getExternalStorageDirectory(), "zalvavik/picture/me.jpg");
        assertEquals(saved.length(), new URL(backend.url() + "/interest/" + face).openConnection().getContentLengthLong());
    }

    @Test
    public void documentsShowTheReviewAndSaveChangedNumbers() throws Exception {
        logIn();
        PersonalDetailInfoActivity a = openDocuments();
        assertEquals("440301198501011234", text(a, R.id.et_license));
        assertEquals("44030012", text(a, R.id.et_registration));
        assertEquals("恭喜，您的信息已审核通过", text(a, R.id.txt_validate_msg));
        assertEquals(View.GONE, a.findViewById(R.id.rl_tips_complete_info).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_driver_passport).getVisibility());
        // Saving unchanged numbers is refused on the screen. Changing only the plate saves and
        // finishes, and the reopened screen shows the new plate and the review-pending message.
        assertEquals("信息未更改，不需要保存！", save(a, "粤B12345", "440301198501011234", "44030012"));
        save(a, "粤B54321", "440301198501011234", "44030012");
        waitFor("saved", toastIs(a.getString(R.string.save_success)));
        assertTrue(a.isFinishing());
        a = openDocuments();
        assertEquals("粤B54321", text(a, R.id.et_plate_number));
        assertEquals("系统正在审核，请您耐心等候", text(a, R.id.txt_validate_msg));
    }

    @Test
    public void documentNumbersAreCheckedAndARefusalShowsTheServersInfo() {
        PersonalDetailInfoActivity a = launch(PersonalDetailInfoActivity.class, null);
        // Without logIn the load is refused with the server's message. The checks that follow
        // happen on the screen, so they work without a session: a short plate, a 17-digit license
        // and a 7-digit registration are each refused.
        waitFor("refusal", toastIs("请先登录"));
        assertEquals(a.getString(R.string.please_input_plate_number), save(a, "粤B12", "", ""));
        assertEquals(a.getString(R.string.please_input_license), save(a, "粤B12345", "44030119850101123", ""));
        assertEquals(a.getString(R.string.please_input_registration), save(a, "粤B12345", "440301198501011234", "4403001"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void documentPhotoFromTheCameraIsUploadedShownAndPreviewed() throws Exception {
        logIn();
        PersonalDetailInfoActivity a = openDocuments();
        ImageView photo = (ImageView) a.findViewById(R.id.img_license);
        // A width of 96 is the photo the server sends. The second item of the dialog opens the
        // photo-source popup, and the photo is loaded again while the camera runs, giving a
        // different Bitmap instance.
        waitFor("server's photo", shows(photo, 96));
        Bitmap before = bitmap(photo);
        a.findViewById(R.id.rl_id_card_oppsite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_second).performClick();
        IntentForResult camera = takePhoto(a, R.id.popwindow_photo_camera);
        waitFor("reloaded while the camera runs", () -> bitmap(photo) != before);
        // The camera request names its output file in EXTRA_OUTPUT, so the test writes a 64 by 48
        // JPEG there and the result needs no data intent. The upload is then shown 64 pixels wide.
        Uri shot = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(shot.getPath()));
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor("uploaded", toastIs(a.getString(R.string.upload_file_success)));
        assertEquals("系统正在审核，请您耐心等候", text(a, R.id.txt_validate_msg));
        waitFor("photo shown", shows(photo, 64));

        a.findViewById(R.id.rl_id_card_oppsite).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_first).performClick();
        // The dialog's first item opens the preview, whose url extra is the relative upload path.
        Intent preview = nextStarted();
        assertEquals(PicturePreviewActivity.class.getName(), preview.getComponent().getClassName());
        String url = preview.getStringExtra("url");
        assertTrue(url, url.startsWith("upload/license/"));
        // created only: the photo's reply waits on the main looper, the placeholder shows meanwhile
        ImageView big = (ImageView) Robolectric.buildActivity(PicturePreviewActivity.class, preview).create().get()
                .findViewById(R.id.img_preview);
        assertTrue(big.getDrawable() instanceof ColorDrawable);
        waitFor("photo previewed", shows(big, 64));
    }

    private static PersonalDetailInfoActivity openDocuments() {
        PersonalDetailInfoActivity a = launch(PersonalDetailInfoActivity.class, null);
        waitFor("documents", () -> text(a, R.id.et_plate_number).length() > 0);
        return a;
    }

    /** Taps the photo source in the screen's PopPhotoWay; the camera or album request it starts. */
    private static IntentForResult takePhoto(Activity a, int source) {
        // The app's latest popup is taken, so it must be the one the tap just before opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(source).performClick();
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /** Fills in the numbers and taps save in the title; the toast shown. */
    private static String save(Activity a, String plate, String license, String registration) {
        ((EditText) a.findViewById(R.id.et_plate_number)).setText(plate);
        ((EditText) a.findViewById(R.id.et_license)).setText(license);
        ((EditText) a.findViewById(R.id.et_registration)).setText(registration);
        // The title's save button. The latest toast is returned, so it means something only for
        // checks that show their toast at once.
        a.findViewById(R.id.txtRight).performClick();
        return lastToast();
    }

    /** Taps the row holding the view (the rows carry the onClick handlers). */
    private static void tapRow(View inRow) {
        ((View) inRow.getParent()).performClick();
    }

    /** The view shows a bitmap of that width (the picture, not the placeholder). */
    private static Callable<Boolean> shows(ImageView view, int width) {
        return () -> bitmap(view) != null && bitmap(view).getWidth() == width;
    }

    private static Bitmap bitmap(ImageView view) {
        // A placeholder such as a ColorDrawable gives null, so shows() counts it as not yet
        // loaded.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    private static Callable<Boolean> toastIs(String text) {
        // The text is compared again on every poll, so a later toast with the same text also ends
        // the wait.
        return () -> text.equals(lastToast());
    }

    /** A real small JPEG, as a camera or the album would leave it. */
    private static void writeImage(File file) throws Exception {
        // Creates the folders, for example DCIM or the camera's output path; the new image is 64
        // by 48, the width shows(photo, 64) then waits for.
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        ImageIO.write(image, "jpg", file);
    }
}
