package com.quaberen.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.quaberen.app.service.MediaService;
import com.quaberen.app.service.MusicPlayer;
import com.quaberen.app.utils.upload.UploadPhotoUtil;

import org.robolectric.DefaultTestLifecycle;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;

/**
 * The parts of the device that Robolectric leaves out, set up before each test and start: the audio device, on which
 * every stream prepares at once and lasts three minutes (Android's MediaPlayer under Robolectric plays it), and the
 * binding of the app's music service (service.MediaService), which the OS would create on the first bindService, and a
 * user who allows storage when the app asks for it (the players ask before they play). Each test runs as a new process:
 * the app's process-wide player singleton that keeps the last test's service is dropped, and so are the pictures that
 * the last test's screens left in the process-wide list of pictures to upload.
 */
public class DeviceLifecycle extends DefaultTestLifecycle {

    /** How long each audio stream lasts on the stand-in audio device. */
    public static final int STREAM_MILLIS = 180_000;

    @Override
    public void beforeTest(Method method) {
        super.beforeTest(method);
        MusicPlayer.mService = null;
        UploadPhotoUtil.tempImages.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(STREAM_MILLIS, 0));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, MediaService.class);
        MediaService service = Robolectric.buildService(MediaService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaService.class),
                service.onBind(intent));
    }
}
