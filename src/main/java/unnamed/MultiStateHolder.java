/*
 * Packs many unrelated helper roles into one class with four untyped slots, and each constructor
 * fills the slots for one role and sets tag to match. The roles include a fragment store, a
 * back-gesture handler registry, an action-mode adapter, a message channel, an image-capture
 * pipeline, a glyph table loader and several key or parameter builders. Each method casts the
 * slots to the types its role expects, so it only works on a holder built by the matching
 * constructor; on any other holder the casts fail. The get() method and the int-taking
 * constructors branch on tag, while the other methods rely only on slot layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Bundle;
import android.security.identity.IdentityCredential;
import android.text.SpannableString;
import android.text.style.LocaleSpan;
import android.text.style.TtsSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.util.Size;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Surface;
import android.window.BackEvent;

import androidx.camera.core.internal.compat.quirk.IncorrectJpegMetadataQuirk;

import io.flutter.embedding.engine.FlutterJNI;

import java.io.File;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/** Shared holder whose four slots are interpreted according to {@link #tag}. */
public final class MultiStateHolder implements ValueFactory, StreamTransformer, HolderContract {
/**
 * Slot meanings depend on the constructor that ran, for example the added-fragment list, the
 * action-mode callback, the channel name, the key-size Integer or the glyph metadata table.
 */
public Object primary;
public Object secondary;
public Object tertiary;
public Object quaternary;
/**
 * Fixed per instance; get() and the int-taking constructors branch on it.
 */
public final int tag;

  /**
   * Tag 13 holds a set, a loader config and a registry. Tag 17 holds four empty maps. Any other
   * value gives the fragment-store layout used below: the added list, the active map and the
   * saved-state map, with quaternary left null.
   */
  public MultiStateHolder(int arg) {
    tag = arg;
    switch (arg) {
      case 13:
        primary = new HashSet<>();
        secondary = new LoaderConfig(25);
        tertiary = new TaggedRegistry(14);

        break;
      case 17:
        this.primary = new HashMap<>();
        this.secondary = new HashMap<>();
        this.tertiary = new HashMap<>();
        this.quaternary = new HashMap<>();

        break;
      default:
        primary = new ArrayList<>();
        secondary = new HashMap<>();
        tertiary = new HashMap<>();
        break;
    }
  }
  
  /**
   * Back-handler registry with tag 12. Quaternary records every registered handler in insertion
   * order, so register() attaches each handler to the dispatcher once.
   */
  public MultiStateHolder(CallbackOwner callback) {
    tag = 12;
    this.primary = callback;
    this.secondary = new BackDispatcher();
    this.tertiary = new LinkedHashSet();
    this.quaternary = new LinkedHashSet();
  }
  
  /**
   * One of four tag-4 wrappers, each storing one crypto object in its own slot: Signature in
   * primary, Cipher in secondary, Mac in tertiary, IdentityCredential in quaternary. The non-null
   * slot shows which kind is held.
   */
  public MultiStateHolder(Mac mac) {
    tag = 4;
    primary = null;
    secondary = null;
    tertiary = mac;
    quaternary = null;
  }

  /**
   * With tag 15 this builds a small tree whose children selectChild() exposes. Any other tag holds
   * steps and a timer stream on the given scheduler.
   */
  public MultiStateHolder(TaskScheduler scheduler, int arg) {
    tag = arg;
    switch (arg) {
      case 15:
        this.tertiary = new ChildNode(3, this);
        this.quaternary = new TaggedAdapter(23, this);
        this.primary = scheduler;
        // The nested holder gets tag 14, so it takes the default branch below and holds its own
        // 10-second timer on the same scheduler.
        this.secondary = new MultiStateHolder(scheduler, 14);
        break;
      default:
        this.primary = new TaggedStep(10);
        this.secondary = Stream.timer(10L, TimeUnit.SECONDS, scheduler);
        this.tertiary = new StreamStep(this, 0);
        this.quaternary = new TaggedStep(8);
        break;
    }
  }

  /**
   * Tag 18 adapts framework action-mode callbacks. The wrapper list and the menu map cache
   * adapters, so repeated callbacks for the same mode or menu reuse one object.
   */
  public MultiStateHolder(Context context, ActionMode.Callback callback) {
    tag = 18;
    secondary = context;
    primary = callback;
    tertiary = new ArrayList<>();
    quaternary = new SmallMap(0);
  }

  /**
   * Tag 3 channel. sendMessage() and setResultListener() read name, messenger, codec and the
   * optional task queue from these slots.
   */
  public MultiStateHolder(Messenger binaryMessenger, String name, PayloadCodec codec, HandlerQueue taskQueue) {
    tag = 3;
    this.secondary = binaryMessenger;
    this.primary = name;
    this.tertiary = codec;
    this.quaternary = taskQueue;
  }

  /**
   * The HashMap copy constructors give the holder its own maps, so later puts and removes here
   * leave the bundle's maps as they were.
   */
  public MultiStateHolder(MapBundle bundle) {
    tag = 17;
    this.primary = new HashMap(bundle.first);
    this.secondary = new HashMap(bundle.second);
    this.tertiary = new HashMap(bundle.third);
    this.quaternary = new HashMap(bundle.fourth);
  }

  public MultiStateHolder(IdentityCredential credential) {
    tag = 4;
    primary = null;
    secondary = null;
    tertiary = null;
    quaternary = credential;
  }

  /**
   * Builds a tag-10 capture pipeline on the main thread. It reads the capture options, picks input
   * formats, creates one or two image readers, gives their surfaces to the CaptureInput and wires
   * the output consumers of the capture node.
   */
  public MultiStateHolder(CaptureConfig cfg, Size surfaceSize, CameraCharacteristics cameraCharacteristics, boolean virtualCamera) {
    tag = 10;
    ThreadChecks.checkMainThread();
    this.primary = cfg;
    CaptureOptionUnpacker optionUnpacker = (CaptureOptionUnpacker) cfg.retrieveOption(ConfigKeys.OPTION_CAPTURE_UNPACKER, null);
    // A config without an option unpacker is rejected, and the error message includes the config's
    // target name.
    if (optionUnpacker == null) {
      String targetClass = cfg.toString();
      Failures.raiseWithDetail("Implementation is missing option unpacker for ",
          (String) cfg.retrieveOption(TargetKeys.OPTION_TARGET_NAME, targetClass));
      throw null;
    }
    CaptureConfigBuilder rejectedConfigBuilder = new CaptureConfigBuilder();
    optionUnpacker.unpack(cfg, rejectedConfigBuilder);
    rejectedConfigBuilder.build();
    CaptureNode captureNode = new CaptureNode(11);
    this.secondary = captureNode;
    IoExecutor defaultIoExecutor = CameraExecutors.ioExecutor();
    Executor ioExecutor =
        (Executor) cfg.retrieveOption(IoKeys.OPTION_IO_EXECUTOR, defaultIoExecutor);
    ProcessingNode processingNode = new ProcessingNode((Executor) Objects.requireNonNull(ioExecutor), cameraCharacteristics);
    this.tertiary = processingNode;
    List<Integer> inputFormats = new ArrayList<>();
    // The option defaults to 0, which selects the single-format branch. Any nonzero value requests
    // RAW_SENSOR and JPEG together, in that order.
    boolean isDualOutput = (((Integer) cfg.retrieveOption(FormatKeys.OPTION_DUAL_OUTPUT, 0)).intValue() != 0);
    if (isDualOutput) {
      inputFormats.add(ImageFormat.RAW_SENSOR);
      inputFormats.add(ImageFormat.JPEG);
    } else {
      int inputFormat;
      // An explicit buffer format wins. Otherwise only the two accepted output formats pass
      // through, and anything else falls back to JPEG.
      Integer bufferFormat = (Integer) cfg.retrieveOption(CaptureConfig.OPTION_BUFFER_FORMAT, null);
      if (bufferFormat != null) {
        inputFormat = bufferFormat;
      } else {
        Integer requestedFormat = (Integer) cfg.retrieveOption(FormatKeys.OPTION_OUTPUT_FORMAT, null);
        if (requestedFormat != null && requestedFormat.intValue() == ImageFormat.JPEG_R) {
          inputFormat = ImageFormat.JPEG_R;
        } else if (requestedFormat != null && requestedFormat.intValue() == ImageFormat.RAW_SENSOR) {
          inputFormat = ImageFormat.RAW_SENSOR;
        } else {
          inputFormat = ImageFormat.JPEG;
        }
      }
      // Traces: buffer format set gives that format; no buffer format with a requested RAW_SENSOR
      // gives [RAW_SENSOR]; no buffer format and no request gives [JPEG].
      inputFormats.add(Integer.valueOf(inputFormat));
    }
    // The output format can differ from the input formats. It sizes the single reader and tags
    // both surfaces.
    int outputFormat = cfg.getCaptureFormat();
    // A caller-supplied reader provider is refused.
    if (cfg.retrieveOption(CaptureConfig.OPTION_READER_PROVIDER, null) != null) {
      ReaderListener.failUnsupported();
      throw null;
    }
    // These two property objects get their consumers at the end, once the readers exist.
    EventEdge captureProcessorProperties = new EventEdge();
    EventEdge postviewProcessorProperties = new EventEdge();

    this.quaternary = new CaptureInput(surfaceSize, outputFormat, inputFormats, virtualCamera, captureProcessorProperties,
                                                postviewProcessorProperties);
    // captureNode was created above, so this check passes here. It guards the one-time assignment
    // of the node's input.
    Checks.checkState("CaptureNode does not support recreation yet.",
            captureNode.input == null && captureNode.imageReader == null);
    captureNode.input = (CaptureInput) this.quaternary;
    CallbackSet sessionConfigBuilder = new CallbackSet();
    // Recomputed from the list. It matches the option, because the dual branch adds two formats
    // and the other branch adds one.
    if (inputFormats.size() > 1) {
      isDualOutput = true;
    } else {
      isDualOutput = false;
    }
    ReaderProxy mainReader;
    MetadataReader secondaryReader;
    NodeConsumer primaryConsumer;

    // Non-virtual cameras use MetadataReaders whose capture callbacks join the session callbacks
    // and use consumer mode 0. Virtual cameras wrap a platform reader, use mode 1 and never get a
    // secondary reader. Each reader holds up to 4 images.
    if (!virtualCamera) {
        if (isDualOutput) {
            // With two formats, the JPEG reader becomes the main stream and the RAW reader the
            // secondary one.
            MetadataReader jpegReader = new MetadataReader(surfaceSize.getWidth(), surfaceSize.getHeight(), ImageFormat.JPEG, 4);
            mainReader = jpegReader;
            CallbackSets.add(sessionConfigBuilder, jpegReader.captureCallback);
            secondaryReader = new MetadataReader(surfaceSize.getWidth(), surfaceSize.getHeight(), ImageFormat.RAW_SENSOR, 4);
            CallbackSets.add(sessionConfigBuilder, secondaryReader.captureCallback);
        } else {
            // The single reader uses outputFormat, not the entry placed in inputFormats.
            MetadataReader singleReader = new MetadataReader(surfaceSize.getWidth(), surfaceSize.getHeight(), outputFormat, 4);
            CallbackSets.add(sessionConfigBuilder, singleReader.captureCallback);
            mainReader = singleReader;
            secondaryReader = null;
        }
        primaryConsumer = new NodeConsumer(captureNode, 0);
    } else {
        PlatformReader imageReaderProxy = Readers.create(surfaceSize.getWidth(), surfaceSize.getHeight(), outputFormat, 4);
        mainReader = new TaggedAdapter(15, imageReaderProxy);
        primaryConsumer = new NodeConsumer(captureNode, 1);
        secondaryReader = null;
    }

    // The main reader must supply a surface; it is wrapped with the capture size and output
    // format.
    Surface surface = mainReader.getSurface();
    Objects.requireNonNull(surface);
    Checks.checkState("The surface is already set.", ((CaptureInput) this.quaternary).surface == null);
    ((CaptureInput) this.quaternary).surface = new CaptureSurface(surface, surfaceSize, outputFormat);
    captureNode.imageReader = new ReaderHandle(mainReader);
    // Reader callbacks run on the main-thread executor, the same thread the constructor asserted.
    mainReader.setListener(new ReaderListener(captureNode), CameraExecutors.mainThreadExecutor());
    // secondaryReader is non-null only on the non-virtual two-format path.
    if (isDualOutput && secondaryReader != null) {
        Surface secondarySurface = secondaryReader.getSurface();
        Checks.checkState("The secondary surface is already set.", ((CaptureInput) this.quaternary).secondarySurface == null);
        ((CaptureInput) this.quaternary).secondarySurface = new CaptureSurface(secondarySurface, surfaceSize, outputFormat);
        captureNode.secondaryImageReader = new ReaderHandle(secondaryReader);
        secondaryReader.setListener(new ReaderListener(captureNode), CameraExecutors.mainThreadExecutor());
    }

    // Consumer modes: 0 for the non-virtual main path, 1 for the virtual main path, 2 for
    // postview.
    captureProcessorProperties.consumer = primaryConsumer;
    postviewProcessorProperties.consumer = new NodeConsumer(captureNode, 2);

    IncorrectJpegMetadataQuirk quirk = (IncorrectJpegMetadataQuirk) processingNode.quirks.find(IncorrectJpegMetadataQuirk.class);
  }
  

  public MultiStateHolder(Signature signature) {
    tag = 4;
    this.primary = signature;
     this.secondary = null;
     this.tertiary = null;
    this.quaternary = null;
  }

  /**
   * The slot order differs from the parameter order: values go to tertiary and label to secondary.
   */
  public MultiStateHolder(String name, String[] values, String label, RequestOptions options) {
    tag = 19;
    this.primary = name;
    this.tertiary = values;
    this.secondary = label;
    this.quaternary = options;
  }


  /**
   * General constructor that stores the four values as given; get() uses it with tag 20.
   */
  public MultiStateHolder(Object first, Object second, Object third, Object fourth, int arg) {
    tag = arg;
    this.primary = first;
    this.secondary = second;
    this.tertiary = third;
    this.quaternary = fourth;
  }

  /**
   * Tag 11 loads glyph metadata. Secondary becomes a char array with two slots per glyph, holding
   * each glyph's codepoint as UTF-16, and each glyph's codepoint sequence is inserted into the
   * trie.
   */
  public MultiStateHolder(Typeface typeface, MetadataTable meta) {
    tag = 11;
    this.quaternary = typeface;
    this.primary = meta;
    this.tertiary = new GlyphTrie(1024);
    // offset() returns 0 when the field is absent, which leaves the count at 0. Otherwise the
    // stored relative int leads to the list, whose first int is its element count.
    int listOffset = meta.offset(6);
    int glyphCount = 0;
    if (listOffset != 0) {
      int position  = listOffset + meta.position;
      int start = position  + ((ByteBuffer)meta.buffer).getInt(position );
      glyphCount = ((ByteBuffer)meta.buffer).getInt(start);
    }
    // With 3 glyphs this gives char[6], and glyph i writes at index 2i.
    this.secondary = new char[glyphCount * 2];
    int listOffset2 = meta.offset(6);
    int glyphCount2 = 0;
    if (listOffset2 != 0) {
      int position  = listOffset2 + meta.position;
      int start = position  + ((ByteBuffer)meta.buffer).getInt(position );
      glyphCount2 = ((ByteBuffer)meta.buffer).getInt(start);
    }

    for (int index = 0; index < glyphCount2; index++) {
      GlyphEntry metadata = new GlyphEntry(this, index);

      GlyphTable view = metadata.table();
      // Field 4 of each glyph entry is its codepoint, and 0 when absent.
      int codepointOffset = view.offset(4);
      int codepoint = 0;
      if (codepointOffset != 0) {
        int position  = codepointOffset + view.position;
        codepoint = (((ByteBuffer)view.buffer).getInt(position ));
      }

      // A BMP codepoint writes one char at index * 2 and leaves the next slot as '\0'.
      Character.toChars(codepoint, (char[])this.secondary, index * 2);

      GlyphTable view2 = metadata.table();
      // Field 16 is the glyph's codepoint list. Its length is read the same way as the glyph count
      // and must be positive.
      int lengthOffset = view2.offset(16);
      int codepointsLength = 0;
      if (lengthOffset != 0) {
        int position  = lengthOffset + view2.position;
        int start = position  + ((ByteBuffer)view2.buffer).getInt(position );
        codepointsLength = ((ByteBuffer)view2.buffer).getInt(start);
      }

      Checks.checkArgument("invalid metadata codepoint length", codepointsLength > 0);

      GlyphTrie trie = (GlyphTrie) tertiary;
      GlyphTable view3 = metadata.table();
      int lengthOffset2 = view3.offset(16);
      int codepointsLength2 = 0;
      if (lengthOffset2 != 0) {
        int position  = lengthOffset2 + view3.position;
        int start = position  + ((ByteBuffer)view3.buffer).getInt(position );
        codepointsLength2 = ((ByteBuffer)view3.buffer).getInt(start);
      }
      // Inserts the glyph for codepoint positions 0 through length minus 1. For a 2-codepoint
      // sequence the range is 0..1.
      trie.put(metadata, 0, codepointsLength2 - 1);
    }
  }

  /**
   * Only sets the tag, so all four slots stay null.
   */
  public MultiStateHolder(int arg, boolean unused) {
    tag = arg;
  }
  
  /**
   * The getClass() calls throw NullPointerException on a null argument before any slot is set.
   */
  public MultiStateHolder(LazyValue inputExecutor, StateStore store, WorkScope outputScope) {
    tag = 5;
    inputExecutor.getClass();
    store.getClass();
    outputScope.getClass();

    this.primary = inputExecutor;
    this.secondary = store;
    this.tertiary = outputScope;

    // The buffered flow's block receives this holder, so it can read the three slots set above.
    this.quaternary = new BufferedFlow(new FlowBlock(this, null, 1), EmptyContext.INSTANCE, -2, OverflowMode.SUSPEND);
  }
  
  /**
   * Tag 6; each getClass() call is a null check on the argument.
   */
  public MultiStateHolder(TaskSource source, TaskRunner runner, TaskStore store, TaskListener listener) {
    tag = 6;
    source.getClass();
    runner.getClass();
    store.getClass();
    listener.getClass();

    this.primary = source;
    this.secondary = runner;
    this.tertiary = store;
    this.quaternary = listener;
  }

  public MultiStateHolder(Cipher cipher) {
    tag = 4;
    primary = null;
    secondary = cipher;
    tertiary = null;
    quaternary = null;
  }

  /**
   * Maps each element of the input stream through a StreamStep in mode 1 bound to this holder.
   */
  @Override
  public StreamSource wrap(Stream input) {
    StreamStep suspendedAction = new StreamStep(this, 1);
    return new MappedStream(input, suspendedAction, 2);
  }

  /**
   * Slots: parameters, AES key bytes, HMAC key bytes and an optional Integer ID. The checks run in
   * that order, then both key lengths must match the parameter sizes; each failure goes to
   * Failures.raise and returns null.
   */
  public CtrHmacKey buildAesCtrHmacAeadKey() {
    CtrHmacParameters parameters = (CtrHmacParameters) primary;
    if (parameters != null) {
      TaggedAdapter aesKeyBytes = (TaggedAdapter) secondary;
      if (aesKeyBytes != null) {
        TaggedAdapter hmacKeyBytes = (TaggedAdapter) tertiary;
        if (hmacKeyBytes != null) {
          if (parameters.aesKeySize == ((ByteArray) aesKeyBytes.value).bytes.length) {
            if (parameters.hmacKeySize == ((ByteArray) hmacKeyBytes.value).bytes.length) {
              TinkConstants variant = parameters.variant;
              TinkConstants noPrefix = TinkConstants.NO_PREFIX;
              // A prefixed variant needs an ID.
              if (variant != noPrefix && quaternary == null) {
                Failures.raise("Cannot create key without ID requirement with parameters with ID requirement");
                return null;
              }
              // Reached only when a prefixed variant has an ID, or no-prefix has none. No-prefix
              // with an ID falls through to the error below.
              if (variant != noPrefix || quaternary == null) {
                // Output prefix: empty, 0x00 + id (crunchy) or 0x01 + id (tink)
                ByteArray outputPrefix;
                if (variant == noPrefix) {
                  outputPrefix = ByteArray.copyOf(new byte[0]);
                } else if (variant == TinkConstants.CRUNCHY) {
                  // ByteBuffer is big-endian by default, so ID 0x01020304 gives the 5 bytes 00 01
                  // 02 03 04.
                  outputPrefix = ByteArray.copyOf(ByteBuffer.allocate(5).put((byte) 0).putInt(((Integer) quaternary).intValue()).array());
                } else {
                  if (variant != TinkConstants.TINK) {
                    Failures.raiseWithDetail("Unknown AesCtrHmacAeadParameters.Variant: ", variant);
                    return null;
                  }
                  outputPrefix = ByteArray.copyOf(ByteBuffer.allocate(5).put((byte) 1).putInt(((Integer) quaternary).intValue()).array());
                }
                return new CtrHmacKey(parameters, aesKeyBytes, hmacKeyBytes, (Integer) quaternary, outputPrefix);
              }
              Failures.raise("Cannot create key with ID requirement with parameters without ID requirement");
              return null;
            }
            Failures.raise("HMAC key size mismatch");
            return null;
          }
          Failures.raise("AES key size mismatch");
          return null;
        }
      }
      Failures.raise("Cannot build without key material");
      return null;
    }
    Failures.raise("Cannot build without parameters");
    return null;
  }

  /**
   * Slots: key size, tag size, hash type and variant, each checked for presence in that order. The
   * key must be at least 16 bytes. The tag must be at least 10 bytes and at most the digest
   * length: 20, 28, 32, 48 or 64 for SHA1 through SHA512.
   */
  public MacParameters buildHmacParameters() throws GeneralSecurityException {
    Integer keySize = (Integer) primary;
    if (keySize != null) {
      if (secondary != null) {
        if (tertiary != null) {
          if (quaternary != null) {
            if (keySize.intValue() < 16) {
              throw new InvalidAlgorithmParameterException(String.format("Invalid key size in bytes %d; must be at least 16 bytes",
                  keySize));
            }
            Integer tagSize = (Integer) secondary;
            int tagBytes = tagSize;
            TinkConstants hashType = (TinkConstants) tertiary;
            // Example: SHA256 with tag size 32 passes, 33 throws at the SHA256 check and 9 throws
            // here.
            if (tagBytes < 10) {
              throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; must be at least 10 bytes",
                  tagSize));
            }
            if (hashType == TinkConstants.SHA1) {
              if (tagBytes > 20) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 20 bytes for SHA1",
                    tagSize));
              }
            } else if (hashType == TinkConstants.SHA224) {
              if (tagBytes > 28) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 28 bytes for SHA224",
                    tagSize));
              }
            } else if (hashType == TinkConstants.SHA256) {
              if (tagBytes > 32) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 32 bytes for SHA256",
                    tagSize));
              }
            } else if (hashType == TinkConstants.SHA384) {
              if (tagBytes > 48) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 48 bytes for SHA384",
                    tagSize));
              }
            } else {
              if (hashType != TinkConstants.SHA512) {
                Failures.raise("unknown hash type; must be SHA256, SHA384 or SHA512");
                return null;
              }
              if (tagBytes > 64) {
                throw new GeneralSecurityException(String.format("Invalid tag size in bytes %d; can be at most 64 bytes for SHA512",
                    tagSize));
              }
            }
            return new MacParameters((Integer) primary, (Integer) secondary, (MacVariant) quaternary, (TinkConstants) tertiary);
          }
          Failures.raise("variant is not set");
          return null;
        }
        Failures.raise("hash type is not set");
        return null;
      }
      Failures.raise("tag size is not set");
      return null;
    }
    Failures.raise("key size is not set");
    return null;
  }

  /**
   * Slots: text, language tag, URL and annotation list. Annotation kind 0 adds a verbatim TTS span
   * and kind 1 adds a locale span over its range; other kinds are skipped. A whole-text URL span
   * and a whole-text locale span follow when their strings are non-empty. A null text gives null.
   */
  public SpannableString toSpannableString() {
    if (primary == null) {
      return null;
    }
    SpannableString spannable = new SpannableString((String) primary);
    List annotations = (List) quaternary;
    if (annotations != null) {
      for (TextAnnotation annotation : (List<TextAnnotation>) annotations) {
        int ordinal = annotation.kind.ordinal();
        if (ordinal != 0) {
          if (ordinal != 1) {
            continue;
          }
          Locale locale = Locale.forLanguageTag(((LocaleAnnotation) annotation).languageTag);
          spannable.setSpan(new LocaleSpan(locale), annotation.start, annotation.end, 0);
          continue;
        }
        spannable.setSpan(new TtsSpan.Builder<>("android.type.verbatim").build(), annotation.start, annotation.end, 0);
      }
    }
    String url = (String) tertiary;
    if (url != null && !url.isEmpty()) {
      spannable.setSpan(new URLSpan(url), 0, ((String) primary).length(), 0);
    }
    String languageTag = (String) secondary;
    if (languageTag != null && !languageTag.isEmpty()) {
      Locale locale = Locale.forLanguageTag(languageTag);
      spannable.setSpan(new LocaleSpan(locale), 0, ((String) primary).length(), 0);
    }
    return spannable;
  }

  /**
   * Tag 7 builds a sync service from four factories and the default scheduler. Any other tag
   * resolves four lazy values and wraps them in a new tag-20 holder.
   */
  @Override
  public Object get() {
    switch (tag) {
      case 7:
        {
          ApiClient client = (ApiClient) ((ApiClientFactory) this.primary).get();
          Stream requests = (Stream) ((RequestStreamFactory) this.secondary).get();
          Stream events = (Stream) ((EventStreamFactory) this.tertiary).get();
          ClientSettings settings = (ClientSettings) ((SettingsFactory) this.quaternary).get();
          TaskScheduler scheduler = TaskSchedulers.DEFAULT;
          NullChecks.checkNotNull(scheduler);
          return new SyncService(client, requests, events, settings, scheduler);
        }
      default:
        {
          Executor executor = (Executor) ((LazyValue) this.primary).get();
          StateRepository first = (StateRepository) ((LazyValue) this.secondary).get();
          ChannelHandle channel = (ChannelHandle) ((ChannelHandle) this.tertiary).get();
          StateRepository second = (StateRepository) ((LazyValue) this.quaternary).get();
          return new MultiStateHolder(executor, first, channel, second, 20);
        }
    }
  }

  /**
   * Indices 2, 4 and 6 expose the children that the tag-15 constructor put in secondary, tertiary
   * and quaternary. Any other index gives the shared empty child.
   */
  public StreamTransformer selectChild(int index) {
    if (index == 2) {
      return new TaggedAdapter(22, (MultiStateHolder) this.secondary);
    } else if (index == 4) {
      return new TaggedAdapter(22, (ChildNode) this.tertiary);
    } else if (index == 6) {
      return new TaggedAdapter(22, (TaggedAdapter) this.quaternary);
    } else {
      return EmptyChild.INSTANCE;
    }
  }

  /**
   * Gives null both for an unknown who and for an entry nulled by removeActiveFragment().
   */
  public HostedFragment findActiveFragment(String who) {
    FragmentState activeFragment = ((HashMap<String, FragmentState>) secondary).get(who);
    if (activeFragment != null) {
      return activeFragment.fragment;
    }
    return null;
  }

  /**
   * Depth-first search: each non-null state whose fragment is not the match searches its child
   * manager's store. The first match found in HashMap iteration order wins, and null means none.
   */
  public HostedFragment findFragmentRecursive(String who) {
    Iterator<FragmentState> iterator = ((HashMap) secondary).values().iterator();
    while (true) {
      if (!iterator.hasNext()) {
        return null;
      }
      FragmentState state = iterator.next();
      if (state != null) {
        HostedFragment findFragment = state.fragment;
        if (!who.equals(findFragment.who)) {
          findFragment = findFragment.childManager.store.findFragmentRecursive(who);
        }
        if (findFragment != null) {
          return findFragment;
        }
      }
    }
  }

  /**
   * Finds a wrapper by identity of the mode and skips null entries. When none matches, it creates
   * one with the stored context and caches it for later callbacks.
   */
  public ActionModeWrapper getOrCreateWrapper(CompatActionMode mode) {
    List<ActionModeWrapper> wrappers = (List<ActionModeWrapper>)tertiary;
    
    for (int i = 0, count = wrappers.size(); i < count; i++) {
    
      ActionModeWrapper wrapper = wrappers.get(i);
      if (wrapper != null && wrapper.mode == mode) {
        return wrapper;
      }
    }
    ActionModeWrapper wrapper = new ActionModeWrapper((Context) secondary, mode);
    wrappers.add(wrapper);
    return wrapper;
  }

  /**
   * Skips the null placeholders left by removeActiveFragment().
   */
  public ArrayList getActiveStates() {
    ArrayList result = new ArrayList();
    for (FragmentState state : ((HashMap<String, FragmentState>)secondary).values()) {
      if (state != null) {
        result.add(state);
      }
    }
    return result;
  }

  /**
   * Keeps the placeholders as null entries. With states A and B where B was removed, this yields
   * [A's fragment, null].
   */
  public ArrayList getActiveFragments() {
    ArrayList result = new ArrayList();
    for (FragmentState state : ((HashMap<String, FragmentState>)secondary).values()) {
      if (state != null) {
        result.add(state.fragment);
      } else {
        result.add(null);
      }
    }
    return result;
  }

  /**
   * Returns a copy taken under the list's lock, so callers can iterate while addFragment() runs.
   * The empty case returns the shared immutable empty list.
   */
  public List getAddedFragments() {
    if (((ArrayList)primary).isEmpty()) {
      return Collections.EMPTY_LIST;
    } else {
      synchronized (((ArrayList)primary)) {
        return new ArrayList(((ArrayList)primary));
      }
    }
  }

  /**
   * getClass() is a null check on the tag-13 loader config. The result is the app-private "lib"
   * directory joined with the platform's file name for the "flutter" library.
   */
  public File getNativeLibraryFile(Context context) {
    ((LoaderConfig)this.secondary).getClass();
    String mappedLibraryName = System.mapLibraryName("flutter");
    File libDir = context.getDir("lib", Context.MODE_PRIVATE);
    return new File(libDir, mappedLibraryName);
  }

  /**
   * Formatting with Locale.US keeps numbers independent of the device locale. The line is only
   * forwarded when quaternary is set.
   */
  public void log(String format, Object... args) {
    String logLine = String.format(Locale.US, format, args);
    if (this.quaternary != null) {
      FlutterJNI.a(logLine);
    }
  }

  /**
   * The first state registered for a who stays; a later one for the same who is ignored.
   */
  public void addActiveFragment(FragmentState state) {
    HostedFragment fragment = state.fragment;
    String fragmentName = fragment.who;
    if (((HashMap<String, FragmentState>)secondary).get(fragmentName) != null) {
      return;
    }
    ((HashMap<String, FragmentState>)secondary).put(fragment.who, state);
    if (FragmentRegistry.isLoggable(Log.VERBOSE)) {
      Log.v("FragmentManager", "Added fragment to active set " + fragment);
    }
  }

  /**
   * Retained fragments leave the retained-state holder first. The map entry is set to null rather
   * than removed, and only when it still holds this exact state.
   */
  public void removeActiveFragment(FragmentState state) {
    HashMap<String, FragmentState> active = (HashMap<String, FragmentState>) secondary;
    HostedFragment fragment = state.fragment;
    if (fragment.retainInstance) {
      ((RetainedState) quaternary).removeRetained(fragment);
    }
    if (active.get(fragment.who) == state && active.put(fragment.who, null) != null && FragmentRegistry.isLoggable(Log.VERBOSE)) {
      Log.v("FragmentManager", "Removed fragment from active set " + fragment);
    }
  }

  /**
   * The mode wrapper is cached, while a new menu-item wrapper is made on each click.
   */
  public boolean handleActionItem(CompatActionMode mode, MenuItem menuItem) {
    return ((ActionMode.Callback)primary).onActionItemClicked(getOrCreateWrapper(mode), new MenuItemWrapper((Context) secondary, (CompatMenuItem)menuItem));
  }

  /**
   * Menu adaptors are cached per framework menu in the small map, so later calls for the same menu
   * reuse one wrapper.
   */
  public boolean handleCreateActionMode(CompatActionMode mode, Menu menu) {
    ActionMode.Callback callback = (ActionMode.Callback)primary;
    ActionModeWrapper wrapper = getOrCreateWrapper(mode);
    SmallMap menus = (SmallMap) quaternary;
    Menu adaptor = (Menu) menus.get(menu);
    if (adaptor == null) {
      adaptor = new MenuWrapper((Context)secondary, (CompatMenu) menu);
      menus.put(menu, adaptor);
    }
    return callback.onCreateActionMode(wrapper, adaptor);
  }

  /**
   * Encodes the message with the stored codec and sends it under the channel name. A reply bridge
   * is made only when a reply callback is given.
   */
  public void sendMessage(Object message, ReplyCallback reply) {
    ((Messenger)secondary).send((String)primary, ((PayloadCodec)tertiary).encode(message), reply == null ? null : new ReplyBridge(0, this, reply));
  }

  /**
   * A null listener clears the handler. With a task queue, handlers are registered through the
   * queue variant.
   */
  public void setResultListener(IncomingHandler listener) {
    Messenger messenger;
    String str = (String) primary;
    HandlerQueue taskQueue = (HandlerQueue) quaternary;
    messenger = (Messenger)secondary;
    if (taskQueue != null) {
      messenger.setHandlerWithQueue(str, listener != null ? new HandlerBridge(this, listener, 11, false)
          : null, taskQueue);
      return;
    }
    messenger.setHandler(str, listener != null ? new HandlerBridge(this, listener, 11, false)
        : null);
  }

  /**
   * Closes the main surface and releases its reader once the surface's termination future
   * completes, with the listener on the main thread. The postview surface is closed the same way
   * with no reader. A secondary surface is handled only when there is more than one output format.
   */
  public void startCapture() {
    ThreadChecks.checkMainThread();
    CaptureNode captureNode = (CaptureNode) secondary;
    captureNode.getClass();
    ThreadChecks.checkMainThread();
    CaptureInput input = (CaptureInput) captureNode.input;
    input.getClass();
    ReaderHandle reader = (ReaderHandle) captureNode.imageReader;
    reader.getClass();
    ReaderHandle secondaryReader = (ReaderHandle) captureNode.secondaryImageReader;
    DeferredSurface surface = input.surface;
    surface.getClass();
    surface.close();
    FutureUtils.nonCancellable(surface.terminationFuture).addListener(new ReaderRelease(reader, 0), CameraExecutors.mainThreadExecutor());

    DeferredSurface postviewSurface = input.postviewSurface;
    if (postviewSurface != null) {
      postviewSurface.close();
      FutureUtils.nonCancellable(input.postviewSurface.terminationFuture).addListener(new ReaderRelease(null, 1), CameraExecutors.mainThreadExecutor());
    }
    if (input.outputFormats.size() > 1) {
      DeferredSurface secondarySurface = input.secondarySurface;
      if (secondarySurface != null) {
        secondarySurface.close();
        FutureUtils.nonCancellable(input.secondarySurface.terminationFuture).addListener(new ReaderRelease(secondaryReader, 2), CameraExecutors.mainThreadExecutor());
      }
    }

    ProcessingNode processingNode = (ProcessingNode) tertiary;
    processingNode.getClass();
  }

  /**
   * A null state removes the entry. Either way the previous bundle for who is returned.
   */
  public Bundle putSavedState(String who, Bundle state) {
    HashMap<String, Bundle> savedStates = (HashMap<String, Bundle>) tertiary;
    if (state != null) {
      return savedStates.put(who, state);
    } else {
      return savedStates.remove(who);
    }
  }

  /**
   * Attaches with priority -1, and only when the handler is newly added to the set, so registering
   * twice does nothing.
   */
  public void register(BackHandler handler) {
    if (((LinkedHashSet)quaternary).add(handler)) {
      ((BackDispatcher)secondary).attach(this, handler, -1);
    }
  }

  /**
   * Only priorities 0 and 1 are accepted; any other value fails.
   */
  public void registerWithPriority(PriorityBackHandler handler, int priority) {
    if (priority != 1 && priority != 0) {
      Requirements.fail(Texts.appendNumber(priority, "Unsupported priority value: "));
    } else {
      if (((LinkedHashSet)quaternary).add(handler)) {
        ((BackDispatcher)secondary).attach(this, handler, priority);
      }
    }
  }

  /**
   * Starts a gesture only when activePriority is 0, then marks it -1 and records the top entry and
   * the handler. A null progress records state without dispatching. Listener kind 0 forwards
   * startBackGesture to an attached embedded engine, kind 2 makes the fragment manager finish
   * pending work and queue a back-start op, and other kinds do nothing. The progress event is
   * published even when no entry was found.
   */
  public void handleBackStarted(BackHandler handler, BackProgress progress) {
    BackDispatcher dispatcher = (BackDispatcher) secondary;
    dispatcher.getClass();
    if (dispatcher.activePriority != 0) {
      return;
    }
    HandlerEntry entry = dispatcher.findTop(-1);
    dispatcher.activeEntry = entry;
    dispatcher.activePriority = -1;
    dispatcher.activeHandler = handler;
    if (progress != null) {
      if (entry != null) {
        BackListener predictiveBackListener = entry.listener;
        BackEventAdapter eventAdapter = new BackEventAdapter(progress);
    
        switch (predictiveBackListener.kind) {
          case 1:
          default:
            break;

          case 0:
            EmbeddedFragment fragment = (EmbeddedFragment) predictiveBackListener.target;
    
            if (fragment.isAttachedFor("startBackGesture")) {
              HostDelegate delegate = fragment.delegate;
              BackEvent backEvent = eventAdapter.toBackEvent();
              delegate.ensureAlive();
              EngineHandle engine = delegate.engine;
        
              if (engine == null) {
                Log.w("FlutterActivityAndFragmentDelegate",
                    "Invoked startBackGesture() before FlutterFragment was attached to an Activity.");
              } else {
                ((ChannelHandle)engine.backGestureChannel.channel).invokeMethod("startBackGesture",  BackEvents.toArguments(backEvent),  null);
              }
            }
            break;

          case 2:
            FragmentRegistry supportFragmentManager = ((FragmentRegistry)predictiveBackListener.target);
    
            if (FragmentRegistry.isLoggable(Log.DEBUG)) {
              Log.d("FragmentManager", "handleOnBackStarted. PREDICTIVE_BACK = true fragment manager " + supportFragmentManager);
            }
            supportFragmentManager.finishPendingWork();
            supportFragmentManager.enqueue(new BackStartOp(supportFragmentManager), false);
            break;
        }
      }
      LiveValue liveData = dispatcher.progress;
      ProgressEvent progressEvent = new ProgressEvent(progress);
      liveData.getClass();
      liveData.dispatch(null, progressEvent);
    }
  }

  /**
   * Duplicates are rejected through Failures.raiseWithItem. The add happens under the same lock as
   * the snapshot in getAddedFragments(), and the added flag is set after.
   */
  public void addFragment(HostedFragment fragment) {
    if (((ArrayList)primary).contains(fragment)) {
      Failures.raiseWithItem("Fragment already added: ", fragment);
      return;
    }
    synchronized (((ArrayList)primary)) {
      ((ArrayList)primary).add(fragment);
    }
    fragment.added = true;
  }
}
