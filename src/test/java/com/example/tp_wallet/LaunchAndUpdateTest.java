/*
 * Launches MainActivity under Robolectric and drives its platform channels by feeding encoded
 * method calls straight into the engine messenger. It then decodes whatever reply the fake JNI
 * recorded for that call's id. The tests cover three things: the fragment and channel wiring;
 * installApk starting the package installer on a content Uri that serves the cached APK's bytes;
 * and the APK content provider refusing every request except a read-only one for an existing .apk
 * file in the cache directory.
 */
package com.example.tp_wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.EngineMessenger;
import unnamed.TextInputCodec;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndUpdateTest {
  private MainActivity activity;
  private EngineMessenger messenger;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The messenger is reached through the fragment's engine so that messages go to the same
    // handlers the running activity registered.
    messenger = (EngineMessenger) activity.flutterFragment.delegate.engine.executor.messenger;
  }

  private Object call(String channel, String method, Object args) {
    // Each call takes the next free reply id, which assumes ids are recorded from 1 with no gaps:
    // the first call in a test uses 1, the second 2, and so on.
    int id = messenger.jni.replies.size() + 1;
    messenger.handleMessageFromDart(channel, TextInputCodec.INSTANCE.encodeMethodCall(method, args), id);
    return TextInputCodec.INSTANCE.decode(messenger.jni.replies.get(id));
  }

  @Test
  public void launchAddsFlutterFragmentAndBindsChannels() {
    assertSame(activity.flutterFragment, activity.fragmentManager().findFragmentByTag("flutter_fragment"));
    // Without a path, installApk answers an error envelope, a list whose first element is the
    // code.
    assertEquals("INVALID_ARGUMENT", ((List) call("tpw/app_update", "installApk", Map.of())).get(0));
    assertEquals("error", ((List) call("tpw/payment_biometric", "createBiometricKey", Map.of())).get(0));
    assertNotNull(call("flutter/processtext", "ProcessText.queryTextActions", null));
    assertNotNull(activity.flutterFragment.delegate.engine.backGestureChannel.channel);
  }

  @Test
  public void installApkStartsInstallerWithServedApk() throws Exception {
    File apk = new File(activity.getCacheDir(), "update.apk");
    Files.write(apk.toPath(), new byte[] {1, 2, 3});
    // A successful install decodes as a one-element list holding true.
    assertEquals(Arrays.asList(true), call("tpw/app_update", "installApk", Map.of("path", apk.getPath())));
    Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, intent.getAction());
    assertEquals("application/vnd.android.package-archive", intent.getType());
    // The flags must be exactly these two combined; any extra flag fails the equality.
    assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags());
    // Reading the Uri back through the resolver proves the provider serves the written bytes {1,
    // 2, 3}.
    try (ParcelFileDescriptor fd = activity.getContentResolver().openFileDescriptor(intent.getData(), "r")) {
      assertArrayEquals(new byte[] {1, 2, 3}, new FileInputStream(fd.getFileDescriptor()).readAllBytes());
    }
  }

  @Test
  public void providerRefusesAllButCachedApkReadOnly() throws Exception {
    File cache = activity.getCacheDir();
    File apk = new File(cache, "a.apk");
    File text = new File(cache, "a.txt");
    // The sibling directory's path starts with the whole cache path as a string, so only a check
    // on directory boundaries rejects it.
    File sibling = new File(cache.getPath() + "2", "b.apk");
    sibling.getParentFile().mkdirs();
    for (File file : new File[] {apk, text, sibling}) {
      Files.write(file.toPath(), new byte[] {7});
    }
    ContentResolver resolver = activity.getContentResolver();
    Uri base = Uri.parse("content://com.imtokenasia.wallet.apkupdate/apk");
    // Each pair is a path and a mode; write modes, a missing path, a non-.apk name, the sibling, a
    // '..' route into the sibling and a nonexistent file must all throw.
    String[][] refused = {
        {apk.getPath(), "w"}, {apk.getPath(), "rw"}, {null, "r"}, {text.getPath(), "r"}, {sibling.getPath(), "r"},
        {cache.getPath() + "/../" + cache.getName() + "2/b.apk", "r"}, {new File(cache, "missing.apk").getPath(), "r"}};
    for (String[] request : refused) {
      Uri uri = request[0] == null ? base : base.buildUpon().appendQueryParameter("path", request[0]).build();
      assertThrows(FileNotFoundException.class, () -> resolver.openFileDescriptor(uri, request[1]));
    }
    // The type is answered even for the bare base Uri with no path parameter.
    assertEquals("application/vnd.android.package-archive", resolver.getType(base));
  }
}
