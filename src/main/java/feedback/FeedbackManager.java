package feedback;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import media.MediaPicker;

/**
 * Collects a feedback message (text, tags, images) and sends it as a mail through the user's mail
 * app, with the app and device details appended.
 */
public class FeedbackManager {

    public static final int REQUEST_PICK_IMAGE = 0x5301;
    public static final int REQUEST_SEND = 0x5302;

    private final Activity activity;
    private final ArrayList<Uri> images = new ArrayList<>();
    private final Set<String> tags = new LinkedHashSet<>();
    private String appName = "";
    private String appVersion = "";
    private String supportText = "";
    private String deviceInfo = "";
    private String content = "";

    public FeedbackManager(Activity activity) {
        this.activity = activity;
    }

    public FeedbackManager setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public FeedbackManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public FeedbackManager setSupportText(String supportText) {
        this.supportText = supportText;
        return this;
    }

    public FeedbackManager setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
        return this;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public ArrayList<Uri> getImages() {
        return images;
    }

    public Set<String> getTags() {
        return tags;
    }

    /** Lets the user pick an image from another app; the result comes back to the activity. */
    public void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_PICK_IMAGE);
    }

    /** The mail: subject with the app's name and version, the text, the tags and the device. */
    public Intent buildIntent() {
        StringBuilder text = new StringBuilder(content);
        if (!tags.isEmpty()) {
            text.append("\n\n").append(String.join(", ", tags));
        }
        text.append("\n\n").append(supportText)
                .append("\n").append(appName).append(" ").append(appVersion)
                .append("\n").append(deviceInfo);
        Intent intent = new Intent(images.isEmpty() ? Intent.ACTION_SEND : Intent.ACTION_SEND_MULTIPLE);
        intent.setType(images.isEmpty() ? "message/rfc822" : "image/*");
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " " + appVersion + " Feedback");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!images.isEmpty()) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(images));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    public void send() {
        activity.startActivityForResult(Intent.createChooser(buildIntent(), appName), REQUEST_SEND);
    }

    /** True when the result is an image pick; a picked image goes to the callback. */
    public boolean handleMediaResult(int requestCode, int resultCode, Intent data, MediaPicker.Callback callback) {
        if (requestCode != REQUEST_PICK_IMAGE) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            callback.onPicked(data.getData());
        }
        return true;
    }

    /** True when the result is the return from the mail app. */
    public boolean handleResult(int requestCode, int resultCode, Intent data) {
        return requestCode == REQUEST_SEND;
    }
}
