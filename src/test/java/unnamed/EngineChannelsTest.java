/*
 * Exercises the engine messaging glue through the fake FlutterJNI, which records outgoing messages
 * in messagesToDart and replies by id in replies. The channel tests cover the round trip through
 * the codec, handlers that run on a task queue, and a cleared handler. The remaining tests check
 * the text input and process text channels wired by MainActivity or TaggedHolder, removal of a
 * settings config from its queue, and the native loader's library path and locale-independent
 * logging.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.inputmethod.InputMethodManager;

import com.example.tp_wallet.MainActivity;

import io.flutter.embedding.engine.FlutterJNI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EngineChannelsTest {
  private final TextInputCodec codec = TextInputCodec.INSTANCE;

  /**
   * Sends a method call with no arguments under the given reply id and decodes what the handler
   * answered.
   */
  private static Object answer(EngineMessenger messenger, String channel, String method, int id) {
    messenger.handleMessageFromDart(channel, TextInputCodec.INSTANCE.encodeMethodCall(method, null), id);
    return TextInputCodec.INSTANCE.decode(messenger.jni.replies.get(id));
  }

  @Test
  public void messageChannelSendsAndReceivesThroughCodec() {
    EngineMessenger messenger = new EngineMessenger(new FlutterJNI());
    MultiStateHolder channel = new MultiStateHolder(messenger, "app/messages", codec, null);
    List<Object> replies = new ArrayList<>();
    channel.sendMessage(Map.of("a", 1), replies::add);
    // Each recorded message is {channel, encoded payload, reply id}.
    Object[] sent = messenger.jni.messagesToDart.get(0);
    assertEquals(Map.of("a", 1), codec.decode((java.nio.ByteBuffer) sent[1]));
    // Answering with the recorded reply id routes the response to the callback given to
    // sendMessage.
    messenger.handlePlatformMessageResponse((Integer) sent[2], codec.encode("ok"));
    assertEquals(Arrays.asList("ok"), replies);

    channel.setResultListener((message, reply) -> reply.reply(message + "!"));
    messenger.handleMessageFromDart("app/messages", codec.encode("hi"), 5);
    assertEquals("hi!", codec.decode(messenger.jni.replies.get(5)));
  }

  @Test
  public void messageChannelQueueAndClearing() {
    EngineMessenger messenger = new EngineMessenger(new FlutterJNI());
    List<Runnable> queued = new ArrayList<>();
    MultiStateHolder channel = new MultiStateHolder(messenger, "q", codec, new HandlerQueue(queued::add));
    channel.setResultListener((message, reply) -> reply.reply(1));
    messenger.handleMessageFromDart("q", codec.encode("x"), 1);
    // With a task queue, the handler only runs when the queued runnable runs, so no reply exists
    // yet.
    assertFalse(messenger.jni.replies.containsKey(1));
    queued.get(0).run();
    assertEquals(1, codec.decode(messenger.jni.replies.get(1)));
    channel.setResultListener(null);
    // With no handler, the message is answered at once with a null reply and nothing is queued.
    messenger.handleMessageFromDart("q", codec.encode("x"), 2);
    assertEquals(1, queued.size());
    assertTrue(messenger.jni.replies.containsKey(2));
    assertNull(messenger.jni.replies.get(2));
    channel.sendMessage("no reply wanted", null);
    // A send without a reply callback uses reply id 0.
    assertEquals(0, messenger.jni.messagesToDart.get(0)[2]);
  }

  @Test
  public void textInputShowAndHideReachInputMethodManager() {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    EngineMessenger messenger = (EngineMessenger) activity.flutterFragment.delegate.engine.executor.messenger;
    InputMethodManager manager = activity.getSystemService(InputMethodManager.class);
    // TextInput.show succeeds with a null result, decoded as a one-element list.
    assertEquals(Arrays.asList((Object) null), answer(messenger, "flutter/textinput", "TextInput.show", 1));
    assertTrue(shadowOf(manager).isSoftInputVisible());
    answer(messenger, "flutter/textinput", "TextInput.hide", 2);
    assertFalse(shadowOf(manager).isSoftInputVisible());
    // An unset composing range is written as -1 at both ends.
    assertEquals(Map.of("text", "ab", "selectionBase", 1, "selectionExtent", 2, "composingBase", -1,
        "composingExtent", -1), TaggedHolder.createEditingStateMap("ab", 1, 2, -1, -1));
  }

  @Test
  public void processTextListsTextActivities() {
    Context context = RuntimeEnvironment.getApplication();
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = "com.example.translate";
    info.activityInfo.name = "com.example.translate.Translate";
    info.nonLocalizedLabel = "Translate";
    Intent intent = new Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain");
    // The shadow package manager only resolves this intent if it matches the one the handler
    // queries: ACTION_PROCESS_TEXT with type text/plain.
    shadowOf(context.getPackageManager()).addResolveInfoForIntent(intent, info);
    EngineMessenger messenger = new EngineMessenger(new FlutterJNI());
    // Constructing the holder is enough to register the flutter/processtext handler on the
    // messenger.
    new TaggedHolder(new EngineExecutor(messenger), context.getPackageManager());
    assertEquals(Arrays.asList(Map.of("com.example.translate.Translate", "Translate")),
        answer(messenger, "flutter/processtext", "ProcessText.queryTextActions", 1));
  }

  @Test
  public void settingsReplyRemovesConfigFromQueue() {
    ChannelHolder settings = new ChannelHolder(7);
    SettingsConfig first = new SettingsConfig(1);
    SettingsConfig second = new SettingsConfig(2);
    settings.state = new ConcurrentLinkedQueue<>(Arrays.asList(first, second));
    // Handling the reply for the first config removes only that config, leaving the later one
    // queued.
    new TaggedHolder(first, settings, 0, false).removeSettingsConfig(null);
    assertEquals(Arrays.asList(second), new ArrayList<>((ConcurrentLinkedQueue) settings.state));
  }

  @Test
  public void nativeLoaderNamesLibraryAndLogsWithUsLocale() {
    Context context = RuntimeEnvironment.getApplication();
    MultiStateHolder loader = new MultiStateHolder(13);
    // The library file is libflutter.so inside the app's private lib directory.
    assertEquals("libflutter.so", loader.getNativeLibraryFile(context).getName());
    assertEquals(context.getDir("lib", 0), loader.getNativeLibraryFile(context).getParentFile());
    FlutterJNI.logLines.clear();
    loader.log("%.1f", 1.5);
    // Logging does nothing while no listener is set in quaternary.
    assertTrue(FlutterJNI.logLines.isEmpty());
    loader.quaternary = new ReaderListener(null);
    Locale before = Locale.getDefault();
    // Under a German default locale, %.1f would give 1,5; the logged 1.5 shows the US locale is
    // used.
    Locale.setDefault(Locale.GERMANY);
    try {
      loader.log("%.1f", 1.5);
    } finally {
      Locale.setDefault(before);
    }
    assertEquals(Arrays.asList("1.5"), FlutterJNI.logLines);
  }
}
